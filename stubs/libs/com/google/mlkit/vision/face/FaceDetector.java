package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import vision.VisionImage;

/**
 * Stand-in for FaceDetector of ML Kit face detection (not served). It finds faces in plain Java
 * from the bitmap's own pixels: each separate region of skin-toned pixels at least the options'
 * minimum face size wide (a share of the image width) counts as one face. The image is scanned
 * on a grid of about 200 cells across. Runs on a worker thread; the task reports on the main
 * thread.
 */
public class FaceDetector {

    private static final int GRID = 200;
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
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    private List<Face> detect(Bitmap bitmap) {
        if (bitmap == null) {
            throw new IllegalArgumentException("Only bitmap images can be processed");
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int step = Math.max(1, width / GRID);
        int columns = (width + step - 1) / step;
        int rows = (height + step - 1) / step;
        boolean[] skin = new boolean[columns * rows];
        int[] pixels = new int[width];
        for (int row = 0; row < rows; row++) {
            bitmap.getPixels(pixels, 0, width, 0, row * step, width, 1);
            for (int column = 0; column < columns; column++) {
                skin[row * columns + column] = isSkin(pixels[column * step]);
            }
        }
        List<Face> faces = new ArrayList<>();
        boolean[] seen = new boolean[skin.length];
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        for (int start = 0; start < skin.length; start++) {
            if (!skin[start] || seen[start]) {
                continue;
            }
            // One region: its cells joined side by side, and how far across it reaches.
            int left = columns;
            int right = -1;
            seen[start] = true;
            queue.add(start);
            while (!queue.isEmpty()) {
                int cell = queue.poll();
                int column = cell % columns;
                left = Math.min(left, column);
                right = Math.max(right, column);
                int[] next = {column > 0 ? cell - 1 : -1, column < columns - 1 ? cell + 1 : -1, cell - columns, cell + columns};
                for (int n : next) {
                    if (n >= 0 && n < skin.length && skin[n] && !seen[n]) {
                        seen[n] = true;
                        queue.add(n);
                    }
                }
            }
            if ((right - left + 1) * step >= options.getMinFaceSize() * width) {
                faces.add(new Face());
            }
        }
        return faces;
    }

    /** A skin tone: light enough, red the strongest channel and clearly above green. */
    private static boolean isSkin(int pixel) {
        int r = Color.red(pixel);
        int g = Color.green(pixel);
        int b = Color.blue(pixel);
        return r > 95 && g > 40 && b > 20 && r - g > 15 && r > b;
    }

    /** Closes the detector; the stand-in holds nothing of its own (the worker thread is shared). */
    public void close() {
    }
}
