package downloads;

/**
 * Download state of one content as ConfigSource publishes it: position is the progress in percent.
 */
public final class DownloadStatus {
    private final int position;

    public DownloadStatus(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
