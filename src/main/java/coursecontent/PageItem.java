/*
 * A page of section content: its type code and its ordered elements. requiresAnswer tells whether
 * the page holds a problem element the user has to answer.
 */
package coursecontent;

import com.prinovik.vide.learn.course.metadata.BaseCourseMetadata;
import com.prinovik.vide.learn.course.metadata.RearrangeProblem;
import com.prinovik.vide.learn.course.metadata.SelectFillBlankProblem;
import com.prinovik.vide.learn.course.metadata.SelectProblem;

import java.util.ArrayList;
import java.util.List;

/** One page of a section: its type (1: reading) and its elements. */
public class PageItem {
    public int type;
    public final List<BaseCourseMetadata> elements = new ArrayList<>();

    /**
     * Returns true as soon as one select, rearrange or fill-blank problem is found. Titles, HTML
     * and code blocks alone, or an empty page, give false.
     */
    public boolean requiresAnswer() {
        for (BaseCourseMetadata element : elements) {
            if (element instanceof SelectProblem || element instanceof RearrangeProblem || element instanceof SelectFillBlankProblem) {
                return true;
            }
        }
        return false;
    }
}
