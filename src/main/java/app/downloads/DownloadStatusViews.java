/*
 * Builds the status label for a downloadable item and sets a download row's widgets to match its
 * state code. statusText reads a per-task progress value from the ConfigSource, keyed by task id,
 * and turns it into text for states 1 and 2. updateDownloadView takes that kind of label as a
 * plain string, together with the state and progress, and switches the progress bar, action icon
 * and done icon for states 0 to 3. updateOfflineView is the same call with the offline image for
 * the done state.
 */
package app.downloads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nornetor.herbalife.R;

import config.ConfigSource;

import formatting.SizeFormatter;

public class DownloadStatusViews {

  @NonNull
  public static String statusText(
      @NonNull Context context,
      @NonNull ConfigSource config,
      @NonNull String taskId,
      long dataSize,
      int state) {
    // A missing key becomes -1, which matches none of the in-progress branches below, so an
    // in-progress task with no stored value gets an empty string.
    long progress = config.contains(taskId) ? config.getLong(taskId) : -1;
    // state 2: in progress, state 1: finished
    if (state == 2) {
      // Any positive value is shown as a formatted size followed by the "left" text; 0 means
      // unpacking and -15 means getting info, while other negatives such as -3 fall through to the
      // empty string.
      if (progress > 0) {
        return SizeFormatter.formatSize(progress, true, true)
            + " "
            + context.getResources().getString(R.string.downloading_megabytes_left);
      }
      if (progress == 0) {
        return context.getResources().getString(R.string.download_status_unpacking);
      }
      if (progress == -15) {
        return context.getResources().getString(R.string.download_status_getting_info);
      }
    } else if (state == 1) {
      // For a finished task the stored progress is ignored: a dataSize of 0 or less shows the
      // unpacking text, otherwise the formatted size.
      return dataSize <= 0
          ? context.getResources().getString(R.string.download_status_unpacking)
          : SizeFormatter.formatSize(dataSize, true, true);
    }
    // Reached for any state other than 1 or 2, and for in-progress values that match no branch
    // above.
    return "";
  }

  public static void updateDownloadView(
      int state,
      int progress,
      @NonNull String statusText,
      @NonNull ProgressBar progressBar,
      @NonNull ImageView downloadIcon,
      @NonNull ImageView doneIcon,
      @NonNull TextView statusTextView,
      int doneIconResId) {
    // Each handled state sets all three widgets and the text, so nothing set for an earlier state
    // survives; an unknown state leaves every widget, including the text, as it was.
    switch (state) {
      case 0:
        // not downloaded
        progressBar.setVisibility(View.GONE);
        // The bar is reset to 0 as well as hidden, so it starts empty when state 2 shows it again.
        progressBar.setProgress(0);
        doneIcon.setVisibility(View.GONE);
        downloadIcon.setVisibility(View.VISIBLE);
        LayoutUtils.setImage(downloadIcon, R.drawable.ic_download);
        statusTextView.setText(statusText);
        break;
      case 2:
        // downloading
        progressBar.setProgress(progress);
        progressBar.setVisibility(View.VISIBLE);
        doneIcon.setVisibility(View.GONE);
        downloadIcon.setVisibility(View.VISIBLE);
        // While downloading, the same icon stays visible but shows the cancel image instead of the
        // download image.
        LayoutUtils.setImage(downloadIcon, R.drawable.ic_cancel);
        statusTextView.setText(statusText);
        break;
      case 3:
        // can be retried
        progressBar.setVisibility(View.GONE);
        progressBar.setProgress(0);
        doneIcon.setVisibility(View.GONE);
        downloadIcon.setVisibility(View.VISIBLE);
        LayoutUtils.setImage(downloadIcon, R.drawable.ic_reload);
        statusTextView.setText(statusText);
        break;
      case 1:
        // downloaded
        progressBar.setVisibility(View.GONE);
        progressBar.setProgress(0);
        downloadIcon.setVisibility(View.GONE);
        doneIcon.setVisibility(View.VISIBLE);
        // Only the done state uses the caller's image, which lets the offline variant reuse this
        // method.
        LayoutUtils.setImage(doneIcon, doneIconResId);
        statusTextView.setText(statusText);
        break;
      default:
        break;
    }
  }

  public static void updateOfflineView(
      int state,
      int progress,
      @NonNull String statusText,
      @NonNull ProgressBar progressBar,
      @NonNull ImageView downloadIcon,
      @NonNull ImageView doneIcon,
      @NonNull TextView statusTextView) {
    // Differs from updateDownloadView only in passing the offline drawable as the done image.
    updateDownloadView(
        state,
        progress,
        statusText,
        progressBar,
        downloadIcon,
        doneIcon,
        statusTextView,
        R.drawable.ic_offline);
  }
}
