/*
 * Drives the eye icon at the end of a TextInputLayout that shows or masks the field's text.
 * initialize sets the icon, its click handler and two listeners on the layout, and the attach
 * listener hooks a text watcher to the field. The watcher and the click handler keep the icon
 * checked exactly when the field has no password transformation, that is, when its text is
 * visible. Masking is read from the field's transformation method each time rather than stored
 * here.
 */
package com.google.android.material.textfield;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.internal.TextWatcherAdapter;
import com.prinovik.ccoding.R;

public final class PasswordToggleEndIconDelegate extends EndIconDelegate {
    public final TextWatcherAdapter textWatcher;
    public final TextInputLayout.OnEditTextAttachedListener onEditTextAttachedListener;
    public final TextInputLayout.OnEndIconChangedListener onEndIconChangedListener;

    public PasswordToggleEndIconDelegate(TextInputLayout textInputLayout) {
        super(textInputLayout);
        textWatcher = new TextWatcherAdapter() {
            public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Re-syncs the checked state before each edit, in case the transformation was
                // changed elsewhere.
                endIconView.setChecked(!hasPasswordTransformation(PasswordToggleEndIconDelegate.this));
            }
        };

        onEditTextAttachedListener = new TextInputLayout.OnEditTextAttachedListener() {
            public final void onEditTextAttached(TextInputLayout textInputLayout) {
                EditText editText = textInputLayout.getEditText();
                textInputLayout.setEndIconVisible(true);
                textInputLayout.setEndIconCheckable(true);
                endIconView.setChecked(!hasPasswordTransformation(PasswordToggleEndIconDelegate.this));
                // Removing first keeps the watcher from being added twice when a field is attached
                // again.
                editText.removeTextChangedListener(textWatcher);
                editText.addTextChangedListener(textWatcher);
            }
        };
        onEndIconChangedListener = new TextInputLayout.OnEndIconChangedListener() {
            public final void onEndIconChanged(TextInputLayout textInputLayout, int mode) {
                final EditText editText = textInputLayout.getEditText();
                // Only mode 1 with an existing field leads to work: the field is masked again, and
                // the watcher is removed on a later pass of the field's message queue.
                if ((editText != null) && (mode == 1)) {
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    editText.post(new Runnable() {
                        public final void run() {
                            editText.removeTextChangedListener(textWatcher);
                        }
                    });
                }
            }
        };
    }

    @Override
    public final void initialize() {
        textInputLayout.setEndIconDrawable(AppCompatResources.getDrawable(context, R.drawable.design_password_eye));
        textInputLayout.setEndIconContentDescription(textInputLayout.getResources().getText(R.string.password_toggle_content_description));
        textInputLayout.setEndIconOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                EditText editText = textInputLayout.getEditText();
                if (editText == null) {
                    return;
                }
                // The cursor position is saved before the transformation changes and restored
                // afterwards, so the toggle leaves the cursor where it was; a negative value means
                // no selection and is not restored.
                int selectionEnd = editText.getSelectionEnd();
                if (hasPasswordTransformation(PasswordToggleEndIconDelegate.this)) {
                    editText.setTransformationMethod(null);
                } else {
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                if (selectionEnd >= 0) {
                    editText.setSelection(selectionEnd);
                }
                // Redraws the icon so its tint reflects the new checked state.
                textInputLayout.refreshIconDrawableState(textInputLayout.endIconView, textInputLayout.endIconTintList);
            }
        });
        textInputLayout.editTextAttachedListeners.add(onEditTextAttachedListener);
        // If a field is already attached, its attach event has passed, so the listener is run here
        // by hand.
        if (textInputLayout.editText != null) {
            onEditTextAttachedListener.onEditTextAttached(textInputLayout);
        }
        textInputLayout.endIconChangedListeners.add(onEndIconChangedListener);
        EditText editText = textInputLayout.getEditText();
        if (editText != null) {
            boolean isPasswordInput;
            int inputType = editText.getInputType();
            // Masking starts only when the field's input type equals one of these four password
            // variation values exactly.
            if (!(inputType == InputType.TYPE_NUMBER_VARIATION_PASSWORD || inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD
                    || inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD || inputType == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)) {
                isPasswordInput = false;
            } else {
                isPasswordInput = true;
            }
            if (isPasswordInput) {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
    }

    /**
     * Returns false when there is no field, so a missing field counts as unmasked text.
     */
    public static boolean hasPasswordTransformation(PasswordToggleEndIconDelegate delegate) {
        EditText editText = delegate.textInputLayout.getEditText();
        return (editText != null) && (editText.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
