package com.google.mlkit.vision.face;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import vision.VisionImage;

/**
 * Stand-in for FaceDetector of ML Kit face detection (not served). The finding is handed on to
 * Android's own face detector (android.media.FaceDetector), which works on an RGB_565 copy of the
 * image with an even width; faces narrower than the options' minimum size are dropped. Runs on a
 * worker thread; the task reports on the main thread.
 */
public class FaceDetector {

    private static final int MAX_FACES = 8;
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private final FaceDetectorOptions options;

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<Face>> process(VisionImage image) {
        TaskCompletionSource<List<Face>> source = new TaskCompletionSource<>();
        WORKER.execute(() -> {
            try {
                source.setResult(detect(image.getBitmap()));
            } catch (Exception | LinkageError e) {
                source.setException(e instanceof Exception ? (Exception) e : new IllegalStateException(e));
            }
        });
        return source.getTask();
    }

    private List<Face> detect(Bitmap bitmap) {
        if (bitmap == null) {
            throw new IllegalArgumentException("Only bitmap images can be processed");
        }
        int width = bitmap.getWidth() & ~1;
        Bitmap rgb = Bitmap.createBitmap(bitmap, 0, 0, width, bitmap.getHeight()).copy(Bitmap.Config.RGB_565, false);
        android.media.FaceDetector.Face[] found = new android.media.FaceDetector.Face[MAX_FACES];
        int count = new android.media.FaceDetector(width, rgb.getHeight(), MAX_FACES).findFaces(rgb, found);
        List<Face> faces = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // A face is taken as two eye distances wide.
            float half = found[i].eyesDistance();
            if (2 * half < options.getMinFaceSize() * width) {
                continue;
            }
            faces.add(new Face());
        }
        return faces;
    }
}
