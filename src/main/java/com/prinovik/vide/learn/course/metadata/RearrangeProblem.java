package com.prinovik.vide.learn.course.metadata;

/** Items to put in order: "arrangeItems" as shown, "answers" in the right order. */
public class RearrangeProblem extends BaseCourseMetadata {
}
