/*
 * Callback that receives a task's id, its state code and a progress value.
 */
package app.service;

public interface DownloadProgressListener {
  void onProgress(String taskId, int state, long progress);
}
