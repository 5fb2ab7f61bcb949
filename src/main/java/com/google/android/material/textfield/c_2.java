package com.google.android.material.textfield;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.content.res.AppCompatResources;

import com.prinovik.ccoding.R;

import h3.k_2;

import x2.j_2;

public final class c_2 extends k_2 {
    public final j_2 d;
    public final TextInputLayout.f_2 e;
    public final TextInputLayout.g_2 f_4;

    public c_2(TextInputLayout textInputLayout) {
        super(textInputLayout);
        d = new j_2() {
            public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                c_2.this.c.setChecked(!c_2.d(c_2.this));
            }
        };

        e = new TextInputLayout.f_2() {
            public final void a(TextInputLayout textInputLayout) {
                EditText editText = textInputLayout.getEditText();
                textInputLayout.setEndIconVisible(true);
                textInputLayout.setEndIconCheckable(true);
                c_2.this.c.setChecked(!c_2.d(c_2.this));
                editText.removeTextChangedListener(c_2.this.d);
                editText.addTextChangedListener(c_2.this.d);
            }
        };
        f_4 = new TextInputLayout.g_2() {
            public final void a(TextInputLayout textInputLayout, int mode) {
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
    public final void a() {
        a.setEndIconDrawable(AppCompatResources.getDrawable(b, R.drawable.design_password_eye));
        TextInputLayout textInputLayout = a;
        textInputLayout.setEndIconContentDescription(textInputLayout.getResources().getText(R.string.password_toggle_content_description));
        a.setEndIconOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                EditText editText = a.getEditText();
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
                TextInputLayout textInputLayout = a;
                textInputLayout.k(textInputLayout.k0, textInputLayout.m0_3);
            }
        });
        TextInputLayout.f_2 attachedListener = e;
        TextInputLayout textInputLayout2 = a;
        textInputLayout2.h0_3.add(attachedListener);
        if (textInputLayout2.h != null) {
            attachedListener.a(textInputLayout2);
        }
        TextInputLayout.g_2 changedListener = f_4;
        TextInputLayout textInputLayout3 = a;
        textInputLayout3.l0.add(changedListener);
        EditText editText = a.getEditText();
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
        EditText editText = delegate.a.getEditText();
        return (editText != null) && (editText.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
