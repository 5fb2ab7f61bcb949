/*
 * Receives cursor and selection ranges from the editor; Holder supplies a default that logs each
 * range as debug output.
 */
package com.prinovik.vide.view.code_editor;

import logging.Logger;

/** Hears the editor's cursor and selection. */
public interface EditorCursorListener {
    void onCursorChanged(int start, int end);

    final class Holder {
        public static final EditorCursorListener INSTANCE = (start, end) -> Logger.logDebug("EditorCursor", start + ".." + end);
    }
}
