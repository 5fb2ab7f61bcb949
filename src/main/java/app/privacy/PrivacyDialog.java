/*
 * Consent dialog that can't be cancelled and shows the app's privacy text in a fixed-height scroll
 * area with two clickable protocol titles, plus deny and agree buttons. The buttons are final
 * fields, so they are created in the constructor, then styled and wired in createContentView. The
 * base dialog takes its title from getTitle.
 */
package app.privacy;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;

import com.prinovik.ccoding.R;
import com.zhidian.basic.view.BasicTextView;
import com.zhidian.basic.view.VerticalLinearLayout;

import ui.problemcase.ClickDispatcher;

import event.DialogCallback;

import dialog.BaseDialog;

import core.ScreenMetrics;

import res.ResourceUtil;

public final class PrivacyDialog extends BaseDialog<PrivacyDialog> {
    public final BasicTextView agreeButton;
    public final int buttonPadding;
    public DialogCallback<PrivacyDialog> callback;
    public final BasicTextView denyButton;

    public PrivacyDialog(Context context) {
        super(context);
        this.denyButton = new BasicTextView(context);
        this.agreeButton = new BasicTextView(context);
        // 12 dp converted to pixels, used as the top and bottom padding of both buttons.
        this.buttonPadding = ScreenMetrics.dpToPx(12.0f);
        setCancelable(false);
    }

    @Override
    public final CharSequence getTitle() {
        return ResourceUtil.getString(R.string.private_dialog_title);
    }

    @Override
    public final View createContentView() {
        Context context = getContext();
        VerticalLinearLayout verticalLinearLayout = new VerticalLinearLayout(context);
        int padding = ScreenMetrics.contentPadding;
        Context contentContext = getContext();
        VerticalLinearLayout contentLayout = new VerticalLinearLayout(contentContext);
        contentLayout.setPadding(padding, 0, padding, 0);
        Context scrollContext = getContext();
        ScrollView scrollView = new ScrollView(scrollContext);
        BasicTextView basicTextView = new BasicTextView(getContext());
        basicTextView.setSelected(false);
        basicTextView.setBackground(null);
        String appName = config.AppInfo.instance.getName();
        String userProtocolTitle = ResourceUtil.getString(R.string.user_protocol_title);
        String privacyTitle = ResourceUtil.getString(R.string.user_privacy_title);
        String contentTemplate = ResourceUtil.getString(R.string.user_privacy_content);
        // The template gets four arguments in order: the app name twice, then the user-protocol
        // title and the privacy title. The searches below must find those titles word for word in
        // the result.
        String contentText = String.format(contentTemplate, appName, appName, userProtocolTitle, privacyTitle);
        SpannableString spannableString = new SpannableString(contentText);

        // Make both protocol titles inside the content clickable.
        int userProtocolIndex = kotlin.text.StringsKt.indexOf(spannableString, userProtocolTitle, 0, false);
        // Each span covers the first match found from index 0 and runs for the length of the
        // title.
        span.SpanUtil.setClickSpan(spannableString, userProtocolIndex, userProtocolTitle.length(), new UserProtocolClickListener(this));

        int privacyProtocolIndex = kotlin.text.StringsKt.indexOf(spannableString, privacyTitle, 0, false);
        span.SpanUtil.setClickSpan(spannableString, privacyProtocolIndex, privacyTitle.length(), new PrivacyProtocolClickListener(this));
        basicTextView.setText(spannableString);
        // LinkMovementMethod routes touches on the text to the click spans; without it the titles
        // would not react to taps.
        basicTextView.setMovementMethod(new LinkMovementMethod());
        scrollView.addView(basicTextView);
        // The scroll area is 40% of screen height, so 2000 px gives 800 px, and long text scrolls
        // inside that fixed box.
        int scrollHeight = (int) (ScreenMetrics.getScreenHeight() * 0.4d);
        contentLayout.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, scrollHeight));
        verticalLinearLayout.addView(contentLayout);
        this.agreeButton.setPadding(0, this.buttonPadding, 0, this.buttonPadding);
        this.agreeButton.setOnClickListener(new ClickDispatcher(this, 1));
        this.agreeButton.setText(ResourceUtil.getString(R.string.agree_user_protocol_text));
        this.agreeButton.setTextColor(Color.WHITE);
        this.agreeButton.setGravity(Gravity.CENTER);
        this.agreeButton.setBackground(new ColorDrawable(ResourceUtil.getColor(R.color.colorAccent)));
        this.denyButton.setPadding(0, this.buttonPadding, 0, this.buttonPadding);
        this.denyButton.setOnClickListener(new listener.ViewClickListener(this, 1));
        this.denyButton.setBackground(null);
        this.denyButton.setText(ResourceUtil.getString(R.string.deny_user_protocol_text));
        this.denyButton.setGravity(Gravity.CENTER);
        this.denyButton.setTextColor(Color.rgb(191, 191, 191));

        // WRAP_CONTENT on both axes with horizontal-center gravity, so the deny text sits centered
        // and compact above the agree card.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.gravity = Gravity.CENTER_HORIZONTAL;
        this.denyButton.setLayoutParams(layoutParams2);
        verticalLinearLayout.addView(this.denyButton);
        CardView cardView = new CardView(getContext(), null);
        // The corner radius is half of 10 dp in pixels.
        cardView.setRadius(ScreenMetrics.dpToPx(10.0f) / 2.0f);
        cardView.addView(this.agreeButton);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.bottomMargin = ScreenMetrics.bottomMargin;
        cardView.setLayoutParams(layoutParams3);
        // Added after the deny button, so the full-width agree card is the bottom element, with
        // ScreenMetrics.bottomMargin below it.
        verticalLinearLayout.addView(cardView);
        return verticalLinearLayout;
    }
}
