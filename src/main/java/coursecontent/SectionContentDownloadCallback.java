/*
 * Handles the HTTP result for one section's content. A network failure ends in onFailed with the
 * network error string. A non-2xx status, unparsable JSON or content without pages ends in
 * onFailed with the data error string. Only parsed content with at least one page reaches
 * onParsed. The url is used only in the log lines.
 */
package coursecontent;

import com.prinovik.ccoding.R;

import org.json.JSONException;

import java.io.IOException;

import http.HttpCallback;
import logging.Logger;
import sectionview.SectionParseListener;

/** Parses a downloaded section content JSON and hands the result to the parse listener. */
public class SectionContentDownloadCallback implements HttpCallback {
    private final SectionParseListener listener;
    private final String url;

    public SectionContentDownloadCallback(SectionParseListener listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override public void onFailure(IOException e) {
        Logger.debug("SectionContentManager", "download failed: " + url + ": " + e);
        listener.onFailed(R.string.course_content_network_error);
    }

    @Override public void onResponse(int code, String body) {
        try {
            // Integer division keeps only the status class. 204 gives 2 and passes; 304 gives 3
            // and is reported as a data error, just like bad JSON.
            if (code / 100 != 2) {
                throw new JSONException("HTTP " + code);
            }
            SectionContent content = SectionContent.parse(body);
            // An empty pages array parses without error but leaves nothing to show, so it is
            // treated as bad data.
            if (content.getPageCount() == 0) {
                throw new JSONException("no pages");
            }
            listener.onParsed(content);
        } catch (JSONException e) {
            Logger.debug("SectionContentManager", "bad content: " + url + ": " + e.getMessage());
            listener.onFailed(R.string.course_content_data_error);
        }
    }
}
