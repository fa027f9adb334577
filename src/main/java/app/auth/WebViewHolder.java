/*
 * Keeps process-wide static state: the current Activity, a photo path string and two
 * android.webkit ValueCallback slots, each read and replaced through static accessors. Because
 * every field is static, a value set by one caller is what every later reader sees until it is
 * replaced.
 */
package app.auth;

import android.app.Activity;
import android.webkit.ValueCallback;

public abstract class WebViewHolder {

    private static String cameraPhotoPath;

    private static ValueCallback filePathCallback;
    private static ValueCallback uploadMessage;

    private static Activity activity;
    public static final Activity getActivity() {
        return WebViewHolder.activity;
    }
    public static final void setActivity(final Activity value) {
        WebViewHolder.activity = value;
    }

    public static final String cameraPhotoPath() {
        return WebViewHolder.cameraPhotoPath;
    }

    public static final ValueCallback filePathCallback() {
        return WebViewHolder.filePathCallback;
    }

    public static final void setFilePathCallback(ValueCallback value) {
        WebViewHolder.filePathCallback = value;
    }

    public static final ValueCallback uploadMessage() {
        return WebViewHolder.uploadMessage;
    }

    public static final void setUploadMessage(ValueCallback value) {
        WebViewHolder.uploadMessage = value;
    }

}
