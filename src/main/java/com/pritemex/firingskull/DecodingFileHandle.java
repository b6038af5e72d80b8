/*
 * Wraps another FileHandle: metadata, directory operations, copies, moves and writes are passed
 * straight to handle, while read(int), readBytes, readString and every reader variant go through
 * read(). read() returns either the wrapped handle's raw stream or a KeyedInputStream built from
 * it and name. Handles returned by child, sibling, parent and list come directly from the wrapped
 * handle, so reads through them skip that choice. The superclass is built with no file of its own;
 * handle and name hold the state.
 */
package com.pritemex.firingskull;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

public final class DecodingFileHandle extends FileHandle {

  /**
   * Receives the forwarded calls and supplies the streams read() uses; fixed at construction.
   */
  private final FileHandle handle;
  /**
   * Checked by a.h.a in read() to choose the stream kind, and handed to KeyedInputStream when
   * wrapping.
   */
  private final String name;

  public DecodingFileHandle(FileHandle handle, String name) {
    super();

    a.a.b.d.b(handle, "handle");
    a.a.b.d.b(name, "name");

    this.handle = handle;
    this.name = name;
  }

  /**
   * Starting capacity for readBytes and readString: the wrapped file's length cast to int, or 512
   * when that is 0. So a 2048-byte file gives 2048, and an empty or unsized one gives 512. Both
   * callers grow past it as needed.
   */
  private int estimateLength(){
    int len = (int)length();
    return len == 0 ? 512 : len;
  }

  @Override
  public FileHandle child(String name) {
    a.a.b.d.b(name, "name");

    FileHandle result = handle.child(name);
    a.a.b.d.a(result, "handle!!.child(name)");
    return result;
  }

  @Override
  public void copyTo(FileHandle dest) {
    a.a.b.d.b(dest, "dest");

    handle.copyTo(dest);
  }

  @Override
  public boolean delete() {
    return handle.delete();
  }

  @Override
  public boolean deleteDirectory() {
    return handle.deleteDirectory();
  }

  @Override
  public void emptyDirectory() {
    handle.emptyDirectory();
  }

  @Override
  public void emptyDirectory(boolean preserveTree) {
    handle.emptyDirectory(preserveTree);
  }

  @Override
  public boolean equals(Object other) {
    // Decided by a.a.b.d.a on the wrapped handle and other, so name plays no part; hashCode
    // likewise comes only from handle.
    return a.a.b.d.a(handle, other);
  }

  @Override
  public boolean exists() {
    return handle.exists();
  }

  @Override
  public String extension() {
    String result = handle.extension();
    a.a.b.d.a(result, "handle!!.extension()");
    return result;
  }

  @Override
  public File file() {
    File result = handle.file();
    a.a.b.d.a(result, "handle!!.file()");
    return result;
  }

  @Override
  public int hashCode() {
    return handle.hashCode();
  }

  @Override
  public boolean isDirectory() {
    return handle.isDirectory();
  }

  @Override
  public long lastModified() {
    return handle.lastModified();
  }

  @Override
  public long length() {
    return handle.length();
  }

  @Override
  public FileHandle[] list() {
    FileHandle[] result = handle.list();
    a.a.b.d.a(result, "handle!!.list()");
    return result;
  }

  @Override
  public FileHandle[] list(FileFilter filter) {
    a.a.b.d.b(filter, "filter");

    FileHandle[] result = handle.list(filter);
    a.a.b.d.a(result, "handle!!.list(filter)");
    return result;
  }

  @Override
  public FileHandle[] list(FilenameFilter filter) {
    a.a.b.d.b(filter, "filter");

    FileHandle[] result = handle.list(filter);
    a.a.b.d.a(result, "handle!!.list(filter)");
    return result;
  }

  @Override
  public FileHandle[] list(String suffix) {
    a.a.b.d.b(suffix, "suffix");

    FileHandle[] result = handle.list(suffix);
    a.a.b.d.a(result, "handle!!.list(suffix)");
    return result;
  }

