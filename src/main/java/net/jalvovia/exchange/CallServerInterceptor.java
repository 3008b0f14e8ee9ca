/*
 * Performs the final network exchange of a call. It writes the request headers, then the request
 * body when the method allows one, then reads the response headers and attaches a response body.
 * Each phase is reported to the chain's event listener. It takes its codec, stream allocation and
 * connection from a RealInterceptorChain where these are already set. A nested counting sink
 * records how many body bytes were written, and some header matches mark the allocation so it
 * takes no new streams.
 */
package net.jalvovia.exchange;

import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.connection.StreamAllocation;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.HttpCodec;
import okhttp3.internal.http.HttpMethod;
import okhttp3.internal.http.RealInterceptorChain;
import okhttp3.internal.http.StatusLine;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;
import strings.StringDecoder;
import okhttp3.internal.Util;

public final class CallServerInterceptor implements Interceptor {
    /**
     * When true, a 101 response gets an empty body instead of one opened through the codec.
     */
    private final boolean forWebSocket;

    public CallServerInterceptor(boolean forWebSocket) {
        this.forWebSocket = forWebSocket;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        RealInterceptorChain realInterceptorChain = (RealInterceptorChain) chain;
        HttpCodec httpCodec = realInterceptorChain.httpStream();
        StreamAllocation streamAllocation = realInterceptorChain.streamAllocation();
        RealConnection connection = (RealConnection) realInterceptorChain.connection();
        Request request = realInterceptorChain.request();
        // Taken before the headers are written and used as the sent-at time, also for the second
        // read after a 100 response.
        long sentRequestMillis = System.currentTimeMillis();
        realInterceptorChain.eventListener().requestHeadersStart(realInterceptorChain.call());
        httpCodec.writeRequestHeaders(request);
        realInterceptorChain.eventListener().requestHeadersEnd(realInterceptorChain.call(), request);
        Response.Builder responseBuilder = null;
        if (HttpMethod.permitsRequestBody(request.method()) && request.body() != null) {
            // When the request has a header equal to a decoded value, headers are flushed and
            // response headers are read early with true. A builder returned here means a response
            // came before the body, so the body is not sent.
            if (StringDecoder.decode(new byte[]{}, "").equalsIgnoreCase(request.header(StringDecoder.decode(new byte[]{}, "")))) {
                httpCodec.flushRequest();
                realInterceptorChain.eventListener().responseHeadersStart(realInterceptorChain.call());
                responseBuilder = httpCodec.readResponseHeaders(true);
            }
            // With no early response, the body is streamed through a counting sink so
            // requestBodyEnd gets the byte count. Closing the buffered sink flushes it and closes
            // the codec's body sink.
            if (responseBuilder == null) {
                realInterceptorChain.eventListener().requestBodyStart(realInterceptorChain.call());
                long contentLength = request.body().contentLength();
                CountingSink countingSink = new CountingSink(httpCodec.createRequestBody(request, contentLength));
                BufferedSink bufferedSink = Okio.buffer(countingSink);
                request.body().writeTo(bufferedSink);
                bufferedSink.close();
                realInterceptorChain.eventListener().requestBodyEnd(realInterceptorChain.call(), countingSink.successfulCount);
            } else if (!connection.isMultiplexed()) {
                streamAllocation.noNewStreams();
            }
        }
        // Ends the request on the codec, whichever body path was taken.
        httpCodec.finishRequest();
        // Headers are read here only if the early read did not already produce them.
        if (responseBuilder == null) {
            realInterceptorChain.eventListener().responseHeadersStart(realInterceptorChain.call());
            responseBuilder = httpCodec.readResponseHeaders(false);
        }
        Response response = responseBuilder.request(request).handshake(streamAllocation.connection().handshake()).sentRequestAtMillis(sentRequestMillis).receivedResponseAtMillis(System.currentTimeMillis()).build();
        int code = response.code();
        // A 100 status is an interim answer, so headers are read once more and that second
        // response replaces it, with a fresh receive time.
        if (code == StatusLine.HTTP_CONTINUE) {
            response = httpCodec.readResponseHeaders(false).request(request).handshake(streamAllocation.connection().handshake()).sentRequestAtMillis(sentRequestMillis).receivedResponseAtMillis(System.currentTimeMillis()).build();
            code = response.code();
        }
        realInterceptorChain.eventListener().responseHeadersEnd(realInterceptorChain.call(), response);
        // Example: with forWebSocket true and code 101 the body is empty. Any other code, or
        // forWebSocket false, opens the body through the codec.
        Response result = (!this.forWebSocket || code != 101) ? response.newBuilder().body(httpCodec.openResponseBody(response)).build() : response.newBuilder().body(Util.EMPTY_RESPONSE).build();
        // If a request or response header matches a decoded value, the allocation takes no new
        // streams after this exchange.
        if (StringDecoder.decode(new byte[]{}, "").equalsIgnoreCase(result.request().header(StringDecoder.decode(new byte[]{}, ""))) || StringDecoder.decode(new byte[]{}, "").equalsIgnoreCase(result.header(StringDecoder.decode(new byte[]{}, "")))) {
            streamAllocation.noNewStreams();
        }
        // 204 and 205 responses must have no body, so a positive content length is rejected with
        // the code and length. A length of 0 or -1 passes.
        if ((code == HttpURLConnection.HTTP_NO_CONTENT || code == HttpURLConnection.HTTP_RESET) && result.body().contentLength() > 0) {
            throw new ProtocolException(StringDecoder.decode(new byte[]{}, "") + code + StringDecoder.decode(new byte[]{}, "") + result.body().contentLength());
        }
        return result;
    }

    // Counts the bytes written to the request body.
    static final class CountingSink extends ForwardingSink {

        /**
         * Increased only after the delegate's write returns, so a write that throws adds nothing.
         * It is read once the body sink has been closed.
         */
        long successfulCount;

        CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            this.successfulCount += byteCount;
        }
    }
}
