package com.garnevik.trywallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts MainActivity from its launcher intent, as the launcher does. */
    private MainActivity start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /** Lets the ads' loads, which report after a second, come in. */
    private void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void startShowsFirstImageAndEnablesSetOnceInterstitialLoads() {
        MainActivity activity = start();

        assertEquals("1/20", ((TextView) activity.findViewById(R.id.Sayac)).getText().toString());
        ImageView image = activity.findViewById(R.id.anaresim);
        assertEquals(R.drawable.resim1, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertFalse(activity.findViewById(R.id.setter).isEnabled());
        idle(1);
        assertTrue(activity.findViewById(R.id.setter).isEnabled());
    }
}
