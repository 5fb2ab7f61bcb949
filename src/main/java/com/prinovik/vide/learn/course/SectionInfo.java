package com.prinovik.vide.learn.course;

/** One section of a course; id/sectionId and title/name hold the same values. */
public class SectionInfo {
    public int courseId;
    public int moduleIndex;
    public int sectionIndex;
    public int id;
    public int sectionId;
    public String name;
    public String title;
    public String contentJsonUrl;
}
