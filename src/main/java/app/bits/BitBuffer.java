package app.bits;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

import java.nio.charset.Charset;

/** Wraps a byte array, providing a set of methods for parsing data from it. */
public final class BitBuffer {

  /**
   * Shared with callers; setBuffer and resetFrom replace it and reset the read position.
   */
  public byte[] buffer;

  private int bitPos;
  private int bytePos;
  private int limit;

  public BitBuffer() {
    buffer = Util.EMPTY_BYTE_ARRAY;
  }

  public BitBuffer(byte[] buffer) {
    this(buffer, buffer.length);
  }

  public BitBuffer(byte[] buffer, int limit) {
    this.buffer = buffer;
    this.limit = limit;
  }

  /**
   * Aligns the next bit to be read to the next byte boundary. If already byte aligned, no action is
   * taken.
   */
  public void alignToByte() {
    if (bitPos == 0) {
      return;
    }
    bitPos = 0;
    bytePos++;
    checkBounds();
  }

  /** Returns the current position in bytes. The position must be byte-aligned. */
  public int getByteOffset() {
    Assertions.checkState(bitPos == 0);
    return bytePos;
  }

  /** Returns the number of bits left in the buffer. */
  public int bitsRemaining() {
    // Counts from the current bit to the limit, e.g. limit 4, bytePos 1, bitPos 3 gives 3 * 8 - 3
    // = 21.
    return (limit - bytePos) * 8 - bitPos;
  }

  /** Returns the position in bits. */
  public int bitPosition() {
    return (bytePos * 8) + bitPos;
  }

  public void setBuffer(byte[] buffer) {
    setBuffer(buffer, buffer.length);
  }

  public void setBuffer(byte[] buffer, int limit) {
    this.buffer = buffer;
    bytePos = 0;
    bitPos = 0;
    this.limit = limit;
  }

  /** Sets the current bit position. */
  public void seekToBit(int bitPos) {
    // Splits a bit index into byte and bit parts, e.g. bit 19 gives bytePos 2, bitPos 3.
    bytePos = bitPos / 8;
    this.bitPos = bitPos - (bytePos * 8);
    checkBounds();
  }

  public void advanceBit() {
    if (++bitPos == 8) {
      bitPos = 0;
      bytePos++;
    }
    checkBounds();
  }

  public boolean readBit() {
    // Bits are read most significant first, so bitPos 0 tests mask 0x80.
    boolean returnValue = (buffer[bytePos] & (0x80 >> bitPos)) != 0;
    advanceBit();
    return returnValue;
  }

  /**
   * For example, skipping 11 bits from bitPos 6 adds one whole byte, then 6 + 3 = 9 carries once
   * more, ending at bitPos 1.
   */
  public void skipBits(int n) {
    bytePos += (n / 8);
    int tempBitPos = bitPos + (n - ((n / 8) * 8));
    this.bitPos = tempBitPos;
    if (tempBitPos > 7) {
      bytePos++;
      bitPos = tempBitPos - 8;
    }
    checkBounds();
  }

  public void skipBytes(int n) {
    Assertions.checkState(bitPos == 0);
    bytePos += n;
    checkBounds();
  }

  /**
   * Overwrites {@code numBits} bits at the current position with the bottom bits of {@code value}
   * and moves the position past them.
   *
   * @param value The value whose bottom {@code numBits} bits are written.
   * @param numBits The number of bits to write.
   */
  public void putInt(int value, int numBits) {
    // Java masks shift counts to five bits, so 1 << 32 is 1 and would clear the whole value;
    // 32-bit writes therefore stay unmasked.
    if (numBits < 32) {
      value &= (1 << numBits) - 1;
    }
    // For example, at bitPos 3 writing 2 bits, the first byte takes 2 bits and keeps 3 padding
    // bits below them.
    int firstByteBits = Math.min(8 - bitPos, numBits);
    int firstBytePadding = 8 - bitPos - firstByteBits;
    // keep the bits before the current position and after the written range
    buffer[bytePos] = (byte) (((0xFF00 >> bitPos) | ((1 << firstBytePadding) - 1)) & buffer[bytePos]);
    int bitsLeft = numBits - firstByteBits;
    buffer[bytePos] = (byte) ((value >>> bitsLeft) << firstBytePadding | buffer[bytePos]);
    int index = bytePos + 1;
    // Middle bytes are written whole; the loop stops at 8 or fewer, so the last byte takes the
    // final 1 to 8 bits. When nothing is left, that byte is unchanged.
    while (bitsLeft > 8) {
      buffer[index] = (byte) (value >>> (bitsLeft - 8));
      bitsLeft -= 8;
      index++;
    }
    int lastBytePadding = 8 - bitsLeft;
    buffer[index] &= (1 << lastBytePadding) - 1;
    buffer[index] = (byte) ((value & ((1 << bitsLeft) - 1)) << lastBytePadding | buffer[index]);
    // The position moves only after every byte is written.
    skipBits(numBits);
    checkBounds();
  }

