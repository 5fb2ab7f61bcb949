/*
 * Renders one course section as a rounded white card that holds an order label, a name, a status
 * icon and a "new" tag, and serves as a list item through ItemView. Binding a SectionInfo sets the
 * text, picks the icon and background from the repository's section status, decides the tag from
 * the course's new-section range and the learned flags stored in MMKV, and then resizes the card.
 * The width comes from the screen size, and the height comes from a static table shared by every
 * instance.
 */
package com.prinovik.vide.learn.course.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import screen.ScreenMetrics;

import com.prinovik.ccoding.R;
import com.prinovik.vide.learn.course.CourseInfo;
import com.prinovik.vide.learn.course.SectionInfo;
import com.tencent.mmkv.MMKV;
import com.zhidian.basic.view.BasicImageView;
import com.zhidian.basic.view.BasicTextView;

import runtime.ParamCheck;

import java.util.Arrays;
import java.util.HashMap;

import course.CourseRepository;
import coursedata.SectionTypeName;
import coursedata.ViewType;

import recycler.ItemView;

import resources.ResourceUtil;

import widget.BaseTagView;

public final class SingleSectionView extends CardView implements ItemView {

    public final NewInsertSectionTagView newInsertTagView;
    public final BasicTextView orderView;
    public final BasicTextView nameView;
    public final BasicImageView statusView;
    /**
     * A static table shared by all instances and keyed by view type; only the LESSON entry is read
     * here, and a missing entry means wrap-content height.
     */
    public static final HashMap<ViewType, Integer> sectionHeights = new HashMap<>();
    public SectionInfo sectionInfo;

    public SingleSectionView(Context context) {
        super(context, null);
        sectionInfo = null;
        inflate(getContext(), R.layout.view_single_course_section, this);
        setRadius(ResourceUtil.getDimension(R.dimen.dp8));
        setCardElevation(0.0f);
        // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
        setCardBackgroundColor(-1);
        View findViewById = findViewById(R.id.new_insert_section_tag_view);
        ParamCheck.checkNotNullExpressionValue("findViewById(R.id.new_insert_section_tag_view)", findViewById);
        newInsertTagView = (NewInsertSectionTagView) findViewById;
        View findViewById2 = findViewById(R.id.section_order_view);
        ParamCheck.checkNotNullExpressionValue("findViewById(R.id.section_order_view)", findViewById2);
        BasicTextView basicTextView = (BasicTextView) findViewById2;
        orderView = basicTextView;
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the resolved dimension is used directly as
        // pixels.
        basicTextView.setTextSize(0, ResourceUtil.getDimension(R.dimen.dp12));
        View findViewById3 = findViewById(R.id.section_name_view);
        ParamCheck.checkNotNullExpressionValue("findViewById(R.id.section_name_view)", findViewById3);
        BasicTextView basicTextView2 = (BasicTextView) findViewById3;
        nameView = basicTextView2;
        basicTextView2.setTextSize(0, ResourceUtil.getDimension(R.dimen.dp12));
        View findViewById4 = findViewById(R.id.section_status_view);
        ParamCheck.checkNotNullExpressionValue("findViewById(R.id.section_status_view)", findViewById4);
        statusView = (BasicImageView) findViewById4;
    }

    public final SectionInfo getSectionInfo() {
        return sectionInfo;
    }

