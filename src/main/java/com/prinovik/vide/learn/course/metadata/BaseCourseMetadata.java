package com.prinovik.vide.learn.course.metadata;

import java.util.Map;

/** One element of a course page: the properties given in the section's content JSON. */
public class BaseCourseMetadata {
    public Map properties;

    public final Object get(String key) {
        return properties == null ? null : properties.get(key);
    }
}
