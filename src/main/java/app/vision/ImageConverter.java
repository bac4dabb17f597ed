/*
 * Converts images in bitmap (-1), NV21, YV12 or YUV_420_888 form into an NV21 byte buffer through
 * one shared instance. convertToNv21 dispatches by format: bitmaps are converted pixel by pixel,
 * NV21 passes through and YV12 is reordered. YUV_420_888 planes are copied with copyPlane, or with
 * one bulk copy when chroma is interleaved. Where a new buffer is allocated, shouldClone picks a
 * heap buffer (true) or a direct one (false).
 */
package app.vision;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;
import android.os.Build;

import com.google.mlkit.common.MlKitException;

import common.NullChecks;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import vision.VisionImage;

public class ImageConverter {

  private static final ImageConverter instance = new ImageConverter();

  private ImageConverter() {}

  /**
   * Copies the bytes from 0 to the limit into a new heap array when the buffer has none; the
   * source is left positioned at its limit.
   */
  public static ByteBuffer ensureArrayBacked(ByteBuffer buffer) {
    if (buffer.hasArray()) {
      return buffer;
    }

    ((Buffer) buffer).rewind();
    byte[] clone = new byte[buffer.limit()];
    buffer.get(clone);
    return ByteBuffer.wrap(clone);
  }

  /**
   * Treats the buffer as YV12: Y in the first four sixths, then the V plane, then U. The output
   * keeps Y and interleaves V and U. Example: 600 bytes give a 100-byte plane, so output 400 takes
   * source 400, 401 takes 500 and 402 takes 401. Bytes past six plane lengths stay zero.
   */
  public static ByteBuffer reorderYuv420Planes(ByteBuffer buffer, boolean shouldClone) {
    ((Buffer) buffer).rewind();
    int totalSize = buffer.limit();
    int lengthPerChannel = totalSize / 6;

    ByteBuffer reordered;
    if (shouldClone) {
      reordered = ByteBuffer.allocate(totalSize);
    } else {
      reordered = ByteBuffer.allocateDirect(totalSize);
    }

    for (int i = 0; i < lengthPerChannel * 4; ++i) {
      reordered.put(i, buffer.get(i));
    }

    for (int i = 0; i < lengthPerChannel + lengthPerChannel; ++i) {
      reordered.put(
              i + lengthPerChannel * 4,
              buffer.get(lengthPerChannel * 4 + i % 2 * lengthPerChannel + i / 2));
    }
    return reordered;
  }

  private static final void copyPlane(
      Image.Plane plane, int width, int height, byte[] out, int offset, int pixelStride) {
    ByteBuffer buffer = plane.getBuffer();
    ((Buffer) buffer).rewind();
    // Number of rows held by the plane buffer, counting a partial last row.
    int rows = (buffer.limit() + plane.getRowStride() - 1) / plane.getRowStride();
    if (rows == 0) {
      return;
    }
    // Chroma planes are subsampled, so the column count follows the row ratio.
    int cols = width / (height / rows);

    int rowStart = 0;
    for (int r = 0; r < rows; ++r) {
      int index = rowStart;
      for (int c = 0; c < cols; ++c) {
        out[offset] = buffer.get(index);
        // Stepping by pixelStride 2 lets V and U, written one byte apart by yuv420ToNv21,
        // interleave in NV21's VU order.
        offset += pixelStride;
        index += plane.getPixelStride();
      }
      rowStart += plane.getRowStride();
    }
  }

  public ByteBuffer yuv420ToNv21(Image.Plane[] planes, int width, int height) {
    byte[] array = new byte[(width * height) / 4 + (width * height) / 4 + (width * height)];
    ByteBuffer uBuffer = planes[1].getBuffer();
    ByteBuffer vBuffer = planes[2].getBuffer();
    int vBufferPos = vBuffer.position();
    int uBufferLim = uBuffer.limit();
    ((Buffer) vBuffer).position(vBufferPos + 1);
    ((Buffer) uBuffer).limit(uBufferLim - 1);
    // In interleaved layouts V and U share one block offset by one byte, so V without its first
    // byte equals U without its last. Example 4 × 4: each buffer holds 7 bytes and both trimmed
    // views hold the same 6. Position and limit are then restored.
    boolean isInterleaved = vBuffer.remaining() == (2 * (width * height)) / 4 - 2 && vBuffer.compareTo(uBuffer) == 0;
    ((Buffer) vBuffer).position(vBufferPos);
    ((Buffer) uBuffer).limit(uBufferLim);

    if (isInterleaved) {
      planes[0].getBuffer().get(array, 0, width * height);
      ByteBuffer vFinalBuffer = planes[1].getBuffer();
      // The first V byte followed by the whole U buffer, which alternates U and V, yields V U V U.
      // These bulk gets advance the plane buffers' positions.
      planes[2].getBuffer().get(array, width * height, 1);
      vFinalBuffer.get(array, width * height + 1, 2 * (width * height) / 4 - 1);
    } else {
      copyPlane(planes[0], width, height, array, 0, 1);
      copyPlane(planes[1], width, height, array, width * height + 1, 2);
      copyPlane(planes[2], width, height, array, width * height, 2);
    }

    return ByteBuffer.wrap(array);
  }

