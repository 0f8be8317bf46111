package com.tj.websocket;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The live room's barrage (弹幕) socket. Started with the room id ("anchor_live_id") and the
 * barrage server url ("barrage_node_url"), it joins the room's channel
 * (url?liveroomId=ID) and broadcasts every message received as "WEBSOCKET_ACTION" with the text in
 * "message", inside this app only. sendMsg sends a node to the room; a message that needs review
 * (needExamine) is held by the server instead of relayed. A dropped connection is opened again
 * after RECONNECT_DELAY ms until closeWebsocket.
 */
public class WebSocketService2 extends Service {
    private static final String TAG = "WebSocketService2";
    public static final String ACTION = "WEBSOCKET_ACTION";
    private static final long RECONNECT_DELAY = 5000;

    private static WebSocketService2 running;
    private static WebSocket webSocket;
    private static boolean closed;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String url;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            int liveroomId = intent.getIntExtra("anchor_live_id", 0);
            String node = intent.getStringExtra("barrage_node_url");
            if (node != null && !node.isEmpty() && liveroomId > 0) {
                url = node + (node.contains("?") ? "&" : "?") + "liveroomId=" + liveroomId;
                running = this;
                closed = false;
                connect();
            }
        }
        return START_NOT_STICKY;
    }

    private void connect() {
        if (webSocket != null) {
            webSocket.cancel();
        }
        try {
            webSocket = client.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
                @Override
                public void onMessage(WebSocket socket, String text) {
                    Intent intent = new Intent(ACTION);
                    intent.setPackage(getPackageName());
                    intent.putExtra("message", text);
                    sendBroadcast(intent);
                }

                @Override
                public void onClosing(WebSocket socket, int code, String reason) {
                    socket.close(1000, null);
                    if (!closed && socket == webSocket) {
                        handler.postDelayed(WebSocketService2.this::connect, RECONNECT_DELAY);
                    }
                }

                @Override
                public void onFailure(WebSocket socket, Throwable t, Response response) {
                    Log.w(TAG, "barrage socket failed: " + t);
                    if (!closed && socket == webSocket) {
                        handler.postDelayed(WebSocketService2.this::connect, RECONNECT_DELAY);
                    }
                }
            });
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "bad barrage url " + url);
        }
    }

    /**
     * Sends a barrage node (JSON of BarrageNodeContent) to the room. Nothing is sent while no
     * socket is open.
     */
    public static void sendMsg(Context context, String msg, boolean needExamine) {
        if (webSocket == null) {
            return;
        }
        try {
            JSONObject node = new JSONObject();
            node.put("needExamine", needExamine);
            node.put("content", new JSONObject(msg));
            webSocket.send(node.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the socket; with stopReconnect the service no longer reopens it.
     */
    public static void closeWebsocket(boolean stopReconnect) {
        closed = stopReconnect;
        if (running != null) {
            running.handler.removeCallbacksAndMessages(null);
        }
        if (webSocket != null) {
            webSocket.close(1000, "closed");
            webSocket = null;
        }
        if (!stopReconnect && running != null) {
            running.handler.postDelayed(running::connect, RECONNECT_DELAY);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        closeWebsocket(true);
        if (running == this) {
            running = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
