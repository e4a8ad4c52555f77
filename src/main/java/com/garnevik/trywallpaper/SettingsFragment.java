package com.garnevik.trywallpaper;

import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.view.View;

/**
 * Settings screen that MainActivity lays over its content; it holds the pref_more_toast switch.
 */
public class SettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the switches from res/xml/preferences; they read and write the app's default
        // shared preferences.
        addPreferencesFromResource(R.xml.preferences);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Opaque, so the activity's buttons beneath don't show through.
        view.setBackgroundColor(Color.WHITE);
    }
}
