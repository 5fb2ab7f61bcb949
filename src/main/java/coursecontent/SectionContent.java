/*
 * Parses a section's content JSON into pages of typed element metadata. Each element's type string
 * picks a metadata class. Its properties object is converted into plain maps and lists, so the
 * metadata carries no JSON types. getPage checks bounds and returns null outside the page range.
 */
package coursecontent;

import com.prinovik.vide.learn.course.metadata.BaseCourseMetadata;
import com.prinovik.vide.learn.course.metadata.CodeBlock;
import com.prinovik.vide.learn.course.metadata.HtmlText;
import com.prinovik.vide.learn.course.metadata.RearrangeProblem;
import com.prinovik.vide.learn.course.metadata.SelectFillBlankProblem;
import com.prinovik.vide.learn.course.metadata.SelectProblem;
import com.prinovik.vide.learn.course.metadata.Title;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** A section's pages, read from its content JSON: {"pages":[{"type","elements":[{"type","properties"}]}]}. */
public class SectionContent {
    public final List<PageItem> pages = new ArrayList<>();

    public int getPageCount() {
        return pages.size();
    }

    public PageItem getPage(int position) {
        // Returns null instead of throwing for a negative or too-large position.
        return position >= 0 && position < pages.size() ? pages.get(position) : null;
    }

    public static SectionContent parse(String json) throws JSONException {
        SectionContent content = new SectionContent();
        JSONArray pages = new JSONObject(json).getJSONArray("pages");
        for (int p = 0; p < pages.length(); p++) {
            PageItem page = new PageItem();
            // Each page must have an integer type and an elements array. A missing one throws
            // JSONException and fails the whole parse.
            page.type = pages.getJSONObject(p).getInt("type");
            JSONArray elements = pages.getJSONObject(p).getJSONArray("elements");
            for (int e = 0; e < elements.length(); e++) {
                BaseCourseMetadata element = create(elements.getJSONObject(e).getString("type"));
                // Elements of an unknown type are dropped without error, so a page can end up with
                // fewer elements than the JSON lists, or none at all.
                if (element != null) {
                    JSONObject properties = elements.getJSONObject(e).optJSONObject("properties");
                    // Missing or non-object properties give null, not an empty map.
                    element.properties = properties == null ? null : (Map) toJava(properties);
                    page.elements.add(element);
                }
            }
            content.pages.add(page);
        }
        return content;
    }

    private static BaseCourseMetadata create(String type) {
        switch (type) {
            case "title": return new Title();
            case "html": return new HtmlText();
            case "code": return new CodeBlock();
            case "select": return new SelectProblem();
            case "rearrange": return new RearrangeProblem();
            case "fill": return new SelectFillBlankProblem();
            // Any other type string maps to null, and parse then skips the element.
            default: return null;
        }
    }

    /**
     * Recursively turns objects into HashMaps and arrays into ArrayLists. Strings, numbers,
     * booleans and JSONObject.NULL pass through unchanged.
     */
    private static Object toJava(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            // HashMap keeps no key order, so the JSON order of properties is lost.
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJava(((JSONObject) json).get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(toJava(((JSONArray) json).get(i)));
            }
            return list;
        }
        return json;
    }
}
