package app.http;

import httpclient.MediaType;
import httpclient.ResponseBody;

import streams.BufferedSource;

public final class RawResponseBody extends ResponseBody {
    private final long contentLength;
    @annotations.Nullable
    private final String mediaType;
    private final BufferedSource source;

    public RawResponseBody(@annotations.Nullable String mediaType, long contentLength, BufferedSource source) {
        this.mediaType = mediaType;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public MediaType contentType() {
        String mediaType = this.mediaType;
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
