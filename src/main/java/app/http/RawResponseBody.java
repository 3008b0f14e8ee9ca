/*
 * Wraps an already-open source as an OkHttp response body, reporting a media type and length given
 * by the caller instead of reading them from the stream. All three values are fixed at
 * construction, and the source is handed out as is.
 */
package app.http;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;

public final class RawResponseBody extends ResponseBody {
    private final long contentLength;
    @nullness.Nullable2
    private final String mediaType;
    private final BufferedSource source;

    public RawResponseBody(@nullness.Nullable2 String mediaType, long contentLength, BufferedSource source) {
        this.mediaType = mediaType;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public MediaType contentType() {
        String mediaType = this.mediaType;
        // Parsed on every call; a null media type yields null, and so does a string that
        // MediaType.parse cannot read.
        if (mediaType != null) {
            return MediaType.parse(mediaType);
        }
        return null;
    }

    @Override
    public long contentLength() {
        return this.contentLength;
    }

    @Override
    public BufferedSource source() {
        return this.source;
    }
}