  @Override
  public void mkdirs() {
    handle.mkdirs();
  }

  @Override
  public void moveTo(FileHandle dest) {
    a.a.b.d.b(dest, "dest");

    handle.moveTo(dest);
  }

  @Override
  public String name() {
    String result = handle.name();
    a.a.b.d.a(result, "handle!!.name()");
    return result;
  }

  @Override
  public String nameWithoutExtension() {
    String result = handle.nameWithoutExtension();
    a.a.b.d.a(result, "handle!!.nameWithoutExtension()");
    return result;
  }

  @Override
  public FileHandle parent() {
    FileHandle result = handle.parent();
    a.a.b.d.a(result, "handle!!.parent()");
    return result;
  }

  @Override
  public String path() {
    String result = handle.path();
    a.a.b.d.a(result, "handle!!.path()");
    return result;
  }

  @Override
  public String pathWithoutExtension() {
    String result = handle.pathWithoutExtension();
    a.a.b.d.a(result, "handle!!.pathWithoutExtension()");
    return result;
  }

  @Override
  public BufferedInputStream read(int bufferSize) {
    // Buffers whatever read() returns, so buffered callers get the same raw-or-keyed choice.
    return new BufferedInputStream(read(), bufferSize);
  }

  @Override
  public InputStream read() {
    // When a.h.a(name, "g", false, 2) is true the wrapped handle's stream is returned unchanged;
    // otherwise it is wrapped in a KeyedInputStream with name. Each call opens a new stream from
    // handle, and the caller must close it.
    return a.h.a(name, "g", false, 2) ? handle.read() : new KeyedInputStream(handle.read(), name);
  }

  @Override
  public int readBytes(byte[] bytes, int offset, int size) {
    a.a.b.d.b(bytes, "bytes");

    // Fills bytes from offset onward; position counts the bytes copied so far and becomes the
    // return value.
    InputStream input = read();
    int position = 0;
    try {
      while (true) {
        int count;
        try {
          // Asks only for the space left. With size 10 and reads of 6 then 4, the third call
          // requests 0 bytes, gets 0 and stops with 10; end of stream (-1) also stops it.
          count = input.read(bytes, offset + position, size - position);
        } catch (IOException e) {
          // Wrapped as GdxRuntimeException; the message shows this through the wrapped handle's
          // toString.
          throw new GdxRuntimeException("Error reading file: " + this, e);
        }
        if (count <= 0) {
          break;
        }
        position += count;
      }
    } catch (Throwable e) {
      // Any failure closes the stream before propagating; the normal path closes it after the
      // loop.
      StreamUtils.closeQuietly(input);
      throw e;
    }

    StreamUtils.closeQuietly(input);
    return position;
  }

  @Override
  public byte[] readBytes() {
    InputStream in = read();

    byte[] result;
    try {
      try {
        // Copies the whole stream, starting from an estimateLength() buffer; the finally closes
        // the stream whether copying succeeds or throws.
        result = StreamUtils.copyStreamToByteArray(in, estimateLength());
        a.a.b.d.a(result, "StreamUtils.copyStreamTo\u2026(input, estimateLength())");
      } catch (IOException e) {
        throw new GdxRuntimeException("Error reading file: " + this, e);
      }
    } finally {
      StreamUtils.closeQuietly(in);
    }

    return result;
  }

  @Override
  public String readString() {
    return readString(null);
  }

  @Override
  public String readString(String charset) {
    // estimateLength() counts bytes, not chars, and here only sets the builder's starting size.
    StringBuilder output = new StringBuilder(estimateLength());
    InputStreamReader reader = null;
    try {
      // A null charset, as readString() passes, uses the platform default. An unknown name throws
      // UnsupportedEncodingException, which is an IOException and so is wrapped below.
      if (charset == null) {
        reader = new InputStreamReader(read());
      } else {
        reader = new InputStreamReader(read(), charset);
      }

      char[] buffer = new char[256];

      while (true) {
        // Appends only the count actually returned, up to 256 chars per pass, until -1.
        int bytesRead = reader.read(buffer);
        if (bytesRead == -1) {
          break;
        }

        output.append(buffer, 0, bytesRead);
      }
    } catch (IOException e) {
      throw new GdxRuntimeException("Error reading layout file: " + this, e);
    } finally {
      // Closing the reader also closes the stream from read() once the reader exists.
      StreamUtils.closeQuietly(reader);
    }

    String result = output.toString();
    a.a.b.d.a(result, "output.toString()");
    return result;
  }

