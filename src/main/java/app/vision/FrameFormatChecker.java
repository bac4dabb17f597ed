/*
 * Logs a rate-limited warning when bitmap frames (format -1) reach the detector at a high rate,
 * keeping a sliding window of their arrival times.
 */
package app.vision;

import android.os.SystemClock;

import common.NullChecks;
import common.TaggedLogger;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import vision.VisionImage;

public class FrameFormatChecker {

  private static final TaggedLogger logger = new TaggedLogger("StreamingFormatChecker", "");
  /**
   * Holds the elapsedRealtime of at most the last five bitmap frames, oldest first.
   */
  private final LinkedList timestamps = new LinkedList<>();
  private long lastWarningTime = -1L;

  public void checkFrame(VisionImage image) {
    if (image.getFormat() != -1) {
      return; // we only need to check bitmap
    }

    long now = SystemClock.elapsedRealtime();
    timestamps.add(now);
    if (timestamps.size() > 5) {
      timestamps.removeFirst();
    }
    // True when five frames fit in under 5000 ms. For example, frames at 0, 1000, 2000, 3000 and
    // 4000 ms give 4000 - 0 < 5000. The warning then repeats at most every 5 s.
    boolean isExtremelyFastConsecutively =
        timestamps.size() == 5 && now - NullChecks.checkNotNull((Long) timestamps.peekFirst()) < 5000;
    if (isExtremelyFastConsecutively) {
      if (lastWarningTime == -1 || (now - lastWarningTime) >= TimeUnit.SECONDS.toMillis(5)) {
        lastWarningTime = now;
        logger.warn(
            "StreamingFormatChecker",
            "ML Kit has detected that you seem to pass camera frames to the detector as a Bitmap"
                + " object. This is inefficient. Please use YUV_420_888 format for camera2 API or"
                + " NV21 format for (legacy) camera API and directly pass down the byte array to "
                + "ML Kit.");
      }
    }
  }
}
