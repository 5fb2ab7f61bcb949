/*
 * Shows a rearrange problem as a drag-sortable list of strings and reports their current order as
 * the user's answer. bindMetadata loads the "arrangeItems" strings into RearrangeAdapter, whose
 * rows are RearrangeItemView instances that each show one string. When DragSortRecyclerView
 * reports a drag, the handler moves that string inside the adapter's list. getUserAnswer returns
 * that same list, so the answer always matches the on-screen order, and every drag ends by passing
 * it to onUserAnswerChanged.
 */
package course.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.prinovik.ccoding.R;
import com.prinovik.vide.learn.course.metadata.BaseCourseMetadata;
import com.prinovik.vide.learn.course.metadata.RearrangeProblem;
import com.zhidian.basic.view.BasicImageView;
import com.zhidian.basic.view.BasicTextView;
import com.zhidian.basic.view.HorizontalLinearLayout;

import java.util.List;
import java.util.Map;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerItemHolder;
import callback.OnItemPositionChangedListener;
import collections.EmptyList;
import coursewidget.DragSortRecyclerView;
import decoration.DividerItemDecoration;
import dimens.ScreenMetrics;
import lists.ListUtils;
import logging.Logger;
import resources.ResourceUtil;

public final class RearrangeProblemView extends BaseCourseView {

    public final DragSortRecyclerView rearrangeRecyclerView;

    public final RearrangeAdapter rearrangeAdapter;

    public RearrangeProblemView(Context context) {
        super(context);
        rearrangeRecyclerView = new DragSortRecyclerView(getContext());
        rearrangeAdapter = new RearrangeAdapter();
        rearrangeRecyclerView.setAdapter(rearrangeAdapter);
        // Keeps the data list in step with the drag: ListUtils.move reorders dataSet, and
        // notifyItemMoved reports the same move to the RecyclerView so it can animate one row
        // instead of rebinding all of them.
        rearrangeRecyclerView.setItemPositionChangedCallback(new OnItemPositionChangedListener() {
            @Override
            public void onItemPositionChanged(int fromPos, int to) {
                Logger.log("BasicRecyclerViewAdapterV2",
                        "moveData() called with: fromPos = [" + fromPos + "], to = [" + to + "], needNotifyChange = [true]");
                // Only move when both positions are inside the data set
                if (fromPos >= 0 && fromPos < rearrangeAdapter.getItemCount()
                        && to >= 0 && to < rearrangeAdapter.getItemCount()) {
                    // The list change and its notification run under the adapter's lock, so other
                    // code synchronized on the adapter never sees the list moved but not yet
                    // notified.
                    synchronized (rearrangeAdapter) {
                        ListUtils.move(fromPos, to, rearrangeAdapter.dataSet);
                        rearrangeAdapter.notifyItemMoved(fromPos, to);
                    }
                }
                // Runs even when a position was out of range, so an answer is reported after every
                // drag callback, whether anything moved or not.
                onUserAnswerChanged(getUserAnswer());
            }
        });
        Context context2 = rearrangeRecyclerView.getContext();
        rearrangeRecyclerView.addItemDecoration(new DividerItemDecoration(
                context2,
                1,
                ScreenMetrics.itemSpacing,
                0
        ));
    }

    @Override
    public View getItemView() {
        return this;
    }

    @Override
    public final View createContentView(Context context) {
        return rearrangeRecyclerView;
    }

    @Override
    public final void bindMetadata(BaseCourseMetadata data) {
        // The cast requires the metadata to be a RearrangeProblem. A null properties map, a
        // missing key or a value that is not a List all fall back to EmptyList.INSTANCE, so the
        // adapter never receives null.
        RearrangeProblem rearrangeProblem = (RearrangeProblem) data;
        Map properties = rearrangeProblem.properties;
        List list = null;
        Object obj = properties == null ? null : properties.get("arrangeItems");
        if (obj instanceof List) {
            list = (List) obj;
        }
        rearrangeAdapter.setItems(true, list == null ? EmptyList.INSTANCE : list);
    }

    @Override
    public List<String> getUserAnswer() {
        // Returns the adapter's own dataSet field, not a new list, so later drags also change a
        // list that was already handed out.
        return rearrangeAdapter.dataSet;
    }

    /**
     * One row of the problem, holding the item text followed by a drag icon.
     */
    public static final class RearrangeItemView extends HorizontalLinearLayout
            implements RecyclerItemHolder {

        public final BasicTextView textView;

        public RearrangeItemView(Context context) {
            super(context);
            textView = new BasicTextView(context);
            final BasicImageView moveImageView = new BasicImageView(context);

            setBackgroundColor(ResourceUtil.getColor(R.color.course_rearrange_problem_background_color));

            setWeightSum(1F);
            int padding = ScreenMetrics.paddingNormal;
            setPadding(padding, padding, padding, padding);

            // Width 0 with a weight equal to the weight sum gives the text all the space the icon
            // does not take, so long text cannot push the icon out of the row.
            LinearLayout.LayoutParams textViewLayoutParams =
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            textViewLayoutParams.weight = getWeightSum();
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            addView(textView, textViewLayoutParams);

            moveImageView.setImageDrawable(ResourceUtil.getDrawable(R.drawable.ic_course_rearrange_problem_item));
            addView(moveImageView);
        }

        @Override
        public final void setData(Object data) {
            // Rows expect String data; null is shown as empty text.
            String item = (String) data;
            textView.setText(item != null ? item : "");
        }

        @Override
        public final void bind(int position, Object data) {
            setData(data);
        }

        @Override
        public final View getItemView() {
            return this;
        }
    }

    public static final class RearrangeAdapter extends BaseRecyclerAdapter<String> {

        @Override
        public final RecyclerItemHolder onCreateViewHolder(int viewType, RecyclerView parent) {
            return new RearrangeItemView(parent.getContext());
        }
    }
}
