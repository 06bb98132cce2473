/*
 * Wraps one OkHttp call and runs it synchronously, copying status code, message, headers and an
 * optional body into the library's HttpResponse. Connection-level failures become
 * FailedConnectionException and any other I/O error a RuntimeException; cancel forwards to the
 * underlying call.
 */
package io.prilazo.lib.network;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class OkHttpCall implements HttpCall {

    private final Call call;

    public OkHttpCall(Call call) {
        this.call = call;
    }

    @Override
    public void cancel() {
        call.cancel();
    }

    @Override
    public HttpResponse execute() {

        // Runs through Firebase Performance's wrapper so the request is measured;
        // try-with-resources closes the response only after the body bytes have been copied into
        // the builder.
        try (Response okResponse = FirebasePerfOkHttpClient.execute(call)) {
            return HttpResponse.builder()
                    .headers(okResponse.v().toMultimap())
                    .code(okResponse.code())
                    .message(okResponse.message())
                    .body(buildHttpBody(okResponse))
                    .build();
        } catch (ConnectException | SocketTimeoutException | UnknownHostException | NoRouteToHostException e) {
            // Unknown host, refused connection, timeout and unreachable route are grouped so
            // callers can tell a lost network apart from other I/O failures.
            throw new FailedConnectionException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

    }

    private HttpBody buildHttpBody(Response okResponse) throws IOException {
        try (ResponseBody responseBody = okResponse.body()) {

            // A missing body and a body without a content type both end in a null HttpBody; for
            // example, a response with bytes but no Content-Type header gives no body.
            MediaType contentType = responseBody != null ? responseBody.contentType() : null;

            if (contentType != null) {
                return new HttpBody(contentType.toString(), responseBody.bytes());
            }

            return null;
        }
    }
}
