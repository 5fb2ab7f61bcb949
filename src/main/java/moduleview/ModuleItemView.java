/*
 * A row view for one module: a header with a 40dp status badge and a bold name above a
 * horizontally scrolling list of section cards. setItemData fills in the name and works out the
 * module's overall status from each section's status in CourseRepository. It then hands the
 * sections to an inner adapter whose rows are SingleSectionView cards.
 */
package moduleview;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinovik.vide.learn.course.ModuleInfo;
import com.prinovik.vide.learn.course.SectionInfo;
import com.prinovik.vide.learn.course.view.ModuleStatusView;
import com.prinovik.vide.learn.course.view.SingleSectionView;
import com.zhidian.basic.view.BasicTextView;
import com.zhidian.basic.view.HorizontalLinearLayout;
import com.zhidian.basic.view.VerticalLinearLayout;

import core.ScreenMetrics;
import course.CourseRepository;
import coursedata.LearnStatus;
import decoration.DividerItemDecoration;
import recycler.BaseListAdapter;
import recycler.ItemView;

/** One module: its status and name above a row of its section cards. */
public final class ModuleItemView extends VerticalLinearLayout implements ItemView {
    public final ModuleStatusView statusView;
    public final BasicTextView nameView;
    /**
     * Each row owns its own adapter, and every card is a fresh SingleSectionView whatever its
     * position.
     */
    public final BaseListAdapter<SectionInfo> sectionAdapter = new BaseListAdapter<SectionInfo>() {
        @Override public ItemView createItemView(int position, RecyclerView parent) {
            return new SingleSectionView(parent.getContext());
        }
    };

    public ModuleItemView(Context context) {
        super(context);
        // The right padding is zero so the section list can reach the row's edge; the list adds
        // its own end padding instead.
        setPadding(ScreenMetrics.defaultMargin, ScreenMetrics.defaultMargin, 0, ScreenMetrics.defaultMargin);
        HorizontalLinearLayout header = new HorizontalLinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        statusView = new ModuleStatusView(context, null);
        header.addView(statusView, new LayoutParams(ScreenMetrics.dp(40), ScreenMetrics.dp(40)));
        nameView = new BasicTextView(context);
        nameView.setTypeface(Typeface.DEFAULT_BOLD);
        nameView.setPadding(ScreenMetrics.defaultMargin, 0, 0, 0);
        header.addView(nameView);
        addView(header);
        RecyclerView sections = new RecyclerView(context);
        sections.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        sections.addItemDecoration(new DividerItemDecoration(context, 0, ScreenMetrics.defaultMargin, 0));
        sections.setPadding(0, ScreenMetrics.defaultMargin, ScreenMetrics.defaultMargin, 0);
        // With clipToPadding off, cards scroll through the padded area instead of being cut off at
        // its edge.
        sections.setClipToPadding(false);
        sections.setAdapter(sectionAdapter);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        addView(sections, new LayoutParams(-1, -2));
    }

    @Override public android.view.View getItemView() {
        return this;
    }

    /** All sections finished: finished; any begun: learning; else not started. */
    @Override public void setItemData(Object data) {
        // Any other data type throws ClassCastException here.
        ModuleInfo module = (ModuleInfo) data;
        nameView.setText(module.name);
        int finished = 0;
        boolean begun = false;
        for (SectionInfo section : module.sections) {
            LearnStatus status = CourseRepository.getSectionStatus(section);
            if (status == LearnStatus.FINISHED) finished++;
            // Every status other than NOT_START, FINISHED included, counts as begun.
            begun |= status != LearnStatus.NOT_START;
        }
        // With no sections, 0 equals a size of 0, so an empty module shows as finished. For
        // example, statuses FINISHED, LEARNING and NOT_START give finished 1 of 3 with begun true,
        // so the module shows LEARNING.
        statusView.setLearnStatus(finished == module.sections.size() ? LearnStatus.FINISHED : begun ? LearnStatus.LEARNING : LearnStatus.NOT_START);
        sectionAdapter.setItems(true, module.sections);
    }
}
