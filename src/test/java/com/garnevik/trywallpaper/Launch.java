/*
 * Launches MainActivity from the package's launcher intent and then runs the main looper for two
 * seconds, so that timed callbacks fire before anything is read. It then prints the counter text,
 * each navigation and set button's label and whether it is enabled, and the title of a dialog only
 * if one is still showing.
 */
package com.garnevik.trywallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app under Robolectric, its host here, as the launcher does, and prints what the screen
 * shows: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Two seconds covers the one-second delay of the ad loads in MobileAds.load, so the set
        // button's state reflects a reported load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        System.out.println("Screen: " + ((TextView) activity.findViewById(R.id.Sayac)).getText());
        for (int id : new int[]{R.id.sol, R.id.setter, R.id.sag}) {
            Button button = activity.findViewById(id);
            System.out.println("Button " + button.getText() + (button.isEnabled() ? ": enabled" : ": disabled"));
        }
        // This is null when no dialog was built in this run, and a dismissed dialog is skipped by
        // the isShowing check.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + shadowOf(dialog).getTitle());
        }
    }
}
