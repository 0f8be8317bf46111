/*
 * Calls a JavaScript function in the page shown by a WebView. invokeJs builds a "javascript:" URL
 * with each argument turned into a quoted string and loads it. All of this runs inside
 * activity.runOnUiThread, because WebView must be used on the UI thread.
 */
package com.tj.tjbase.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

public class JSTool {
    protected Activity activity;
    private WebView webView;

    public JSTool(Activity act, WebView webView) {
        this.activity = act;
        this.webView = webView;
    }

    /**
     * For example, invokeJs("show", 1, "a'b") loads javascript:show('1','a\'b'), and invokeJs("f")
     * loads javascript:f().
     */
    public void invokeJs(final String action, final Object... params) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty action is checked inside the Runnable, so nothing is loaded and no
                // error is raised.
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                StringBuffer buffer = new StringBuffer("javascript:" + action + "(");
                StringBuffer parameterStr = new StringBuffer("");
                // A null params array adds no arguments, and a null element becomes the text
                // 'null' through String.valueOf.
                if (params != null) {
                    for (int i = 0; i < params.length; i++) {
                        // escape so a parameter cannot leave its single-quoted JS string literal
                        String value = String.valueOf(params[i]).replace("\\", "\\\\").replace("'", "\\'")
                                .replace("\n", "\\n").replace("\r", "\\r")
                                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
                        // Each argument ends with a comma; the last one is removed below before
                        // the closing parenthesis.
                        parameterStr.append("'" + value + "',");
                    }
                }
                if (!TextUtils.isEmpty(parameterStr.toString())) {
                    buffer.append(parameterStr.deleteCharAt(parameterStr.length() - 1));
                }
                final StringBuffer sbf = buffer.append(")");
                // With no WebView the script is built but never loaded.
                if (webView != null) {
                    String script = sbf.toString();
                    Log.i("JSTool", "script:" + script);
                    webView.loadUrl(script);
                }
            }
        });
    }
}
