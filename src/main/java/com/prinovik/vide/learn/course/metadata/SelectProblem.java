package com.prinovik.vide.learn.course.metadata;

import java.util.List;

/** A choice problem: options in "selectItems", the right ones in "answers". */
public class SelectProblem extends BaseCourseMetadata {
    public List getPages() {
        Object answers = get("answers");
        return answers instanceof List ? (List) answers : null;
    }
}
