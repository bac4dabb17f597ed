/*
 * Holds an image for vision processing in one of two forms, with a rotation in degrees. The first
 * is a Bitmap that supplies its own size. The second is a ByteBuffer with a caller-given size and
 * format code. Instances come only from the two static factories, which build the image and then
 * log its format, input type, size, byte count, rotation and elapsed milliseconds. Only the getter
 * for the chosen form returns non-null. The transform matrix, media image and planes are null in
 * every case.
 */
package vision;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.Image;
import android.os.SystemClock;

import com.google.android.gms.common.internal.Preconditions;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import logging.Logger;

/**
 * An input image. You can create a VisionImage from a {@link android.graphics.Bitmap}, {@link
 * ByteBuffer}.
 */
public class VisionImage {
    /**
     * Set only for bitmap-backed images; null for buffer-backed ones.
     */
    private volatile Bitmap bitmap;
    /**
     * Set only for buffer-backed images; null for bitmap-backed ones.
     */
    private volatile ByteBuffer buffer;
    private final Matrix transformMatrix;
    /**
     * -1 for bitmaps; for buffers, one of the two codes the constructor accepts.
     */
    private final int format;
    private final int width;
    private final int height;
    private final int rotationDegrees;

    /**
     * A null bitmap fails checkNotNull before its width and height are read.
     */
    private VisionImage(Bitmap bitmap, int rotation) {
        this.bitmap = Preconditions.checkNotNull(bitmap);
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.rotationDegrees = rotation;
        this.format = -1;
        this.transformMatrix = null;
    }

    public static VisionImage fromBitmap(Bitmap bitmap, int rotation) {
        long startTime = SystemClock.elapsedRealtime();
        VisionImage image = new VisionImage(bitmap, rotation);
        // Input type 1 marks a bitmap, and the logged byte count is its allocation size.
        logEvent(-1, 1, startTime, bitmap.getHeight(), bitmap.getWidth(),
                bitmap.getAllocationByteCount(), rotation);
        return image;
    }

    public static VisionImage fromByteBuffer(
            ByteBuffer byteBuffer, int width, int height, int rotationDegrees, int format) {
        long startTime = SystemClock.elapsedRealtime();
        VisionImage image =
                new VisionImage(byteBuffer, width, height, rotationDegrees, format);
        // Input type 3 marks a buffer, and the logged byte count is its limit.
        logEvent(format, 3, startTime, height, width,
                byteBuffer.limit(), rotationDegrees);
        return image;
    }

    private static void logEvent(
            int imageFormat, int inputImageType, long startTimeMs, int height, int width, int byteCount, int rotation) {
        Logger.d("vision-common", "image format %d, input type %d, %d x %d, %d bytes, rotation %d, %d ms", imageFormat, inputImageType, height, width, byteCount, rotation, SystemClock.elapsedRealtime() - startTimeMs);
    }

    private VisionImage(ByteBuffer byteBuffer, int width, int height,
                        int rotationDegrees, int format) {
        // z stays true only for format codes 842094169 and 17. Any other code sets it false before
        // it reaches checkArgument.
        boolean z = true;
        if (format != 842094169) {
            if (format != 17) {
                z = false;
            } else {
                format = 17;
            }
        }
        // An unaccepted format code throws IllegalArgumentException here, before the buffer is
        // checked.
        Preconditions.checkArgument(z);
        this.buffer = Preconditions.checkNotNull(byteBuffer);
        // Requires strictly more bytes than width times height. For example, 640 by 480 needs a
        // limit above 307200. The int product can overflow for very large dimensions.
        Preconditions.checkArgument(byteBuffer.limit() > width * height,
                "Image dimension, ByteBuffer size and format don't match. " +
                        "Please check if the ByteBuffer is in the decalred format.");
        ((Buffer) byteBuffer).rewind();
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
        this.format = format;
        this.transformMatrix = null;
    }

    public Bitmap getBitmap() {
        return bitmap;

    }
    public ByteBuffer getByteBuffer() {
        return buffer;

    }

    public Matrix getTransformMatrix() {
        return transformMatrix;
    }

    public int getFormat() {
        return format;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Always null, since neither factory wraps a media Image.
     */
    public Image getMediaImage() {
        return null;
    }

    public Image.Plane[] getPlanes() {
        return null;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }

    public int getWidth() {
        return width;
    }

}
