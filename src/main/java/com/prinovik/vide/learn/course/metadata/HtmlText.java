package com.prinovik.vide.learn.course.metadata;

import course.view.HtmlTextCallback;

/** A block of HTML text, given in property "html". */
public class HtmlText extends BaseCourseMetadata {
    public void loadContent(HtmlTextCallback callback) {
        Object html = get("html");
        if (html instanceof String) {
            callback.onLoaded((String) html);
        } else {
            callback.onFailed();
        }
    }
}
