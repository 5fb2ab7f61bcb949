/*
 * Base for course page elements shown as recycler items. setData hides the element when the
 * subclass reports its metadata empty. Otherwise it creates the content view once, puts it on a
 * rounded card in the subclass's colour, and binds the metadata. The content view and a failure
 * text, created on first need, are switched between. resetView, showContent and showLoadFailed all
 * need setData to have created the content view first.
 */
package course.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;

import com.prinovik.ccoding.R;
import com.prinovik.vide.learn.course.metadata.BaseCourseMetadata;
import com.zhidian.basic.view.BasicTextView;

import adapter.RecyclerItemHolder;
import dimens.ScreenMetrics;

/** One element of a course page: builds its content on the first bind, on a card of its colour. */
public abstract class BaseCourseElementView extends FrameLayout implements RecyclerItemHolder {
    /**
     * Created on the first non-empty setData and reused for every later bind.
     */
    private View contentView;
    /**
     * Created only the first time a load fails.
     */
    private BasicTextView failedView;

    public BaseCourseElementView(Context context) {
        super(context);
    }

    public abstract View createContentView(Context context);

    public abstract void bindMetadata(BaseCourseMetadata data);

    public int getCardBackgroundColor() {
        // 0 is a fully transparent colour, so the card has no visible fill unless a subclass
        // overrides this.
        return 0;
    }

    public boolean isEmpty(BaseCourseMetadata data) {
        return false;
    }

    @Override public void setData(Object data) {
        BaseCourseMetadata metadata = (BaseCourseMetadata) data;
        // Empty metadata hides the element and skips binding, so the content view keeps whatever
        // it showed before.
        if (isEmpty(metadata)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (contentView == null) {
            contentView = createContentView(getContext());
            GradientDrawable card = new GradientDrawable();
            card.setColor(getCardBackgroundColor());
            card.setCornerRadius(ScreenMetrics.paddingSmall);
            contentView.setBackground(card);
            addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // Content is shown before binding, so a bindMetadata that switches to the failure look
        // keeps that look.
        showContent();
        bindMetadata(metadata);
    }

    public void resetView() {
        // INVISIBLE rather than GONE keeps the content's space, so the item does not change size.
        contentView.setVisibility(INVISIBLE);
        if (failedView != null) {
            failedView.setVisibility(GONE);
        }
    }

    public void showContent() {
        contentView.setVisibility(VISIBLE);
        if (failedView != null) {
            failedView.setVisibility(GONE);
        }
    }

    public void showLoadFailed() {
        contentView.setVisibility(INVISIBLE);
        if (failedView == null) {
            failedView = new BasicTextView(getContext());
            failedView.setText(R.string.course_element_load_failed);
            // Added after the content view with default frame params, so the failure text is drawn
            // over the content's space.
            addView(failedView);
        }
        failedView.setVisibility(VISIBLE);
    }
}
