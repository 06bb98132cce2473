/*
 * Adapts an OkHttp WebSocket to the library's WebSocketClient: connect opens the socket with the
 * stored client and request, send and close forward to it, and a nested handler turns OkHttp's
 * callbacks into calls on the library listener. The socket field is assigned only in connect, so
 * every other method needs connect to have run first.
 */
package io.prilazo.lib.network;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;

import java.nio.ByteBuffer;

import okio.ByteString;

public class OkHttpWebSocketClient implements WebSocketClient {

    /**
     * Assigned on each connect call and never cleared.
     */
    private WebSocket webSocket;

    private final OkHttpClient connection;

    private final Request request;

    private final WebSocketListener listener;

    public OkHttpWebSocketClient(OkHttpClient connection, Request request, WebSocketListener listener) {
        this.connection = connection;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void cancel(int code, String reason) {
        // Drops the socket without a closing handshake, then reports the given code and reason to
        // the listener directly.
        webSocket.cancel();
        listener.onClose(code, reason);
    }

    @Override
    public void close() {
        // 1000 is the normal-closure status defined by the WebSocket protocol.
        webSocket.close(1000, "Close");
    }

    @Override
    public void connect() {
        webSocket = connection.newWebSocket(request, new WebSocketHandler(listener));
    }

    @Override
    public void send(byte[] bytes) {
        webSocket.send(ByteString.of(bytes));
    }

    @Override
    public void close(int code, String reason) {
        webSocket.close(code, reason);
    }

    @Override
    public void send(String msg) {
        webSocket.send(msg);
    }

    /**
     * Keeps only the library listener; OkHttp's socket and response arguments are not passed on.
     */
    private static class WebSocketHandler extends okhttp3.WebSocketListener {

        private final WebSocketListener listener;

        private WebSocketHandler(WebSocketListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            listener.onClose(code, reason);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            // Only the throwable reaches the listener; any failure response is discarded.
            listener.onError(t);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            listener.onMessage(text);
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            // Binary frames are copied into a byte array and wrapped, so the listener gets a
            // buffer positioned at its start.
            listener.onMessage(ByteBuffer.wrap(bytes.toByteArray()));
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            listener.onOpen();
        }
    }
}
