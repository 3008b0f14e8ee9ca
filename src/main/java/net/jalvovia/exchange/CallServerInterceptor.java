package net.jalvovia.exchange;

import com.appsflyer.events.okhttp3.internal.connection.NwszHUi_box;
import com.appsflyer.events.okhttp3.internal.connection.dYBHnZd_box;

import http.HttpInterceptor;
import http.HttpRequest;
import http.HttpResponse;

import java.io.IOException;
import java.net.ProtocolException;

import stream.BufferedDataSink;
import stream.DataBuffer;
import stream.DataSink;
import stream.DelegatingSink;
import stream.Streams;
import strings.StringDecoder;
import util.HttpUtils;

public final class CallServerInterceptor implements HttpInterceptor {
    private final boolean forWebSocket;

    public CallServerInterceptor(boolean forWebSocket) {
        this.forWebSocket = forWebSocket;
    }

    @Override
    public HttpResponse intercept(HttpInterceptor.Chain chain) throws IOException {
        InterceptorChain realInterceptorChain = (InterceptorChain) chain;
        HttpCodec httpCodec = realInterceptorChain.httpCodec();
        dYBHnZd_box streamAllocation = realInterceptorChain.streamAllocation();
        NwszHUi_box connection = (NwszHUi_box) realInterceptorChain.connection();
        HttpRequest request = realInterceptorChain.request();
        long currentTimeMillis = System.currentTimeMillis();
        realInterceptorChain.eventListener().requestHeadersStart(realInterceptorChain.call());
        httpCodec.writeRequestHeaders(request);
        realInterceptorChain.eventListener().requestHeadersEnd(realInterceptorChain.call(), request);
        HttpResponse.Builder responseBuilder = null;
        if (HttpMethod.permitsRequestBody(request.method()) && request.body() != null) {
            if (StringDecoder.decode(new byte[]{}, "").equalsIgnoreCase(request.header(StringDecoder.decode(new byte[]{}, "")))) {
                httpCodec.flushRequest();
                realInterceptorChain.eventListener().responseHeadersStart(realInterceptorChain.call());
                responseBuilder = httpCodec.readResponseHeaders(true);
            }
            if (responseBuilder == null) {
                realInterceptorChain.eventListener().requestBodyStart(realInterceptorChain.call());
                long contentLength = request.body().contentLength();
                CountingSink countingSink = new CountingSink(httpCodec.createRequestBody(request, contentLength));
                BufferedDataSink bufferedSink = Streams.buffer(countingSink);
                request.body().writeTo(bufferedSink);
                bufferedSink.close();
                realInterceptorChain.eventListener().requestBodyEnd(realInterceptorChain.call(), countingSink.successfulCount);
            } else if (!connection.isMultiplexed()) {
                streamAllocation.noNewStreams();
            }
        }
        httpCodec.finishRequest();
        if (responseBuilder == null) {
            realInterceptorChain.eventListener().responseHeadersStart(realInterceptorChain.call());
            responseBuilder = httpCodec.readResponseHeaders(false);
        }
        HttpResponse response = responseBuilder.request(request).handshake(streamAllocation.HQRNJPq_box().EnbmUad_box()).sentRequestAtMillis(currentTimeMillis).receivedResponseAtMillis(System.currentTimeMillis()).build();
        int code = response.code();
        if (code == 100) {
            response = httpCodec.readResponseHeaders(false).request(request).handshake(streamAllocation.HQRNJPq_box().EnbmUad_box()).sentRequestAtMillis(currentTimeMillis).receivedResponseAtMillis(System.currentTimeMillis()).build();
            code = response.code();
        }
        realInterceptorChain.eventListener().responseHeadersEnd(realInterceptorChain.call(), response);
        HttpResponse result = (!this.forWebSocket || code != 101) ? response.newBuilder().body(httpCodec.openResponseBody(response)).build() : response.newBuilder().body(HttpUtils.EMPTY_RESPONSE).build();
        if (StringDecoder.decode(new byte[]{}, "").equalsIgnoreCase(result.request().header(StringDecoder.decode(new byte[]{}, ""))) || StringDecoder.decode(new byte[]{}, "").equalsIgnoreCase(result.header(StringDecoder.decode(new byte[]{}, "")))) {
            streamAllocation.noNewStreams();
        }
        if ((code == 204 || code == 205) && result.body().contentLength() > 0) {
            throw new ProtocolException(StringDecoder.decode(new byte[]{}, "") + code + StringDecoder.decode(new byte[]{}, "") + result.body().contentLength());
        }
        return result;
    }

    // Counts the bytes written to the request body.
    static final class CountingSink extends DelegatingSink {

        long successfulCount;

        CountingSink(DataSink delegate) {
            super(delegate);
        }

        @Override
        public void write(DataBuffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            this.successfulCount += byteCount;
        }
    }
}
