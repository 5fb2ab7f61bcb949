package com.prinovik.vide.learn.course.metadata;

import java.util.List;

import course.view.ProblemDataCallback;

/** Text whose blanks ("___") are filled from "options"; the right fills in "answers". */
public class SelectFillBlankProblem extends BaseCourseMetadata {
    public void loadContent(ProblemDataCallback callback) {
        Object text = get("text"), options = get("options");
        if (text instanceof String && options instanceof List) {
            callback.onLoaded((String) text, (List<String>) options);
        } else {
            callback.onFailed();
        }
    }
}
