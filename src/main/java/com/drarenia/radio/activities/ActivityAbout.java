/*
 * Shows the about screen by inflating its layout; it holds no other logic.
 */
package com.drarenia.radio.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drarenia.radio.R;

public class ActivityAbout extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
