/*
 * Builds one scrollable page for each page of the section's content. Binding fills the page's
 * column with a view for each known element kind, then a flexible spacer, then a bottom bar. The
 * bar is a check bar driven by a ProblemChecker when the page needs answers, and a finish bar
 * otherwise. Both bars run the same advance action, which reports the holder's live position to
 * pageAdvanceListener.
 */
package sectionview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinovik.ccoding.R;
import com.prinovik.vide.learn.course.metadata.BaseCourseMetadata;
import com.prinovik.vide.learn.course.metadata.HtmlText;
import com.prinovik.vide.learn.course.metadata.RearrangeProblem;
import com.prinovik.vide.learn.course.metadata.SelectFillBlankProblem;
import com.prinovik.vide.learn.course.metadata.SelectProblem;
import com.prinovik.vide.learn.course.metadata.Title;
import com.prinovik.vide.learn.course.show.CourseSectionContentShowActivity;
import com.prinovik.vide.learn.course.show.SectionPageFinishView;
import com.prinovik.vide.learn.course.show.SectionProblemCheckView;
import com.zhidian.basic.view.VerticalLinearLayout;

import java.util.LinkedHashMap;
import java.util.Map;

import core.ScreenMetrics;
import course.view.BaseCourseElementView;
import course.view.BaseCourseView;
import course.view.HtmlTextView;
import course.view.RearrangeProblemView;
import course.view.SelectFillBlankView;
import course.view.SelectProblemView;
import course.view.TitleView;
import coursecontent.PageItem;
import coursecontent.SectionContent;

/** The section viewer's pages: each page's elements, then a finish bar (reading) or a check bar (problems). */
public class SectionPagerAdapter extends RecyclerView.Adapter<SectionPagerAdapter.PageHolder> {
    /**
     * Stays null until the content is set, and the pager has no pages until then.
     */
    public SectionContent sectionContent;
    public PageAdvanceListener pageAdvanceListener;
    private final CourseSectionContentShowActivity activity;

    public SectionPagerAdapter(CourseSectionContentShowActivity activity) {
        this.activity = activity;
    }

    @Override public int getItemCount() {
        return sectionContent == null ? 0 : sectionContent.getPageCount();
    }

    @Override public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ScrollView page = new ScrollView(activity);
        // Lets the column stretch to the page's full height even when its content is shorter.
        page.setFillViewport(true);
        page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        VerticalLinearLayout column = new VerticalLinearLayout(activity);
        page.addView(column);
        return new PageHolder(page, column);
    }

    @Override public void onBindViewHolder(PageHolder holder, int position) {
        // Holders are reused across positions, so the previous page's views must be removed first
        // or they would stack.
        holder.column.removeAllViews();
        PageItem page = sectionContent.getPage(position);
        // Insertion order keeps the problems in page order for the checker's grading loop.
        Map<BaseCourseView, BaseCourseMetadata> problems = new LinkedHashMap<>();
        for (int i = 0; i < page.elements.size(); i++) {
            BaseCourseMetadata element = page.elements.get(i);
            BaseCourseElementView view = createElementView(activity, element);
            // Element kinds with no view are skipped, but i still counts every element, so bound
            // positions keep the gap: 0 and 2 when element 1 is skipped.
            if (view == null) {
                continue;
            }
            view.setPadding(ScreenMetrics.paddingNormal, ScreenMetrics.paddingSmall, ScreenMetrics.paddingNormal, ScreenMetrics.paddingSmall);
            view.bindWithPosition(i, element);
            holder.column.addView(view.getItemView());
            if (view instanceof BaseCourseView) {
                problems.put((BaseCourseView) view, element);
            }
        }
        // Zero height with weight 1 takes up the leftover height, so the bar sits at the bottom of
        // a short page.
        holder.column.addView(new View(activity), new LinearLayout.LayoutParams(0, 0, 1));
        Runnable advance = () -> {
            // Read at tap time rather than captured at bind, because the holder's position can
            // change. NO_POSITION means there is no valid position, and the tap is then dropped.
            int current = holder.getAdapterPosition();
            if (current != RecyclerView.NO_POSITION && pageAdvanceListener != null) {
                // Reports the page before the current one as the last position, e.g. (2, 3) when
                // the tap comes from page 3.
                pageAdvanceListener.onPageAdvance(current - 1, current);
            }
        };
        if (page.requiresAnswer()) {
            SectionProblemCheckView bar = new SectionProblemCheckView(activity, null);
            // Not kept in a field; the checker hooks itself into the bar and the problem views.
            new ProblemChecker(bar, problems, advance);
            holder.column.addView(bar);
        } else {
            SectionPageFinishView bar = new SectionPageFinishView(activity, null);
            // Only the last page says finish, e.g. position 4 of 5 pages; every earlier page says
            // continue.
            bar.setFinishBtnText(activity.getString(position == getItemCount() - 1 ? R.string.course_page_finish : R.string.course_page_continue));
            bar.setOperateBtnClickListener(btnView -> advance.run());
            holder.column.addView(bar);
        }
    }

    /**
     * Returns null for any other metadata kind, and the bind loop then leaves that element out.
     */
    private static BaseCourseElementView createElementView(Context context, BaseCourseMetadata element) {
        if (element instanceof Title) return new TitleView(context);
        if (element instanceof HtmlText) return new HtmlTextView(context);
        if (element instanceof SelectProblem) return new SelectProblemView(context);
        if (element instanceof RearrangeProblem) return new RearrangeProblemView(context);
        if (element instanceof SelectFillBlankProblem) return new SelectFillBlankView(context);
        return null;
    }

    public static final class PageHolder extends RecyclerView.ViewHolder {
        final VerticalLinearLayout column;

        PageHolder(View page, VerticalLinearLayout column) {
            super(page);
            this.column = column;
        }
    }
}
