/*
 * Loads images from Uris whose string form is a plain file path, downsamples them to roughly 1024
 * by 1024 and turns them upright from their EXIF orientation. It can also copy content Uris into
 * cache files. loadBitmap opens the file three times: a bounds-only decode to size the sample, the
 * pixel decode, and an EXIF read in fixOrientation. openUriStream uses the whole Uri string as the
 * path, so no scheme or percent-decoding is applied.
 */
package app.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PhotoUtils {

    public static Bitmap loadBitmap(Context context, Uri uri) throws IOException {

        // First, decode the metadata
        BitmapFactory.Options metadataOptions = new BitmapFactory.Options();
        // A bounds-only decode returns no bitmap but fills outWidth and outHeight, so the size is
        // known without allocating pixels.
        metadataOptions.inJustDecodeBounds = true;

        InputStream input = openUriStream(uri);
        BitmapFactory.decodeStream(input, null, metadataOptions);
        input.close();

        // Calculate the sample size for the original Uri.
        metadataOptions.inSampleSize = calculateSampleSize(metadataOptions, 1024, 1024);
        // Clearing the flag makes the next decode return real pixels, scaled to 1/inSampleSize of
        // each dimension.
        metadataOptions.inJustDecodeBounds = false;

        // Now, do the actual decode
        input = openUriStream(uri);
        // A fresh stream is needed because the bounds pass consumed the first one; the same
        // options object now carries the chosen sample size.
        final Bitmap bitmap = BitmapFactory.decodeStream(input, null, metadataOptions);
        input.close();

        // Rotation may return a new bitmap and recycle the decoded one, so callers must use only
        // the returned bitmap.
        return fixOrientation(context, bitmap, uri);
    }
    /**
     * Overwrites the file named by the Uri string with a PNG of the oriented image. The quality
     * value is ignored because PNG is lossless. Any error is logged and gives null.
     */
    public static Bitmap storeBitmap(Context context, Uri uri) {
        try {
            Bitmap b = PhotoUtils.loadBitmap(context, uri);
            FileOutputStream out = new FileOutputStream(uri.toString());
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return b;
        } catch(Exception e) {
            Log.e("PhotoUtils", "store bitmap ", e);
            e.printStackTrace();
        }
        return null;
    }
    private static int calculateSampleSize(BitmapFactory.Options options, int desiredWidth, int desiredHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > desiredHeight || width > desiredWidth) {

            // Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) height / (float) desiredHeight);
            final int widthRatio = Math.round((float) width / (float) desiredWidth);

            // Choose the smallest ratio as inSampleSize value, this will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

            // This offers some additional logic in case the image has a strange
            // aspect ratio. For example, a panorama may have a much larger
            // width than height. In these cases the total pixels might still
            // end up being too large to fit into memory, so we increase
            // inSampleSize, if necessary.
            final float totalPixels = width * height;

            // Anything more than 2x the requested pixels we'll sample down further
            final float totalReqPixelsCap = desiredWidth * desiredHeight * 2;

            // Example: 4000x3000 gives ratios round(2.93)=3 and round(3.91)=4, so the size is 3,
            // and 12,000,000/9 is under the 2,097,152 cap. A panorama of 8000x1000 starts at 1 and
            // rises to 2, because 8,000,000/4 fits. A ratio that rounds to 0 makes the first test
            // divide by zero, giving infinity, so the loop lifts it to at least 1.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

    private static InputStream openUriStream(Uri uri) throws FileNotFoundException {
        // The caller owns the returned stream and must close it.
        File OpenDocPic = new File(uri.toString());
        InputStream is = new FileInputStream(OpenDocPic);
        return is;
    }

    private static Bitmap rotateBitmap(Bitmap bitmap, int rotation) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        // With filter true the rotated pixels are smoothed. The source is recycled straight after,
        // so it must not be drawn or reused.
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        bitmap.recycle();
        return rotatedBitmap;
    }
    private static Bitmap fixOrientation(Context context, Bitmap bitmap, Uri uri) throws IOException {

        InputStream is = openUriStream(uri);

        ExifInterface exif = null;
        // Above API 23 the EXIF data is read from the open stream; on older levels it is read from
        // the path component of the Uri instead.
        if (Build.VERSION.SDK_INT >23){
            exif = new ExifInterface(is);
        } else {
            exif = new ExifInterface(uri.getPath());
        }

        is.close();

        // A missing tag defaults to normal. Normal, mirrored and transposed values all fall to the
        // default case and return the bitmap unrotated.
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return rotateBitmap(bitmap, 90);

            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotateBitmap(bitmap, 180);

            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotateBitmap(bitmap, 270);

            default:
                return bitmap;
        }
    }
    public static String getFileName(Context ctx, Uri uri) {
        String name = "";
        // The Uri must have a scheme, since it is dereferenced here. For non-file schemes the
        // display name comes from the content resolver, and the name stays empty if the cursor is
        // null or has no rows.
        if (uri.getScheme().equals("file")) {
            name = uri.getLastPathSegment();
        } else {
            Cursor cursor = null;
            try {
                cursor = ctx.getContentResolver()
                        .query(uri, new String[] {
                                        MediaStore.Images.ImageColumns.DISPLAY_NAME,
                                }, null,
                        null, null);

                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DISPLAY_NAME));
                }
            } finally {
                if (cursor != null) {
                    // Closing in finally releases the cursor even when getColumnIndexOrThrow
                    // throws for a missing column.
                    cursor.close();
                }
            }
        }
        Log.d("PhotoUtils", "name is " + name);
        return name;
    }


    public static String getPathFromUri(Context ctx, Uri uri, String saveName) {
        String path = null;
        String authority = uri.getAuthority();
        // Only Uris with an authority are copied. For others, or when opening or copying fails,
        // the result is null.
        if (authority != null) {
            InputStream iStream = null;
            try {
                iStream = ctx.getContentResolver().openInputStream(uri);
                // create temp file
                File file = saveStreamToFile(ctx, iStream, saveName);
                path = file.getPath();

            } catch (FileNotFoundException e) {
            } catch (IOException e) {
            } finally {
                if (iStream != null) {
                    try {
                        iStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return path;
    }
    private static File getTempFile(Context context, String filename) {
        File outputDir = context.getCacheDir();
        // Example: the name "avatar" gives cacheDir/avatartempFile.jpg. The extension is always
        // jpg whatever the source type, and an earlier copy with the same name is overwritten.
        File createdFile = new File(outputDir+"/", filename+"tempFile.jpg");
        return createdFile;
    }

    private static File saveStreamToFile(Context ctx, InputStream iStream, String filename) throws IOException {
        if (iStream != null) {
            byte[] buffer = new byte[8192];
            int bytesRead;
            File tmpFile = getTempFile(ctx, filename);
            tmpFile.deleteOnExit();
            OutputStream out = new FileOutputStream(tmpFile);
            // Copies in 8 KB chunks until read returns -1 at end of stream. The input stream is
            // left open for the caller to close.
            while ((bytesRead = iStream.read(buffer)) != -1) {
                out.write(buffer, 0, bytesRead);
            }
            out.flush();
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return tmpFile;
        }
        return null;
    }

}
