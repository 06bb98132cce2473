/*
 * Creates one WebSocket client per URL, each on its own newly built OkHttp client with the
 * config's proxy and optional SSL socket factory; no socket opens until the returned client's
 * connect is called.
 */
package io.prilazo.lib.network;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkHttpWebSocketEngine implements WebSocketEngine {

    private final WebSocketEngineConfig config;

    public OkHttpWebSocketEngine(WebSocketEngineConfig config) {
        this.config = config;
    }

    @Override
    public WebSocketClient create(String url, WebSocketListener listener) throws IllegalAccessException {

        OkHttpClient.Builder connectionBuilder = new OkHttpClient.Builder();
        Request.Builder requestBuilder = new Request.Builder().url(url);

        OkHttpUtils.injectProxySetting(config.getProxy(), connectionBuilder);

        // Without a factory in the config, the builder keeps its default TLS settings.
        if (config.getSslSocketFactory() != null) {
            connectionBuilder.sslSocketFactory(config.getSslSocketFactory());
        }

        return new OkHttpWebSocketClient(connectionBuilder.build(), requestBuilder.build(), listener);
    }

    @Override
    public boolean isPingListenerSupported() {
        // This engine always reports that it offers no ping listener.
        return false;
    }
}
