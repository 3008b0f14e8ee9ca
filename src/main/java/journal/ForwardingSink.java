/*
 * Subclasses learn of a failure only through onException, since write, flush and close swallow
 * every IOException; hasErrors belongs to the instance and never resets.
 */
package journal;

import okio.Buffer;
import okio.Sink;

import java.io.IOException;

/** Passes writes on to its delegate; after the first IOException it drops the rest and reports that one to onException. */
class ForwardingSink extends okio.ForwardingSink {
    private boolean hasErrors;

    ForwardingSink(Sink delegate) {
        super(delegate);
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        if (hasErrors) {
            // The bytes are still consumed, as Okio's Sink contract requires a write to take
            // byteCount bytes from source.
            source.skip(byteCount);
            return;
        }
        try {
            super.write(source, byteCount);
        } catch (IOException e) {
            failed(e);
        }
    }

    @Override
    public void flush() throws IOException {
        if (hasErrors) {
            return;
        }
        try {
            super.flush();
        } catch (IOException e) {
            failed(e);
        }
    }

    @Override
    public void close() throws IOException {
        // Close always reaches the delegate, even after an earlier failure.
        try {
            super.close();
        } catch (IOException e) {
            failed(e);
        }
    }

    private void failed(IOException e) {
        if (!hasErrors) {
            hasErrors = true;
            onException(e);
        }
    }

    protected void onException(IOException e) {
    }
}
