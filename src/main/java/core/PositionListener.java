package core;

/**
 * Receives a stored playback or reading position.
 */
public interface PositionListener<T> {
    void onPositionUpdated(T position);
}
