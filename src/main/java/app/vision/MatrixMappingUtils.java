/*
 * Converts rotation degrees to quarter turns and applies android.graphics.Matrix transforms to
 * points and rectangles in place.
 */
package app.vision;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.List;

public class MatrixMappingUtils {

    /**
     * Only exactly 0, 90, 180 and 270 are accepted, so 90 gives 1. Any other value, including 360
     * or -90, throws IllegalArgumentException.
     */
    public static int rotationToQuarterTurns(int rotationDegree) {
        switch (rotationDegree) {
            case 0:
                return 0;
            case 90:
                return 1;
            case 180:
                return 2;
            case 270:
                return 3;
            default:
                throw new IllegalArgumentException(new StringBuilder(29).append("Invalid rotation: ").append(rotationDegree).toString());
        }
    }

    public static void mapPoint(PointF point, Matrix matrix) {
        float[] pointArray = new float[]{point.x, point.y};
        matrix.mapPoints(pointArray);
        point.set(pointArray[0], pointArray[1]);
    }

    /**
     * Maps each point of the list in place using the matrix.
     *
     * @param points the points to be transformed.
     * @param matrix the matrix to use for transformation.
     */
    public static void mapPoints(List<PointF> points, Matrix matrix) {
        // Points are packed as x, y pairs so one mapPoints call maps them all; two points give an
        // array of four.
        int length = points.size() + points.size();
        float[] pointArray = new float[length];
        for (int i = 0; i < points.size(); i++) {
            pointArray[i + i] = points.get(i).x;
            pointArray[i + i + 1] = points.get(i).y;
        }
        matrix.mapPoints(pointArray);
        for (int i = 0; i < points.size(); i++) {
            points.get(i).set(pointArray[i + i], pointArray[i + i + 1]);
        }
    }

    /**
     * The mapped rectangle is the bounding box of the transformed corners. Casting truncates
     * toward zero, so 10.7 becomes 10 and -0.5 becomes 0.
     */
    public static void mapRect(Rect rect, Matrix matrix) {
        RectF sourceRect = new RectF(rect);
        matrix.mapRect(sourceRect);
        rect.set((int) sourceRect.left, (int) sourceRect.top, (int) sourceRect.right, (int) sourceRect.bottom);
    }
}
