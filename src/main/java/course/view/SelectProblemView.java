/*
 * Shows a choice problem as a vertical list of options, one row per string in the metadata's
 * "selectItems" property. bindMetadata decides between single and multiple choice from the number
 * of pages, wraps each string in an unselected SelectItem and hands the list to SelectItemAdapter.
 * The adapter builds rows with a radio button or a check box according to multiSelect. A click
 * changes the beSelected flags in place, redraws the affected rows and reports the texts of the
 * selected items, in list order, as the answer.
 */
package course.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.prinovik.ccoding.R;
import com.prinovik.vide.learn.course.metadata.BaseCourseMetadata;
import com.prinovik.vide.learn.course.metadata.SelectProblem;
import com.zhidian.basic.view.BasicTextView;
import com.zhidian.basic.view.recyclerview.VerticalLinearLayoutWidthMatchParentRV;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import adapter.BaseRecyclerAdapter;
import adapter.OnItemClickListener;
import adapter.RecyclerItemHolder;
import collections.CollectionSizes;
import collections.CollectionsIndex;
import collections.EmptyList;
import collections.IndexedValue;
import decoration.DividerItemDecoration;
import dimens.ScreenMetrics;
import resources.ResourceUtil;

public final class SelectProblemView extends BaseCourseView {

    public final VerticalLinearLayoutWidthMatchParentRV selectItemsRecyclerView;

    public final SelectItemAdapter selectItemAdapter;

    /**
     * Set by bindMetadata before the items reach the adapter. onCreateViewHolder reads it to
     * choose check boxes or radio buttons, and the click handler reads it to choose between
     * toggling and exclusive selection.
     */
    public boolean multiSelect;


