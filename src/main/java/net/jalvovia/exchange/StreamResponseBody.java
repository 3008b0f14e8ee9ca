package net.jalvovia.exchange;

import annotations.Nullable;

import http.ContentType;
import http.HttpBody;

import stream.BufferedDataSource;

public final class StreamResponseBody extends HttpBody {

    @Nullable
    private final String mediaType;

    private final long contentLength;

    private final BufferedDataSource source;

    public StreamResponseBody(@Nullable String mediaType, long contentLength, BufferedDataSource source) {
        this.mediaType = mediaType;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public ContentType contentType() {
        String str = this.mediaType;
        if (str != null) {
            return ContentType.parse(str);
        }
        return null;
    }

    @Override
    public BufferedDataSource source() {
        return this.source;
    }

    @Override
    public long contentLength() {
        return this.contentLength;
    }
}
