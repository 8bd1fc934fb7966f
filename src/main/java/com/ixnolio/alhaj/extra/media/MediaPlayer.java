/*
 * Declares a playback contract with transport controls, seeking and position queries in
 * milliseconds, one file source at a time, and a listener that gets state changes, position
 * updates and the duration once the file is prepared.
 */
package com.ixnolio.alhaj.extra.media;

public interface MediaPlayer {

    void play();

    void stop();

    void pause();

    void release();

    void seek(int timeMillis);

    int getDuration();

    int getCurrentMilli();

    boolean isPlaying();

    void setListener(PlaybackInfoListener listener);

    PlaybackInfoListener.State getState();

    void playFile(String pathToFile);

    String getFilePath();

    /**
     * This is the callback registered through setListener; its State enum is also what getState
     * returns.
     */
    interface PlaybackInfoListener {
        enum State {
            STOPPED,
            PLAYING,
            PAUSED,
            COMPLETED
        }

        void onStateChanged(State state);

        void onPositionChanged(int position);
        void onPrepared(int duration);
    }
}
