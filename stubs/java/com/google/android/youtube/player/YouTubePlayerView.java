// Stand-in for the YouTube Android Player API, which drives the YouTube app and is not served:
// a view that shows the id of the video it plays; initialize() succeeds on the next main-looper
// turn, and a loaded video reports loading, loaded and started, then ends after PLAY_MILLIS.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider, YouTubePlayer {

    public static final long PLAY_MILLIS = 10_000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerStateChangeListener stateListener;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void initialize(String developerKey, OnInitializedListener listener) {
        handler.removeCallbacksAndMessages(null);
        setText("");
        handler.post(() -> listener.onInitializationSuccess(this, this, false));
    }

    @Override
    public void loadVideo(String id) {
        handler.removeCallbacksAndMessages(null);
        setText(id);
        handler.post(() -> {
            if (stateListener != null) {
                stateListener.onLoading();
                stateListener.onLoaded(id);
                stateListener.onVideoStarted();
            }
        });
        handler.postDelayed(() -> {
            if (stateListener != null) {
                stateListener.onVideoEnded();
            }
        }, PLAY_MILLIS);
    }

    @Override
    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        stateListener = listener;
    }
}
