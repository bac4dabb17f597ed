/*
 * Mutable holder for a task's progress, message and done flag; the no-argument constructor leaves
 * progress 0, a null message and done false.
 */
package app.service;

public class TaskState {
  private int progress = 0;
  private String message;
  private boolean done;

  public TaskState() {
  }

  /**
   * Arguments come in the order done, progress, message, not in field order.
   */
  public TaskState(boolean done, int progress, String message) {
    this.progress = progress;
    this.message = message;
    this.done = done;
  }

  public int getProgress() {
    return progress;
  }

  public String getMessage() {
    return message;
  }

  public boolean isDone() {
    return done;
  }

  public void setProgress(int progress) {
    this.progress = progress;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setDone(boolean done) {
    this.done = done;
  }
}
