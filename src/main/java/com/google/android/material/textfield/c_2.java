package com.google.android.material.textfield;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.internal.TextWatcherAdapter;
import com.prinovik.ccoding.R;

public final class c_2 extends EndIconDelegate {
    public final TextWatcherAdapter d;
    public final TextInputLayout.OnEditTextAttachedListener e;
    public final TextInputLayout.OnEndIconChangedListener f_4;

    public c_2(TextInputLayout textInputLayout) {
        super(textInputLayout);
        d = new TextWatcherAdapter() {
            public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                c_2.this.endIconView.setChecked(!c_2.d(c_2.this));
            }
        };

        e = new TextInputLayout.OnEditTextAttachedListener() {
            public final void onEditTextAttached(TextInputLayout textInputLayout) {
                EditText editText = textInputLayout.getEditText();
                textInputLayout.setEndIconVisible(true);
                textInputLayout.setEndIconCheckable(true);
                c_2.this.endIconView.setChecked(!c_2.d(c_2.this));
                editText.removeTextChangedListener(c_2.this.d);
                editText.addTextChangedListener(c_2.this.d);
            }
        };
        f_4 = new TextInputLayout.OnEndIconChangedListener() {
            public final void onEndIconChanged(TextInputLayout textInputLayout, int mode) {
                final EditText editText = textInputLayout.getEditText();
                if ((editText != null) && (mode == 1)) {
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    editText.post(new Runnable() {
                        public final void run() {
                            editText.removeTextChangedListener(c_2.this.d);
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
                int selectionEnd = editText.getSelectionEnd();
                if (c_2.d(c_2.this)) {
                    editText.setTransformationMethod(null);
                } else {
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                if (selectionEnd >= 0) {
                    editText.setSelection(selectionEnd);
                }
                textInputLayout.refreshIconDrawableState(textInputLayout.endIconView, textInputLayout.endIconTintList);
            }
        });
        TextInputLayout.OnEditTextAttachedListener attachedListener = e;
        textInputLayout.editTextAttachedListeners.add(attachedListener);
        if (textInputLayout.editText != null) {
            attachedListener.onEditTextAttached(textInputLayout);
        }
        TextInputLayout.OnEndIconChangedListener changedListener = f_4;
        textInputLayout.endIconChangedListeners.add(changedListener);
        EditText editText = textInputLayout.getEditText();
        if (editText != null) {
            boolean isPasswordInput;
            int inputType = editText.getInputType();
            if (!(inputType == 16 || inputType == 128 || inputType == 144 || inputType == 224)) {
                isPasswordInput = false;
            } else {
                isPasswordInput = true;
            }
            if (isPasswordInput) {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
    }

    public static boolean d(c_2 delegate) {
        EditText editText = delegate.textInputLayout.getEditText();
        return (editText != null) && (editText.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
