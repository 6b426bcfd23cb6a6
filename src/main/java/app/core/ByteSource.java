/*
 * Declares a byte source that is also a readable NIO channel. It exposes its okio Buffer and
 * methods to read primitives, byte strings, byte arrays and UTF-8 text, to skip bytes, to pick
 * among Options and to search for a ByteString, and it offers an InputStream view. Methods that
 * declare EOFException can throw it, while request returns a boolean.
 */
package app.core;

import okio.Source;

import okio.Options;

import okio.Buffer;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;

import okio.ByteString;

public interface ByteSource extends Source, ReadableByteChannel {
  Buffer buffer();

  boolean exhausted();

  void require(long byteCount) throws EOFException;

  boolean request(long byteCount);

  byte readByte() throws EOFException;

  short readShort() throws EOFException;

  int readInt() throws EOFException;

  long readLong() throws EOFException;

  long readLongLe() throws EOFException;

  void skip(long byteCount) throws EOFException;
  ByteString readByteString(long byteCount) throws EOFException;
  byte[] readByteArray();
  void readFully(byte[] sink) throws EOFException;
  void read(long byteCount, Buffer sink) throws EOFException;
  String readUtf8(long byteCount) throws EOFException;
  String readUtf8LineStrict() throws EOFException;

  int select(Options options);
  long indexOf(ByteString bytes);

  InputStream inputStream();
}
