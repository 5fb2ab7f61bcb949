/*
 * Course data holder; lessons is the same list object as sections, so both names see every change.
 */
package com.prinovik.vide.learn.course;

import java.util.ArrayList;
import java.util.List;

/** A course: its modules, all their sections in order (also as lessons) and the learner's progress. */
public class CourseInfo {
    public int id;
    public String name;
    public String iconUrl;
    public int newSectionMaxOrder;
    public int maxLearnedSectionIndex = -1;
    public int currentLessonIndex;
    public final List<ModuleInfo> modules = new ArrayList<>();
    public final List<SectionInfo> sections = new ArrayList<>();
    public final List<SectionInfo> lessons = sections;

    /**
     * Linear search by id that returns -1 when the id is absent.
     */
    public int getSectionIndex(int sectionId) {
        for (int i = 0; i < sections.size(); i++) {
            if (sections.get(i).id == sectionId) return i;
        }
        return -1;
    }

    /**
     * One-based position, so an absent id gives 0.
     */
    public int getSectionOrder(int sectionId) {
        return getSectionIndex(sectionId) + 1;
    }
}