    public SelectProblemView(Context context) {
        super(context);

        selectItemsRecyclerView = new VerticalLinearLayoutWidthMatchParentRV(getContext());
        selectItemAdapter = new SelectItemAdapter();
        Context context2 = selectItemsRecyclerView.getContext();
        selectItemsRecyclerView.addItemDecoration(new DividerItemDecoration(
                context2,
                1,
                ScreenMetrics.itemSpacing,
                0
        ));
        selectItemsRecyclerView.setAdapter(selectItemAdapter);
        // For single choice, take items A, B, C with B selected: clicking C clears B, notifies B's
        // row and selects C. Clicking B again keeps it selected, because the clicked item is
        // always set to true. For multiple choice, only the clicked item is toggled.
        selectItemAdapter.onItemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos, Object data) {
                SelectItem item = (SelectItem) data;
                if (!multiSelect) {
                    // 处理取消选中逻辑
                    Iterator iterator = CollectionsIndex.withIndex(selectItemAdapter.dataSet).iterator();
                    while (iterator.hasNext()) {
                        IndexedValue _body = (IndexedValue) iterator.next();
                        SelectItem selectItem = (SelectItem) _body.value;
                        if (selectItem.beSelected && pos != _body.index) {
                            selectItem.beSelected = false;
                            selectItemAdapter.notifyItemChanged(_body.index);
                        }
                    }
                    item.beSelected = true;
                } else {
                    item.beSelected = !item.beSelected;
                }
                // The clicked row is always redrawn, and the answer is rebuilt and reported after
                // every click.
                selectItemAdapter.notifyItemChanged(pos);
                onUserAnswerChanged(getUserAnswer());
            }
        };

    }

    @Override
    public View getItemView() {
        return this;
    }

    @Override
    public List<String> getUserAnswer() {
        // Builds a new list of the texts of the selected items in display order, for example [A,
        // C] when A and C are selected; with nothing selected it is empty.
        List<String> userAnswer = new ArrayList<>();
        for (SelectItem selectItem : selectItemAdapter.dataSet) {
            if (selectItem.beSelected) {
                userAnswer.add(selectItem.text);
            }
        }
        return userAnswer;
    }

    @Override
    public final View createContentView(Context context) {
        return selectItemsRecyclerView;
    }

    @Override
    public final void bindMetadata(BaseCourseMetadata data) {
        SelectProblem choiceProblem = (SelectProblem) data;
        // Only the number of pages is used. A null list counts as 0, so null, 0 or 1 page gives
        // single choice.
        List<String> pages = (List<String>) choiceProblem.getPages();
        // More than one entry switches the items to check boxes
        multiSelect = (pages != null ? pages.size() : 0) > 1;

        Map properties = choiceProblem.properties;
        List selectItems = null;
        Object obj = properties == null ? null : properties.get("selectItems");
        if (obj instanceof List) {
            selectItems = (List) obj;
        }

        List list = selectItems;
        if (list == null) list = EmptyList.INSTANCE;

        // Every entry must be a String. Each one starts unselected, so a newly bound problem shows
        // no choice made.
        List<SelectItem> selectItemList = new ArrayList<>(CollectionSizes.sizeOrDefault(list));
        for (String s : (List<String>) list) {
            selectItemList.add(new SelectItem(s, false));
        }

        selectItemAdapter.setItems(true, selectItemList);
    }

    /**
     * Not static, because it reads the enclosing view's multiSelect. A holder's button type is
     * fixed when the holder is created, from the value of multiSelect at that moment, so the view
     * type follows multiSelect and a rebound problem gets no row of the other type.
     */
    public final class SelectItemAdapter extends BaseRecyclerAdapter<SelectItem> {

        @Override
        public final int getItemViewType(int position) {
            return multiSelect ? 1 : 0;
        }

        @Override
        public final RecyclerItemHolder onCreateViewHolder(int viewType, RecyclerView parent) {
            SelectItemViewHolder itemView;
            if (multiSelect) {
                itemView = new CheckItemView(parent.getContext());
            } else {
                itemView = new RadioItemView(parent.getContext());
            }
            int verticalPadding = ScreenMetrics.paddingSmall;
            int horizontalPadding = ScreenMetrics.paddingNormal;
            itemView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            itemView.setBackground(ResourceUtil.getDrawable(R.drawable.course_problem_select_item_ripple_background));
            itemView.setClipToPadding(false);
            itemView.setClipChildren(false);

            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The button is created here, not in the holder's constructor, and setData relies on
            // selectItemView having been set by this line.
            itemView.selectItemView = itemView.createCompoundButton(itemView.getContext());
            // Not clickable or focusable, so the button neither takes the touch nor changes its
            // own checked state. The row handles the click, and the checked mark comes only from
            // setData.
            itemView.selectItemView.setClickable(false);
            itemView.selectItemView.setFocusable(false);
            // Zero padding and zero minimum sizes remove the button's default spacing, so the row
            // padding set above controls the layout.
            itemView.selectItemView.setPadding(0, 0, 0, 0);
            itemView.selectItemView.setMinWidth(0);
            itemView.selectItemView.setMinHeight(0);
            // Gives the option text the default text color of a BasicTextView.
            itemView.selectItemView.setTextColor(new BasicTextView(itemView.getContext()).getCurrentTextColor());
            itemView.selectItemView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            itemView.addView(itemView.selectItemView, layoutParams);

            return itemView;
        }

    }

    /**
     * Base class for a row. setData checks the button according to beSelected and shows the item
     * text; null data gives an unchecked button with empty text.
     */
    public abstract static class SelectItemViewHolder extends FrameLayout
            implements RecyclerItemHolder {
        public CompoundButton selectItemView;

        public SelectItemViewHolder(Context context) {
            super(context);
        }

        @Override
        public final void setData(Object data) {
            SelectItem item = (SelectItem) data;
            selectItemView.setChecked(item != null && item.beSelected);
            selectItemView.setText(item != null ? item.text : "");
        }

        /**
         * Called from SelectItemAdapter.onCreateViewHolder. RadioItemView returns a RadioButton
         * and CheckItemView returns a CheckBox.
         */
        public abstract CompoundButton createCompoundButton(Context context);

        @Override
        public final void bind(int position, Object data) {
            setData(data);
        }

        @Override
        public final View getItemView() {
            return this;
        }
    }

    public static final class RadioItemView extends SelectItemViewHolder {
        public RadioItemView(Context context) {
            super(context);
        }

        @Override
        public final CompoundButton createCompoundButton(Context context) {
            return new RadioButton(context);
        }

    }

    public static final class CheckItemView extends SelectItemViewHolder {
        public CheckItemView(Context context) {
            super(context);
        }

        @Override
        public final CompoundButton createCompoundButton(Context context) {
            return new CheckBox(context);
        }

    }

    /**
     * Holds one option's text and whether it is selected. The click handler changes beSelected in
     * place.
     */
    public static final class SelectItem {
        public String text;
        public boolean beSelected;

        public SelectItem(String text, boolean beSelected) {
            this.text = text;
            this.beSelected = beSelected;
        }

        @Override
        public final String toString() {
            return "SelectItem(text=" + text + ", beSelected=" + beSelected + ')';
        }

        @Override
        public final boolean equals(Object obj) {
            // Equality compares only text, so two items with the same text are equal whatever
            // their beSelected values.
            return obj instanceof SelectItem && Objects.equals(((SelectItem) obj).text, text);
        }

        @Override
        public final int hashCode() {
            // Like equals, only the text counts: 31*h for the text's hash h, 0 for null text.
            final int prime = 31;
            int result = 0;
            result = prime * result + Objects.hashCode(text);
            return result;
        }
    }

}
