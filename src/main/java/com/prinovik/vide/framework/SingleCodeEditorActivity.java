/*
 * Hosts a single code editor that either loads a language spec picked by code or opens a snippet
 * passed in through intent extras. onContentCreated chooses the loading path, then starts the
 * language server, adds cursor, menu and symbol-panel settings, and records the editor as the
 * focused view. onResume and onStop use that view to restore focus or to drop focus and hide the
 * keyboard, and onDestroy stops the language server that onContentCreated started.
 */
package com.prinovik.vide.framework;

import base.BaseActivity;

import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.prinovik.ccoding.R;
import com.prinovik.vide.view.code_editor.EditorCursorListener;
import com.prinovik.vide.view.code_editor.SingleTempCodeProjectEditor;

import spec.LanguageSpec;
import app.ScreenMetrics;
import registry.LanguageRegistry;
import check.ParamCheck;
import util.ActivityCallback;
import util.KeyboardUtils;
import action.RunAfterSaveListener;
import prefs.PreferenceStore;
import status.ErrorType;
import status.LoadingType;
import focus.EditorSettingListener;
import codeinput.CodeInputView;
import language.CodeLanguage;

public final class SingleCodeEditorActivity extends BaseActivity implements ActivityCallback {
    public static final class Launcher {
        /**
         * Sets only the content and language extras, so an activity started here always takes the
         * snippet branch of onContentCreated, never the language-spec branch.
         */
        public static void start(int language, ContextWrapper wrapper, String code) {
            Intent intent = new Intent(wrapper, SingleCodeEditorActivity.class);
            intent.putExtra(Extra.CODE_CONTENT,  code);
            intent.putExtra(Extra.CODE_LANGUAGE, language);

            ScreenMetrics.launchActivity(wrapper, intent);
        }
    }

    private static class Extra {
        public static final String CODE_LANGUAGE = "code_language";
        public static final String CODE_CONTENT  = "code_content";
    }

    /**
     * Null until onContentCreated assigns the editor, so onResume and onStop check for null before
     * touching it.
     */
    public final EditorSettingListener focusManager = new EditorSettingListener();

    public SingleTempCodeProjectEditor singleCodeEditor;

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_single_code_item_editor;
    }

    @Override public final void onResume() {
        super.onResume();
        if (focusManager.focusedView != null) focusManager.focusedView.requestFocus();
    }

    @Override public final void onStop() {
        if (focusManager.focusedView != null) {
            focusManager.focusedView.clearFocus();
            KeyboardUtils.hide(focusManager.focusedView);
        }
        super.onStop();
    }

    /**
     * Pairs with startLsp at the end of onContentCreated, and releases the focus manager before
     * the base class tears down.
     */
    @Override public final void onDestroy() {
        singleCodeEditor.stopLsp();
        focusManager.release();
        super.onDestroy();
    }

    @Override public final void onContentCreated(Bundle savedInstanceState) {
        super.onContentCreated(savedInstanceState);

        View view = findViewById(R.id.single_code_activity_code_editor);
        singleCodeEditor = (SingleTempCodeProjectEditor) view;

        // 保存文件后立即运行
        if (getIntent().getBooleanExtra("need_run_when_data_save", false)) {
            singleCodeEditor.saveEvents.addListener(new RunAfterSaveListener(this));
        }

        // -1 marks the extra as absent; any other value takes the spec path, and a code with no
        // registered spec shows a data error instead of loading anything.
        int tempCodeProjectLanguage = getIntent().getIntExtra("temp_code_project_language", -1);
        if (tempCodeProjectLanguage != -1) {
            CodeLanguage codeLanguage = CodeLanguage.fromCode(tempCodeProjectLanguage);

            LanguageSpec language = LanguageRegistry.INSTANCE.findLanguage(codeLanguage);
            if (language != null) {
                singleCodeEditor.loadLanguage(language, true, true);
            } else  showError(LoadingType.PROGRESS_VIEW_AT_TOP_TYPE, ErrorType.DATA_ERROR);
        } else {
            // A missing content extra becomes an empty buffer, and a missing language falls back
            // to CodeLanguage.DEFAULT.
            String codeContent = getIntent().getStringExtra(Extra.CODE_CONTENT);
            CodeLanguage language = CodeLanguage.fromCode(
                    getIntent().getIntExtra(Extra.CODE_LANGUAGE, CodeLanguage.DEFAULT.code));
            // The file name is "file1" with language.extension appended directly, with nothing
            // inserted between them.
            singleCodeEditor.loadContent(
                    language,
                    ParamCheck.toEditable("file1" + language.extension), ParamCheck.toEditable(codeContent != null ? codeContent : ""));
            singleCodeEditor.inputView.setSelection(0);
        }

        // Runs after either branch, so the language server starts even when the spec lookup failed
        // and an error is showing.
        singleCodeEditor.startLsp();
        singleCodeEditor.cursorEvents.addListener(EditorCursorListener.Holder.INSTANCE);
        singleCodeEditor.setNeedDefaultMenuView(true);
        // The symbol panel stays off unless the stored preference is true.
        singleCodeEditor.setNeedSymbolBoardView(
                PreferenceStore.INSTANCE.getBoolean("need_show_symbol_panel", false));

        focusManager.focusedView = singleCodeEditor;
        imeListeners.addListener(this);
    }

    /**
     * Only an opening keyboard does work: the current selection range is passed back unchanged, so
     * the cursor keeps its place; closing does nothing.
     */
    @Override public final void onImeVisibilityChanged(boolean show) {
        if (show) {
            CodeInputView codeInputView = singleCodeEditor.inputView;
            codeInputView.refreshSelection(codeInputView.getSelectionStart(), codeInputView.getSelectionEnd());
        }
    }
}
