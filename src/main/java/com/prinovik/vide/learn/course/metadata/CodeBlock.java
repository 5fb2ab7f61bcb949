/*
 * Metadata for a code block in course content. It keeps a display text size that starts at the
 * default code dimension, and it resolves the language from the inherited properties map.
 */
package com.prinovik.vide.learn.course.metadata;

import com.prinovik.ccoding.R;

import java.util.ArrayList;
import java.util.Map;

import res.ResourceUtil;

import language.Language;

public final class CodeBlock extends BaseCourseMetadata {

    public volatile ArrayList cachedLines;

    /**
     * Read from resources once when the object is constructed. Callers can change it afterwards.
     */
    public float textSize = ResourceUtil.getDimension(R.dimen.default_code_text_size);

    /** 读取 "language" 属性，无效或缺失时使用默认语言 */
    public final Language getLanguage() {
        Map properties = this.properties;
        String languageString = null;
        Object value;
        // A missing map and a missing key are treated the same, and so is a value that is not a
        // String. For example, {"language": 5} ends up as the default language.
        if (properties == null) {
            value = null;
        } else {
            value = properties.get("language");
        }
        if (value instanceof String) {
            languageString = (String) value;
        }
        // A null string is replaced by the default language's own string before lookup. An unknown
        // string makes fromLanguageString return null, which the next check turns into DEFAULT.
        Language language = Language.fromLanguageString(languageString == null ? Language.DEFAULT.languageString : languageString);
        if (language == null) {
            language = Language.DEFAULT;
        }
        return language;
    }
}
