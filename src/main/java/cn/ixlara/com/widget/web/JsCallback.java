package cn.ixlara.com.widget.web;

/**
 * What a page in a CommonWebView may ask of the screen through the JavaScript bridge.
 */
public interface JsCallback {
    /**
     * The page asks to show the comments of content id.
     */
    void showComment(String id);
}
