package com.prinovik.vide.learn.course.metadata;

/** A page title: property "title". */
public class Title extends BaseCourseMetadata {
}
