package velvitro.reader.otk.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of the OTK screens, which can be refreshed in place.
 */
public class OtkWebview extends WebView {

    public OtkWebview(Context context) {
        super(context);
    }

    public OtkWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stops the page that is loading, so a reload starts from a quiet view.
     */
    public void prepareReload() {
        stopLoading();
    }

    /**
     * Reloads the current page.
     */
    public void refreshContent() {
        reload();
    }

    /**
     * Whether the history holds a page to go back to.
     */
    public boolean canNavigateBack() {
        return canGoBack();
    }
}