  public ByteBuffer convertToNv21(VisionImage image, boolean shouldClone) throws MlKitException {
    ByteBuffer buffer;
    switch (image.getFormat()) {
      case -1:
        Bitmap bitmap = NullChecks.checkNotNull(image.getBitmap());
        Bitmap argb8888;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                bitmap.getConfig() == Bitmap.Config.HARDWARE) {
          // getPixels cannot read a HARDWARE bitmap, so it is copied to ARGB_8888 first.
          argb8888 = bitmap.copy(Bitmap.Config.ARGB_8888, bitmap.isMutable());
        } else {
          argb8888 = bitmap;
        }
        int width = argb8888.getWidth();
        int height = argb8888.getHeight();
        int[] argb = new int[width * height];
        argb8888.getPixels(argb, 0, width, 0, 0, width, height);
        // Chroma dimensions round up for odd sizes: 3 × 3 needs 9 + 2 × 2 × 2 = 17 bytes.
        int requiredSize = width * height + 2 * (int) Math.ceil(height / 2.0) * (int) Math.ceil(width / 2.0);

        if (shouldClone) {
          buffer = ByteBuffer.allocate(requiredSize);
        } else {
          buffer = ByteBuffer.allocateDirect(requiredSize);
        }
        int u = width * height;
        int yIndex = 0;
        int argbIndex = 0;
        for (int j = 0; j < height; ++j) {
          for (int i = 0; i < width; ++i, ++argbIndex) {
            int r = (argb[argbIndex] >> 16) & 0xff;
            int g = (argb[argbIndex] >> 8) & 0xff;
            int b = argb[argbIndex] & 0xff;
            // Fixed-point BT.601 conversion; u2 holds the red-difference value and v the
            // blue-difference, and they are written in that order.
            int u2 = 112 * r - 94 * g - 18 * b + 128 >> 8;
            int v = -38 * r - 74 * g + 112 * b + 128 >> 8;
            u2 += 128;
            v += 128;
            int y = 66 * r + 129 * g + 25 * b + 128 >> 8;
            y += 16;

            buffer.put(yIndex++, (byte) Math.min(255, y));

            // On even rows argbIndex parity matches the column's, so one chroma pair is taken per
            // even row and column, e.g. (0,0), (0,2), (2,0) and (2,2) for 3 × 3.
            if (j % 2 == 0 && argbIndex % 2 == 0) {
              buffer.put(u++, (byte) Math.min(255, u2));
              buffer.put(u++, (byte) Math.min(255, v));
            }
          }
        }

        break;

      case ImageFormat.NV21:
        if (shouldClone) {
          buffer = ensureArrayBacked(NullChecks.checkNotNull(image.getByteBuffer()));
        } else {
          buffer = NullChecks.checkNotNull(image.getByteBuffer());
        }
        break;

      case ImageFormat.YV12:
        buffer =
            reorderYuv420Planes(NullChecks.checkNotNull(image.getByteBuffer()), shouldClone);
        break;

      // This path returns a heap buffer wrapping a new array, whatever shouldClone is.
      case ImageFormat.YUV_420_888:
        Image.Plane[] planes = NullChecks.checkNotNull(image.getPlanes());
        buffer = yuv420ToNv21(planes, image.getWidth(), image.getHeight());
        break;

      default:
        throw new MlKitException("Unsupported image format", 13);
    }

    return buffer;
  }

  public static ImageConverter getInstance() {
    return instance;
  }
}
