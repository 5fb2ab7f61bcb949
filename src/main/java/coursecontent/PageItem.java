package coursecontent;

import com.prinovik.vide.learn.course.metadata.*;

import java.util.*;

/** One page of a section: its type (1: reading) and its elements. */
public class PageItem {
    public int type;
    public final List<BaseCourseMetadata> elements = new ArrayList<>();

    public boolean requiresAnswer() {
        for (BaseCourseMetadata element : elements) {
            if (element instanceof SelectProblem || element instanceof RearrangeProblem || element instanceof SelectFillBlankProblem) {
                return true;
            }
        }
        return false;
    }
}
