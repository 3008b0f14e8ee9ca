package app.io;

import okio.Buffer;

import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Moves bytes between a FileChannel at a file offset and an okio Buffer, looping because one
 * transfer may move fewer bytes than requested.
 */
final class FileChannelCopier {
  private final FileChannel channel;

  FileChannelCopier(FileChannel channel) {
    this.channel = channel;
  }

  public void copyFrom(long position, Buffer source, long length) throws IOException {
	  // The buffer must already hold every byte to copy; asking for 10 bytes from a 6-byte buffer
	  // throws before anything is written.
	  if (length < 0 || length > source.size()) {
		  throw new IndexOutOfBoundsException();
	  }
	  while (length > 0) {
		  long written = channel.transferFrom(source, position, length);
		  position += written;
		  length -= written;
	  }
  }

  public void copyTo(long position, Buffer target, long length) throws IOException {
    if (length < 0) throw new IndexOutOfBoundsException();
    while (length > 0) {
      long read = channel.transferTo(position, length, target);
      position += read;
      length -= read;
    }
  }
}
