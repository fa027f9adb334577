package app.model

import android.webkit.JavascriptInterface

/**
 * The object a page reaches as window.androidInterface. Each WebView is shared between screens,
 * so setting a handler replaces the previous screen's one. Events arrive on the WebView's bridge
 * thread; the handlers move to the UI thread themselves.
 */
class JsBridge {
    /**
     * Null until a handler is set; events before that are dropped.
     */
    private var handler: ((String, String) -> Unit)? = null

    fun setMessageHandler(handler: (name: String, data: String) -> Unit) {
        this.handler = handler
    }

    fun setMessageListener(handler: (name: String, data: String) -> Unit) = setMessageHandler(handler)

    fun addCallback(handler: (name: String, data: String) -> Unit) = setMessageHandler(handler)

    /**
     * Without this annotation the page cannot call event.
     */
    @JavascriptInterface
    fun event(name: String, data: String) {
        handler?.invoke(name, data)
    }
}
