/*
 * Shows an HtmlText element as styled text in a padded BasicTextView on the course card background
 * color. bindMetadata calls resetView and asks the HtmlText to load its content with an
 * HtmlTextCallback for this view. setHtmlContent turns an HTML string into styled text.
 */
package course.view;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.prinovik.ccoding.R;
import com.prinovik.vide.learn.course.metadata.BaseCourseMetadata;
import com.prinovik.vide.learn.course.metadata.HtmlText;
import com.zhidian.basic.view.BasicTextView;

import dimens.ScreenMetrics;
import resources.ResourceUtil;

public final class HtmlTextView extends BaseCourseElementView {

    public final BasicTextView htmlTextView;

    public HtmlTextView(Context context) {
        super(context);
        htmlTextView = new BasicTextView(getContext());
        int padding = ScreenMetrics.paddingNormal;
        htmlTextView.setPadding(padding, padding, padding, padding);
    }

    @Override
    public View getItemView() {
        return this;
    }

    @Override
    public final int getCardBackgroundColor() {
        return ResourceUtil.getColor(R.color.course_content_element_card_background_color);
    }

    @Override
    public final View createContentView(Context context) {
        return htmlTextView;
    }

    @Override
    public final void bindMetadata(BaseCourseMetadata data) {
        final HtmlText htmlTextData = (HtmlText) data;

        resetView();
        htmlTextData.loadContent(new HtmlTextCallback(this));
    }

    public final void setHtmlContent(String htmlContent) {
        // Html.fromHtml parses the markup into a Spanned, so supported tags appear as styling
        // rather than as literal text.
        htmlTextView.setText(Html.fromHtml(htmlContent));
    }
}
