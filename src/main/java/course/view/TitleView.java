/*
 * Shows a course title in enlarged, colored text, taken from the metadata's "title" property.
 * isEmpty and bindMetadata read the value in the same way, so both treat a null map, a missing key
 * or a value that is not a String as an empty title.
 */
package course.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import com.prinovik.ccoding.R;
import com.prinovik.vide.learn.course.metadata.BaseCourseMetadata;
import com.prinovik.vide.learn.course.metadata.Title;
import com.zhidian.basic.view.BasicTextView;

import java.util.Map;

import resources.ResourceUtil;

public final class TitleView extends BaseCourseElementView {

    public final BasicTextView titleView;

    public TitleView(Context context) {
        super(context);
        titleView = new BasicTextView(getContext());
        // Scales the current text size by 1.5 in pixels, for example from 40 px to 60 px.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleView.getTextSize() * 1.5F);
        titleView.setTextColor(ResourceUtil.getColor(R.color.course_content_title_color));
    }

    @Override
    public View getItemView() {
        return this;
    }

    @Override
    public final boolean isEmpty(BaseCourseMetadata data) {
        final Title title = (Title) data;
        Map properties = title.properties;
        String titleText = null;
        Object obj = properties == null ? null : properties.get("title");
        if (obj instanceof String) {
            titleText = (String) obj;
        }
        // Only a length of zero counts as empty; a title made of spaces is not empty.
        return (titleText == null ? "" : titleText).length() == 0;
    }

    @Override
    public final View createContentView(Context context) {
        return titleView;
    }

    @Override
    public final void bindMetadata(BaseCourseMetadata data) {
        final Title title = (Title) data;
        Map properties = title.properties;
        String titleText = null;
        Object obj = properties == null ? null : properties.get("title");
        if (obj instanceof String) {
            titleText = (String) obj;
        }
        titleView.setText(titleText == null ? "" : titleText);
    }
}
