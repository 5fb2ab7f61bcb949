/*
 * A screen whose content comes only from the activity_share_dialog layout, with a title id of 0.
 */
package com.pelvimex.share.view;

import base.BaseActivity;

import com.prinovik.ccoding.R;

public final class ShareDialogActivity extends BaseActivity {
    @Override
    public final int getTitleResId() {
        return 0;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_share_dialog;
    }
}
