/*
 * Response body that returns a given buffered source and content length unchanged, and keeps its
 * media type as a string that is parsed on each contentType call.
 */
package net.jalvovia.exchange;

import nullness.Nullable2;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;

public final class StreamResponseBody extends ResponseBody {

    @Nullable2
    private final String mediaType;

    private final long contentLength;

    private final BufferedSource source;

    public StreamResponseBody(@Nullable2 String mediaType, long contentLength, BufferedSource source) {
        this.mediaType = mediaType;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public MediaType contentType() {
        // With no media type string, no content type is reported.
        if (this.mediaType != null) {
            return MediaType.parse(this.mediaType);
        }
        return null;
    }

    @Override
    public BufferedSource source() {
        return this.source;
    }

    @Override
    public long contentLength() {
        return this.contentLength;
    }
}
