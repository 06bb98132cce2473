/*
 * Static helpers shared by the HTTP and WebSocket engines: one applies a proxy and optional basic
 * proxy credentials to a client builder, the other converts the library's HttpRequest into an
 * OkHttp Request with its method, body and every header value.
 */
package io.prilazo.lib.network;

import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.Map;

public class OkHttpUtils {

    public static void injectProxySetting(ProxyConfig proxyConfig, OkHttpClient.Builder okHttpClientBuilder) {
        // A null config leaves the builder with no proxy setting at all.
        if (proxyConfig != null) {

            // The proxy type is always HTTP, regardless of host or port.
            Proxy okHttpProxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyConfig.getHost(), proxyConfig.getPort()));
            okHttpClientBuilder.proxy(okHttpProxy);

            if (proxyConfig.getUsername() != null && proxyConfig.getAuthType() == ProxyAuthType.BASIC) {
                // only support BASIC auth
                final String proxyUsername = proxyConfig.getUsername();
                final String proxyPassword = proxyConfig.getPassword();
                // The lambda runs per use and returns a copy of the chain's request carrying a
                // Proxy-Authorization value built from the captured username and password.
                okHttpClientBuilder.M((route, chain) -> {
                    String credential = Credentials.basic(proxyUsername, proxyPassword);
                    return chain.request().newBuilder()
                            .e("Proxy-Authorization", credential)
                            .build();
                });
            }
        }
    }

    public static Request toOkhttpRequest(HttpRequest ablyRequest) {
        Request.Builder okhttpBuilder = new Request.Builder()
                .url(ablyRequest.getUrl());


        // With no body in the source request, null is handed to method.
        RequestBody body = ablyRequest.getBody() != null
                ? RequestBody.create(ablyRequest.getBody().getContent(),
                        MediaType.g(ablyRequest.getBody().getContentType()))
                : null;

        okhttpBuilder.method(ablyRequest.getMethod(), body);

        // Each value is passed on its own, so a name mapped to two values produces two calls with
        // that name, and an empty value list adds nothing.
        for (Map.Entry<String, List<String>> header : ablyRequest.getHeaders().entrySet()) {
            String name = header.getKey();
            for (String value : header.getValue()) {
                okhttpBuilder.a(name, value);
            }
        }
        return okhttpBuilder.build();

    }

}
