/*
 * A VideoView that reports start, pause and seek to a VideoStateListener, always with fromUser
 * true. A start is reported only once until a pause re-arms it, so repeated start calls without a
 * pause send a single onStarted.
 */
package com.evtelix.content.players.media.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class ObservableVideoView extends VideoView {
    private VideoStateListener listener;
    /**
     * Allows the next onStarted; cleared after a start is reported and set again by pause.
     */
    private boolean canNotifyStart = true;

    public void setVideoViewListener(VideoStateListener listener) {
        this.listener = listener;
    }

    public ObservableVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void pause() {
        super.pause();
        // The call goes to super first, so the listener sees the position after the pause.
        dispatchState(true, getCurrentPosition(), 2);
    }


    @Override
    public void seekTo(int millis) {
        super.seekTo(millis);
        dispatchState(true, millis, 3);
    }

    @Override
    public void start() {
        super.start();
        dispatchState(true, getCurrentPosition(), 1);
    }

    /**
     * The state codes are 1 for start, 2 for pause and 3 for seek; any other code is ignored.
     */
    private void dispatchState(boolean fromUser, int position, int state) {
        switch (state) {
            case 1: {
                if (canNotifyStart) {
                    if (listener != null) {
                        listener.onStarted(fromUser, position);
                    }
                    canNotifyStart = false;
                }
                break;
            }
            case 2: {
                if (listener != null) {
                    listener.onPaused(fromUser, position);
                }
                canNotifyStart = true;
                break;
            }
            case 3: {
                if (listener != null) {
                    listener.onSeeked(position, fromUser);
                }
                break;
            }
            default:
                break;
        }
    }


    public interface VideoStateListener {
        void onPaused(boolean fromUser, int position);

        void onSeeked(int position, boolean fromUser);

        void onStarted(boolean fromUser, int position);
    }
}
