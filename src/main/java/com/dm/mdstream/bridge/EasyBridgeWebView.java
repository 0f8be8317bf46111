package com.dm.mdstream.bridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.dm.logger.Logger;
import com.dm.mdstream.bridge.handler.BaseBridgeHandler;
import com.dm.mdstream.bridge.model.ShareInfo;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * WebView with a two-way bridge to its page.
 * <p>
 * Page to native: the page calls {@code window.EasyBridgeNative.callHandler(handlerName, data, callbackId)}
 * with its data URL-encoded. On the main thread the policy checker is asked with the page url and the
 * data, then the handler registered under that name runs; what it passes to its callback goes back as
 * {@code EasyBridge.onNativeResult(callbackId, result)}, the result as a JSON value.
 * <p>
 * Native to page: {@link #callHandler} runs {@code EasyBridge.callHandlerFromNative(handlerName, data, callbackId)};
 * the page answers with {@code window.EasyBridgeNative.sendResult(callbackId, result)}.
 */
public class EasyBridgeWebView extends WebView {
    /** Name of the native object in the page's window. */
    public static final String BRIDGE_NAME = "EasyBridgeNative";

    private final Map<String, BaseBridgeHandler> handlers = new HashMap<>();
    private final Map<String, ResultCallBack> responseCallbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    private int callbackCount;
    private boolean debuggable;
    private SecurityPolicyChecker policyChecker;

    private OnDismissPageListener dismissPageListener;
    private OnWebTitleGotListener webTitleGotListener;
    private OnWebShareInfoGotListener webShareInfoGotListener;
    private OnRefreshEnabledListener refreshEnabledListener;
    private OnPullDownRefreshDoneListener pullDownRefreshDoneListener;

    @SuppressLint("SetJavaScriptEnabled")
    public EasyBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new BridgeInterface(), BRIDGE_NAME);
    }

    /**
     * A later handler with the same name replaces the earlier one.
     */
    public void registerHandler(BaseBridgeHandler handler) {
        handlers.put(handler.getHandlerName(), handler);
    }

    /**
     * Calls a handler of the page. The callback, if any, gets the page's answer as a String.
     */
    public void callHandler(String handlerName, String data, ResultCallBack callBack) {
        String callbackId = null;
        if (callBack != null) {
            callbackId = "native_" + (++callbackCount);
            responseCallbacks.put(callbackId, callBack);
        }
        sendToPage(String.format("EasyBridge.callHandlerFromNative(%s,%s,%s)",
                gson.toJson(handlerName), gson.toJson(data), gson.toJson(callbackId)));
    }

    public void setDebuggable(boolean debuggable) {
        this.debuggable = debuggable;
    }

    public void setPolicyChecker(SecurityPolicyChecker policyChecker) {
        this.policyChecker = policyChecker;
    }

    private void dispatch(String handlerName, String data, String callbackId) {
        String url = getUrl();
        if (debuggable) {
            Logger.d("call from page %s: [%s] %s", url, handlerName, data);
        }
        if (policyChecker != null && !policyChecker.check(url, data)) {
            Logger.e("call [%s] refused for %s", handlerName, url);
            return;
        }
        BaseBridgeHandler handler = handlers.get(handlerName);
        if (handler == null) {
            Logger.e("no handler named [%s]", handlerName);
            return;
        }
        handler.onCall(data, new ResultCallBack() {
            @Override
            public void onResult(Object result) {
                final String script = String.format("EasyBridge.onNativeResult(%s,%s)",
                        gson.toJson(callbackId), gson.toJson(result));
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        sendToPage(script);
                    }
                });
            }
        });
    }

    private void sendToPage(String script) {
        if (debuggable) {
            Logger.d("send to page: %s", script);
        }
        evaluateJavascript(script, null);
    }

    /**
     * The native object the page calls. WebView calls it on a background thread, so each call is
     * moved to the main thread.
     */
    public class BridgeInterface {

        @JavascriptInterface
        public void callHandler(final String handlerName, final String data, final String callbackId) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(handlerName, data, callbackId);
                }
            });
        }

        @JavascriptInterface
        public void sendResult(final String callbackId, final String result) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ResultCallBack callBack = responseCallbacks.remove(callbackId);
                    if (callBack != null) {
                        callBack.onResult(result);
                    }
                }
            });
        }
    }

    //********************************* what the page's handlers report *********************************

    public void setWebTitle(String title) {
        if (webTitleGotListener != null) {
            webTitleGotListener.onGotTitle(title);
        }
    }

    public void setEnablePullDownRefresh(boolean enabled) {
        if (refreshEnabledListener != null) {
            refreshEnabledListener.onEnabled(enabled);
        }
    }

    public void setPullDownRefreshDone(String tips) {
        if (pullDownRefreshDoneListener != null) {
            pullDownRefreshDoneListener.onDone(tips);
        }
    }

    public void setWebShareInfo(ShareInfo shareInfo) {
        if (webShareInfoGotListener != null) {
            webShareInfoGotListener.onGotShareInfo(shareInfo);
        }
    }

    public void setDismissPage() {
        if (dismissPageListener != null) {
            dismissPageListener.onPageDismissed();
        }
    }

    public void setDismissPageListener(OnDismissPageListener dismissPageListener) {
        this.dismissPageListener = dismissPageListener;
    }

    public void setWebTitleGotListener(OnWebTitleGotListener webTitleGotListener) {
        this.webTitleGotListener = webTitleGotListener;
    }

    public void setWebShareInfoGotListener(OnWebShareInfoGotListener webShareInfoGotListener) {
        this.webShareInfoGotListener = webShareInfoGotListener;
    }

    public void setRefreshEnabledListener(OnRefreshEnabledListener refreshEnabledListener) {
        this.refreshEnabledListener = refreshEnabledListener;
    }

    public void setPullDownRefreshDoneListener(OnPullDownRefreshDoneListener pullDownRefreshDoneListener) {
        this.pullDownRefreshDoneListener = pullDownRefreshDoneListener;
    }

    public interface OnDismissPageListener {
        void onPageDismissed();
    }

    public interface OnWebTitleGotListener {
        void onGotTitle(String title);
    }

    public interface OnWebShareInfoGotListener {
        void onGotShareInfo(ShareInfo shareInfo);
    }

    public interface OnRefreshEnabledListener {
        void onEnabled(boolean isEnabled);
    }

    public interface OnPullDownRefreshDoneListener {
        void onDone(String tips);
    }
}
