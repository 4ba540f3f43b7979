package cn.ixlara.com.widget.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * The app's web view: JavaScript on, and a bridge, window.imread, through which a page reaches
 * the screen's {@link JsCallback}.
 */
public class CommonWebView extends WebView {
    /** the name of the bridge object in the page */
    public static final String BRIDGE = "imread";

    public CommonWebView(Context context) {
        super(context);
        init();
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Lets the page call the callback as window.imread.showComment(id).
     */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void setJsToNativie(JsCallback callback) {
        addJavascriptInterface(new Bridge(callback), BRIDGE);
    }

    /**
     * The object the page sees. Its methods run on the web view's JavaBridge thread, not the UI
     * thread, so the callback moves any view work to the UI thread itself.
     */
    static final class Bridge {
        private final JsCallback callback;

        Bridge(JsCallback callback) {
            this.callback = callback;
        }

        @JavascriptInterface
        public void showComment(String id) {
            callback.showComment(id);
        }
    }
}
