/*
 * Turns a VisionImage into a wrapped object or a byte-size estimate, based on its format, through
 * one shared instance.
 */
package app.vision;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;

import com.google.mlkit.common.MlKitException;

import common.NullChecks;
import common.TaggedLogger;
import dynamic.ObjectWrappers;
import dynamic.WrappedObject;

import java.nio.ByteBuffer;

import vision.VisionImage;

public class ImageUtils {

  private static final TaggedLogger logger = new TaggedLogger("MLKitImageUtils", "");

  private static ImageUtils instance = new ImageUtils();

  private ImageUtils() {}

  /**
   * Bitmaps, byte buffers (NV21 and YV12) and media Images (YUV_420_888) are wrapped as they are;
   * any other format throws MlKitException with code 3.
   */
  public WrappedObject toInputImage(VisionImage image) throws MlKitException {
    switch (image.getFormat()) {
      case -1:
        Bitmap bitmap = NullChecks.checkNotNull(image.getBitmap());
        return ObjectWrappers.wrap(bitmap);

      case ImageFormat.NV21:
      case ImageFormat.YV12:
        ByteBuffer buffer = NullChecks.checkNotNull(image.getByteBuffer());
        return ObjectWrappers.wrap(buffer);

      case ImageFormat.YUV_420_888:
        return ObjectWrappers.wrap(image.getImage());

      default:
        int format = image.getFormat();
        String reportedInputFormat = new StringBuilder(37)
                .append("Unsupported image format: ")
                .append(format)
                .toString();
        throw new MlKitException(reportedInputFormat, 3);
    }
  }

  /**
   * NV21 and YV12 report the buffer limit and bitmaps their allocation size. YUV_420_888 scales
   * the Y plane limit by 3/2, so 307200 becomes 460800. Other formats give 0.
   */
  public int getByteSize(VisionImage image) {
    switch (image.getFormat()) {
      case ImageFormat.NV21:
      case ImageFormat.YV12:
        ByteBuffer buffer = NullChecks.checkNotNull(image.getByteBuffer());
        return buffer.limit();

      case ImageFormat.YUV_420_888:
        Image.Plane[] planes = NullChecks.checkNotNull(image.getPlanes());
        return planes[0].getBuffer().limit() * 3 / 2;

      case -1:
        Bitmap bitmap = NullChecks.checkNotNull(image.getBitmap());
        return bitmap.getAllocationByteCount();

      default:
        return 0;
    }
  }

  public static ImageUtils getInstance() {
    return instance;
  }

  public int getFormat(VisionImage image) {
    return image.getFormat();
  }
}
