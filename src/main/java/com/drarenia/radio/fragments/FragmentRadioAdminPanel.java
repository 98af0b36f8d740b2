/*
 * Builds the home screen and drives the shared RadioManager from it. The view hooks its toolbar
 * into MainActivity's drawer, registers itself as the back handler, and wires the play button to
 * setPlaying. setPlaying starts or stops the player and relabels the button together, so the label
 * always names the action the next tap takes.
 */
package com.drarenia.radio.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.drarenia.radio.Config;
import com.drarenia.radio.R;
import com.drarenia.radio.activities.MainActivity;
import com.drarenia.radio.services.RadioManager;

/**
 * The home screen: the toolbar with the drawer toggle and the play/stop button of the stream.
 */
public class FragmentRadioAdminPanel extends Fragment implements MainActivity.OnBackClickListener {

    /**
     * The one shared player, so playback state outlives this fragment being rebuilt.
     */
    private final RadioManager radioManager = RadioManager.with();

    private Button playButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_radio, container, false);
        MainActivity activity = (MainActivity) getActivity();

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        activity.setupNavigationDrawer(toolbar);
        activity.setOnBackClickListener(this);

        playButton = view.findViewById(R.id.play);
        playButton.setOnClickListener(v -> setPlaying(!radioManager.isPlaying()));
        // At creation, keeps an already playing stream or starts one when auto-play is on;
        // otherwise stopServices releases any player still preparing.
        setPlaying(radioManager.isPlaying() || Config.ENABLE_AUTO_PLAY);
        return view;
    }

    private void setPlaying(boolean play) {
        // Skips the call when already playing, since play() would release and recreate the player.
        if (play && !radioManager.isPlaying()) {
            radioManager.play(Config.RADIO_STREAM_URL);
        } else if (!play) {
            radioManager.stopServices();
        }
        playButton.setText(play ? R.string.stop : R.string.play);
    }

    /**
     * While the radio plays, back leaves it playing in the background.
     */
    @Override
    public boolean onBackClick() {
        if (!radioManager.isPlaying())
            return false;
        getActivity().moveTaskToBack(true);
        return true;
    }
}