  @Override
  public BufferedReader reader(int bufferSize) {
    // Decodes with the platform default charset.
    return new BufferedReader(new InputStreamReader(read()), bufferSize);
  }

  @Override
  public BufferedReader reader(int bufferSize, String charset) {
    a.a.b.d.b(charset, "charset");

    try {
      return new BufferedReader(new InputStreamReader(read(), charset), bufferSize);
    } catch (UnsupportedEncodingException e) {
      throw new GdxRuntimeException("Error reading file: " + this, e);
    }
  }

  @Override
  public Reader reader() {
    return new InputStreamReader(read());
  }

  @Override
  public Reader reader(String charset) {
    a.a.b.d.b(charset, "charset");

    // Opened before the reader so it can be closed here if the charset is rejected; on success the
    // returned reader owns the stream.
    InputStream stream = read();

    try {
      return new InputStreamReader(stream, charset);
    } catch (UnsupportedEncodingException e) {
      StreamUtils.closeQuietly(stream);
      throw new GdxRuntimeException("Error reading file: " + this, e);
    }
  }

  @Override
  public FileHandle sibling(String name) {
    a.a.b.d.b(name, "name");

    FileHandle result = handle.sibling(name);
    a.a.b.d.a(result, "handle!!.sibling(name)");
    return result;
  }

  @Override
  public String toString() {
    String result = handle.toString();
    a.a.b.d.a(result, "handle!!.toString()");
    return result;
  }

  @Override
  public FileType type() {
    FileType result = handle.type();
    a.a.b.d.a(result, "handle!!.type()");
    return result;
  }

  @Override
  public OutputStream write(boolean append) {
    // Writes use the wrapped handle's streams unchanged; only reads pass through read().
    OutputStream result = handle.write(append);
    a.a.b.d.a(result, "handle!!.write(append)");
    return result;
  }

  @Override
  public OutputStream write(boolean append, int bufferSize) {
    OutputStream result = handle.write(append, bufferSize);
    a.a.b.d.a(result, "handle!!.write(append, bufferSize)");
    return result;
  }

  @Override
  public void write(InputStream input, boolean append) {
    a.a.b.d.b(input, "input");

    handle.write(input, append);
  }

  @Override
  public void writeBytes(byte[] bytes, int offset, int length, boolean append) {
    a.a.b.d.b(bytes, "bytes");

    handle.writeBytes(bytes, offset, length, append);
  }

  @Override
  public void writeBytes(byte[] bytes, boolean append) {
    a.a.b.d.b(bytes, "bytes");

    handle.writeBytes(bytes, append);
  }

  @Override
  public void writeString(String string, boolean append) {
    a.a.b.d.b(string, "string");

    handle.writeString(string, append);
  }

  @Override
  public void writeString(String string, boolean append, String charset) {
    a.a.b.d.b(string, "string");
    a.a.b.d.b(charset, "charset");

    handle.writeString(string, append, charset);
  }

  @Override
  public Writer writer(boolean append) {
    Writer result = handle.writer(append);
    a.a.b.d.a(result, "handle!!.writer(append)");
    return result;
  }

  @Override
  public Writer writer(boolean append, String charset) {
    a.a.b.d.b(charset, "charset");

    Writer result = handle.writer(append, charset);
    a.a.b.d.a(result, "handle!!.writer(append, charset)");
    return result;
  }

  static {
    a.a.b.g.a(DecodingFileHandle.class);
  }
}