  /**
   * Reads up to 32 bits.
   *
   * @param numBits The number of bits to read.
   * @return An integer whose bottom {@code numBits} bits hold the read data.
   */
  public int readBits(int numBits) {
    // Returns early so a zero-width read never touches the buffer, which may be positioned exactly
    // at the limit.
    if (numBits == 0) {
      return 0;
    }
    // bitPos briefly holds the end offset of the read, counted from bytePos.
    bitPos += numBits;
    int tempBitPos = bitPos;
    int returnValue = 0;
    // For example, at bitPos 5 reading 6 bits: the end offset is 11, byte 0 is shifted left by 3,
    // and the top 3 bits of byte 1 fill the low bits. The mask then keeps 6 bits.
    while (tempBitPos > 8) {
      tempBitPos -= 8;
      bitPos = tempBitPos;
      returnValue |= (buffer[bytePos++] & 0xFF) << tempBitPos;
    }
    returnValue |= (buffer[bytePos] & 0xFF) >> (8 - tempBitPos);
    returnValue &= -1 >>> (32 - numBits);
    // A read ending exactly on a byte boundary moves on to the next byte.
    if (tempBitPos == 8) {
      bitPos = 0;
      bytePos++;
    }
    checkBounds();
    return returnValue;
  }

  /**
   * Reads up to 64 bits.
   *
   * @param numBits The number of bits to read.
   * @return A long whose bottom {@code numBits} bits hold the read data.
   */
  public long readLong(int numBits) {

    if(numBits <= 32){
      return Util.toUnsignedLong(readBits(numBits));

    }else{
      // Java evaluates arguments left to right, so the first call takes the earlier bits in the
      // stream.
      return Util.toLong(readBits(numBits-32), readBits(32));
    }
  }

  /**
   * Reads {@code length} bits into {@code bytes}, starting at index {@code offset}.
   *
   * @param bytes The array to read bits into.
   * @param offset The first index into which data should be written.
   * @param length The number of bits to read.
   */
  public void readBytes(byte[] bytes, int offset, int length) {
    // length is in bits; byteOffset is the index just past the whole bytes.
    int byteOffset = offset + (length >> 3);
    for (int i = offset; i < byteOffset; i++) {
      // Each output byte joins the tail of one source byte with the head of the next.
      bytes[i] = (byte) (buffer[bytePos++] << bitPos);
      bytes[i] |= (buffer[bytePos] & 0xFF) >> (8 - bitPos);
    }
    int remainingBits = length & 0x7;
    if (remainingBits == 0) {
      return;
    }
    // Clears the top remainingBits bits of the target byte and keeps its low bits.
    bytes[byteOffset] &= 0xFF >> remainingBits;
    // The leftover bits run across a source byte boundary.
    if (bitPos + remainingBits > 8) {
      bytes[byteOffset] |= (buffer[bytePos++] & 0xFF) << bitPos;
      bitPos -= 8;
    }
    bitPos += remainingBits;
    bytes[byteOffset] |= (byte) ((buffer[bytePos] & 0xFF) >> (8 - bitPos)) << (8 - remainingBits);
    if (bitPos == 8) {
      bitPos = 0;
      bytePos++;
    }
    checkBounds();
  }

  /**
   * Reads {@code length} bytes into {@code data} at {@code offset}. The position must be
   * byte-aligned.
   *
   * @param data The array to read bytes into.
   * @param offset The first index into which data should be written.
   * @param length The number of bytes to read.
   */
  public void readAlignedBytes(byte[] data, int offset, int length) {
    Assertions.checkState(bitPos == 0);
    System.arraycopy(buffer, bytePos, data, offset, length);
    bytePos += length;
    checkBounds();
  }

  /**
   * Reads {@code length} bytes from the current position and returns a string decoded from them
   * with {@code charset}. The position must be byte-aligned.
   *
   * @param length The number of bytes to read.
   * @param charset The charset used to decode the bytes.
   * @return The string encoded by the bytes.
   */
  public String readString(int length, Charset charset) {
    byte[] stringBytes = new byte[length];
    readAlignedBytes(stringBytes, 0, length);
    return new String(stringBytes, charset);
  }

  private void checkBounds() {
    // The position may equal the limit only when byte-aligned, meaning exactly at the end.
    Assertions.checkState(
            bytePos >= 0
                    && (bytePos < limit || (bytePos == limit && bitPos == 0)));
  }

  public void resetFrom(ParsableByteArray sampleData) {
    setBuffer(sampleData.getData(), sampleData.limit());
    // The reader's position is in bytes.
    seekToBit(sampleData.getPosition() * 8);
  }

}
