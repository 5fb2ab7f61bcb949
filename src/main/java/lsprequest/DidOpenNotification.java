/*
 * The params are nested immutable maps, so Map.of throws if the uri, language id or text is null,
 * and version is fixed at 1.
 */
package lsprequest;

import java.util.Map;

/** The textDocument/didOpen notification, carrying the document's text. */
public class DidOpenNotification extends LspMessage<Map<String, Object>> {
    public DidOpenNotification(String uri, String languageId, String text) {
        super("textDocument/didOpen", null);
        setParams(Map.of("textDocument", Map.of("uri", uri, "languageId", languageId, "version", 1, "text", text)));
    }
}
