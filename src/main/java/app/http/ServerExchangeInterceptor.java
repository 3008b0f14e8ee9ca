/*
 * Performs the network exchange for one call: it writes the request headers, streams the request
 * body when there is one, then reads the response headers and attaches a response body, reporting
 * each phase to the call's event listener. It casts the chain to RealInterceptorChain and takes
 * the codec, stream allocation and connection from it, so those must already be set up. Steps run
 * in a fixed order: headers, body, finishRequest, response headers, response body. Response
 * headers are read before finishRequest only on the early-read path.
 */
package app.http;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.HttpCodec;
import okhttp3.internal.http.HttpMethod;
import okhttp3.internal.http.RealInterceptorChain;

import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.connection.StreamAllocation;

import java.io.IOException;
import java.net.ProtocolException;

import strings.StringDecoder;

public final class ServerExchangeInterceptor implements Interceptor {
    private final boolean forWebSocket;

    public ServerExchangeInterceptor(boolean forWebSocket) {
        this.forWebSocket = forWebSocket;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        RealInterceptorChain realInterceptorChain = (RealInterceptorChain) chain;
        HttpCodec httpCodec = realInterceptorChain.httpStream();
        StreamAllocation streamAllocation = realInterceptorChain.streamAllocation();
        RealConnection connection = (RealConnection) realInterceptorChain.connection();
        Request request = realInterceptorChain.request();
        // Taken before any bytes are written, and used as the sent time of both an interim and the
        // final response.
        long currentTimeMillis = System.currentTimeMillis();
        realInterceptorChain.eventListener().requestHeadersStart(realInterceptorChain.call());
        httpCodec.writeRequestHeaders(request);
        realInterceptorChain.eventListener().requestHeadersEnd(realInterceptorChain.call(), request);
        // Stays null unless response headers are read early below; a non-null builder then means
        // the request body is not written.
        Response.Builder responseBuilder = null;
        if (HttpMethod.permitsRequestBody(request.method()) && request.body() != null) {
            // When this request header matches the decoded value, the headers are flushed and the
            // response headers read with true; if that returns null, the body is still written as
            // usual.
            if (StringDecoder.decode(new byte[]{}, "").equalsIgnoreCase(request.header(StringDecoder.decode(new byte[]{}, "")))) {
                httpCodec.flushRequest();
                realInterceptorChain.eventListener().responseHeadersStart(realInterceptorChain.call());
                responseBuilder = httpCodec.readResponseHeaders(true);
            }
            if (responseBuilder == null) {
                realInterceptorChain.eventListener().requestBodyStart(realInterceptorChain.call());
                long contentLength = request.body().contentLength();
                // The counting wrapper lets requestBodyEnd report how many bytes reached the
                // codec; closing the buffered sink flushes it and closes the codec's body sink.
                CountingSink countingSink = new CountingSink(httpCodec.createRequestBody(request, contentLength));
                BufferedSink bufferedSink = Okio.buffer(countingSink);
                request.body().writeTo(bufferedSink);
                bufferedSink.close();
                realInterceptorChain.eventListener().requestBodyEnd(realInterceptorChain.call(), countingSink.successfulCount);
            } else if (!connection.isMultiplexed()) {
                streamAllocation.noNewStreams();
            }
        }
        // Runs on every path, whether or not a body was sent.
        httpCodec.finishRequest();
        if (responseBuilder == null) {
            realInterceptorChain.eventListener().responseHeadersStart(realInterceptorChain.call());
            responseBuilder = httpCodec.readResponseHeaders(false);
        }
        Response response = responseBuilder.request(request).handshake(streamAllocation.connection().handshake()).sentRequestAtMillis(currentTimeMillis).receivedResponseAtMillis(System.currentTimeMillis()).build();
        int code = response.code();
        // An interim 100 response is skipped by reading the headers of the final one.
        if (code == 100) {
            response = httpCodec.readResponseHeaders(false).request(request).handshake(streamAllocation.connection().handshake()).sentRequestAtMillis(currentTimeMillis).receivedResponseAtMillis(System.currentTimeMillis()).build();
            code = response.code();
        }
        realInterceptorChain.eventListener().responseHeadersEnd(realInterceptorChain.call(), response);
        // A 101 on a websocket call gets an empty body, so the codec's stream is not opened as the
        // response body.
        if (this.forWebSocket && code == 101) {
            response = response.newBuilder().body(okhttp3.internal.Util.EMPTY_RESPONSE).build();
        } else {
            response = response.newBuilder().body(httpCodec.openResponseBody(response)).build();
        }
        // If either the request or the response carries this header with the decoded value, the
        // connection takes no new streams after this one.
        if (StringDecoder.decode(new byte[]{}, "").equalsIgnoreCase(response.request().header(StringDecoder.decode(new byte[]{}, ""))) || StringDecoder.decode(new byte[]{}, "").equalsIgnoreCase(response.header(StringDecoder.decode(new byte[]{}, "")))) {
            streamAllocation.noNewStreams();
        }
        // Returns unless a 204 or 205 claims a positive body length: a 204 with length 0 or -1 is
        // returned, while a 204 with length 12 throws a ProtocolException naming the code and
        // length.
        if ((code != 204 && code != 205) || response.body().contentLength() <= 0) {
            return response;
        }
        StringBuilder message = new StringBuilder(StringDecoder.decode(new byte[]{}, ""));
        message.append(code);
        message.append(StringDecoder.decode(new byte[]{}, ""));
        message.append(response.body().contentLength());
        throw new ProtocolException(message.toString());
    }

    // Counts the bytes written through to the request body sink.
    static final class CountingSink extends ForwardingSink {
        /**
         * Added to only after the delegate's write returns, so a write that throws is not counted.
         */
        long successfulCount;

        CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(okio.Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            this.successfulCount += byteCount;
        }
    }
}
