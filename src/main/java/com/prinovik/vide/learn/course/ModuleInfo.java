package com.prinovik.vide.learn.course;

import java.util.ArrayList;
import java.util.List;

/** One module of a course: a name and its sections. */
public class ModuleInfo {
    public int courseId;
    public int index;
    public String name;
    public final List<SectionInfo> sections = new ArrayList<>();
}
