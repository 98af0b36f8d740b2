package com.drarenia.radio.services;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/**
 * Plays the radio stream; with() hands out the one instance, so every screen sees the same player.
 */
public class RadioManager {

    private static RadioManager instance = null;

    private MediaPlayer mediaPlayer;

    public static RadioManager with() {
        if (instance == null)
            instance = new RadioManager();
        return instance;
    }

    /**
     * Replaces any player with one for this URL; it starts once prepared.
     */
    public void play(String url) {
        stopServices();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Log.e("RadioManager", "Cannot play " + url, e);
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void stopServices() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
