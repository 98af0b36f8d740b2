/*
 * Plays the TV stream in a video view as soon as the screen is created, with no controls or error
 * handling of its own.
 */
package com.drarenia.radio.activities;

import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarenia.radio.Config;
import com.drarenia.radio.R;

/**
 * Plays the station's TV stream, Config.TV_URL as the panel last set it.
 */
public class Tv extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv);

        VideoView videoView = findViewById(R.id.video);
        // Config.TV_URL is read at creation, so a link the panel set after launch is the one
        // played.
        videoView.setVideoURI(Uri.parse(Config.TV_URL));
        videoView.start();
    }
}
