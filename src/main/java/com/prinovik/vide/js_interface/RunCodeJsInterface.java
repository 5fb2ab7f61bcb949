/*
 * Runs code sent from a WebView page. runCode gets one string from JavaScript, ParsedCodeData
 * splits it at the first newline into a numeric index and the code after it, and a valid index
 * launches SingleCodeEditorActivity with the application context. When parsing fails, a toast is
 * shown instead.
 */
package com.prinovik.vide.js_interface;

import logging.Logger;

import android.webkit.JavascriptInterface;

import com.prinovik.ccoding.R;
import com.prinovik.vide.framework.SingleCodeEditorActivity;

import app.BasicApplication;

import jsbridge.BaseJsInterface;

import util.ToastUtil;

/** 运行代码的 JavaScript 接口类 RunCodeJsInterface */
public final class RunCodeJsInterface extends BaseJsInterface {

    /** RunCodeJsInterface 单例 */
    public static final RunCodeJsInterface INSTANCE = new RunCodeJsInterface();

    /** RunCodeJsInterface 私有化构造器 */
    private RunCodeJsInterface() {}

    /**
     * Marked for the WebView bridge, so page script can call this; the call does not come in on
     * the main thread.
     */
    @JavascriptInterface
    public final void runCode(String codeDataStr) {
        ParsedCodeData parsedCodeData = new ParsedCodeData(codeDataStr);
        // -1 covers a missing newline, a newline at position 0, a non-numeric prefix, an explicit
        // "-1" prefix and any logged exception.
        if(parsedCodeData.index == -1) {
            ToastUtil.showToast(R.string.data_error_tip);
        } else {
            SingleCodeEditorActivity.Launcher.start(parsedCodeData.index, BasicApplication.INSTANCE, parsedCodeData.code);
        }
    }

    /** 解析代码数据 ParsedCodeData */
    public static final class ParsedCodeData {

        /** 索引，默认值：-1 */
        public int index = -1;

        /** 源代码，默认值：空字符串 */
        public String code = "";

        /** ParsedCodeData 构造器 */
        public ParsedCodeData(String codeDataStr) {
            int parsedIndex = -1;
            try {
                int indexOfSplitter = kotlin.text.StringsKt.indexOf(codeDataStr, '\n', 0, false);
                // A newline at index 0 means an empty index part, so it is treated the same as no
                // newline and both defaults stay. For example, "\nx" stays at -1 and "".
                if(indexOfSplitter > 0) {
                    String indexStr = codeDataStr.substring(0, indexOfSplitter);
                    try {
                        // "3\nprint(1)" gives indexStr "3" and index 3. For "abc\nx", valueOf
                        // throws, and parsedIndex stays -1.
                        parsedIndex = Integer.valueOf(indexStr);
                    } catch (Throwable ignored) {
                        // 非数字时保持 -1
                    }
                    index = parsedIndex;
                    // Code is still taken even when the index failed to parse, but runCode rejects
                    // it through the -1 check. indexOfSplitter + 1 is at most the string length,
                    // so this substring gives "" for a trailing newline.
                    code = codeDataStr.substring(indexOfSplitter + 1);
                }
            } catch (Throwable throwable) {
                // Any exception from the split is logged. The fields keep whatever was assigned
                // before it.
                Logger.logError(throwable);
            }
        }
    }
}
