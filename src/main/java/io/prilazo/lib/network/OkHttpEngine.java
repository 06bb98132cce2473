/*
 * Turns each HttpRequest into an OkHttp call on a client carrying that request's timeouts and
 * wraps it in OkHttpCall; whether a proxy is used is read from the stored config.
 */
package io.prilazo.lib.network;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

public class OkHttpEngine implements HttpEngine {

    private final OkHttpClient client;

    private final HttpEngineConfig config;

    public OkHttpEngine(OkHttpClient client, HttpEngineConfig config) {
        this.client = client;
        this.config = config;
    }

    @Override
    public HttpCall call(HttpRequest request) {

        // The builder is derived from client, so each request's timeouts apply to its own call
        // without changing client for others.
        final Call call = client.newBuilder()
                .e(request.getHttpOpenTimeout(), TimeUnit.MILLISECONDS) // connect
                .N(request.getHttpReadTimeout(), TimeUnit.MILLISECONDS) // read
                .build().newCall(OkHttpUtils.toOkhttpRequest(request));

        return new OkHttpCall(call);
}

    @Override
    public boolean isUsingProxy() {
        // True only when the config holds a proxy, which the factory applied to the client.
        return config.getProxy() != null;
    }
}