    @Override
    public final void setItemData(Object obj) {
        // Anything that is not a SectionInfo throws ClassCastException here, while null returns
        // early and leaves the previously bound section shown.
        SectionInfo info = (SectionInfo) obj;
        if (info == null) {
            return;
        }
        sectionInfo = info;
        TextView textView = orderView;
        String SECTION_TYPE_TEXT_LESSON = SectionTypeName.SECTION_TYPE_TEXT_LESSON;
        ParamCheck.checkNotNullExpressionValue("{\n            SECTION_TYPE_TEXT_LESSON\n        }", SECTION_TYPE_TEXT_LESSON);
        // Indexes are shown one-based, so module 0 and section 2 display as "1.3" followed by the
        // lesson-type label.
        textView.setText((info.moduleIndex + 1) +
                "." + (info.sectionIndex + 1) +
                " " + SECTION_TYPE_TEXT_LESSON);
        nameView.setText(info.name);
        // Ordinal 1 is drawn as learning, 2 as finished, and any other value as not started; the
        // finished case reuses the learning background colour.
        int ordinal = CourseRepository.getSectionStatus(info).ordinal();
        int i;
        if (ordinal == 1) {
            statusView.setImageDrawable(ResourceUtil.getDrawable(R.drawable.ic_course_section_learning));
            i = ResourceUtil.getColor(R.color.course_section_learning_background);
        } else if (ordinal != 2) {
            statusView.setImageDrawable(ResourceUtil.getDrawable(R.drawable.ic_course_section_not_start));
            i = ResourceUtil.getColor(R.color.course_section_not_start_background);
        } else {
            statusView.setImageDrawable(ResourceUtil.getDrawable(R.drawable.ic_course_section_finish));
            i = ResourceUtil.getColor(R.color.course_section_learning_background);
        }
        setCardBackgroundColor(i);
        // the "new" tag shows for sections within the course's new range that are not yet marked as learned
        CourseInfo courseInfo = CourseRepository.findCourseInfo(info.courseId);
        boolean showNewTag = false;
        if (courseInfo != null) {
            int order = courseInfo.getSectionOrder(info.sectionId);
            // A section is in the new range when its order is at most newSectionMaxOrder; with a
            // max of 5, order 5 qualifies and order 6 does not.
            if (courseInfo.newSectionMaxOrder + 1 > order) {
                MMKV mmkv = CourseRepository.mmkv;
                boolean learned;
                // Without an MMKV store, the section is treated as learned, so the tag stays
                // hidden.
                if (mmkv == null) {
                    learned = true;
                } else {
                    // The flag key joins the course id and the section id, so the same section id
                    // in another course has its own flag.
                    String key = String.format("course_section_%d_%d_learned",
                            Arrays.copyOf(new Object[]{Integer.valueOf(courseInfo.id), Integer.valueOf(info.sectionId)}, 2));
                    ParamCheck.checkNotNullExpressionValue("java.lang.String.format(this, *args)", key);
                    learned = mmkv.getBoolean(key, false);
                }
                showNewTag = !learned;
            }
        }
        if (showNewTag) {
            // 0 is VISIBLE and 8 is GONE, so a hidden tag takes no space in the layout.
            newInsertTagView.setVisibility(0);
        } else {
            newInsertTagView.setVisibility(8);
        }

        // Sizing runs on every bind because a recycled view may carry params from an earlier
        // parent.
        updateLayoutParams();
    }

    public final void updateLayoutParams() {
        ViewType viewType = ViewType.LESSON;
        // width is 40% of the shorter screen side
        int width = (int) (Math.min(ScreenMetrics.getScreenWidth(), ScreenMetrics.getScreenHeight()) * 0.4F);
        Integer p0 = sectionHeights.get(viewType);
        int i;
        // With no cached LESSON height, -2 (WRAP_CONTENT) lets the card size itself to its
        // content.
        if (p0 == null) {
            i = -2;
        } else {
            i = p0;
        }
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Existing params are changed in place to keep their type; new ones are only created when
        // the view has none yet.
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(width, i);
        } else {
            layoutParams.width = width;
            layoutParams.height = i;
        }
        setLayoutParams(layoutParams);
    }

    @Override
    public View getItemView() {
        return this;
    }

    @Override
    public final void onBindItem(int position, Object data) {
        setItemData(data);
    }

    public static final class NewInsertSectionTagView extends BaseTagView {
        public NewInsertSectionTagView(Context context, AttributeSet attrs) {
            super(context, attrs);
            ParamCheck.checkNotNullParameter("context", context);
        }
    }
}
