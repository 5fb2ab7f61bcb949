package course.view;

/** Shows loaded HTML in its view, or the view's failure look. */
public class HtmlTextCallback {
    private final HtmlTextView view;

    public HtmlTextCallback(HtmlTextView view) {
        this.view = view;
    }

    public void onLoaded(String html) {
        view.setHtmlContent(html);
        view.showContent();
    }

    public void onFailed() {
        view.showLoadFailed();
    }
}
