/*
 * Builds an OkHttpEngine from a config: a fresh client receives the config's proxy settings, if
 * any, and the engine keeps both client and config.
 */
package io.prilazo.lib.network;

import okhttp3.OkHttpClient;

public class OkHttpEngineFactory implements HttpEngineFactory {

    @Override
    public HttpEngine create(HttpEngineConfig httpEngineSettings) {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();

        OkHttpUtils.injectProxySetting(httpEngineSettings.getProxy(), okHttpClientBuilder);

        OkHttpClient client = okHttpClientBuilder.build();

        return new OkHttpEngine(client, httpEngineSettings);
    }

    @Override
    public EngineType getEngineType() {
        // Identifies this factory's engines as the OkHttp kind.
        return EngineType.OKHTTP;
    }
}
