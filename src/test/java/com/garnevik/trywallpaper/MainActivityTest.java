/*
 * Drives MainActivity under Robolectric through its launcher intent and checks the counter, image,
 * buttons, dialogs, toasts, wallpaper, database count, settings screen and process exit. The
 * helpers click views or dialog buttons and then run the main looper, so posted work lands before
 * an assertion; idle(1) lets the one-second ad loads in MobileAds.load report. setOnline switches
 * the shadow ConnectivityManager, which MobileAds.load reads when a load reports, so going offline
 * makes loads fail. App state outlives the activity, so a second start() in the same test sees the
 * first one's place, consent and unlocks. Static fields of MainActivity and Advertisement are set
 * by hand where a fresh process is meant.
 */
package com.garnevik.trywallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;

import java.security.Permission;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * setOnline(true) puts back whatever this holds, which is the network that the last
     * setOnline(false) took away.
     */
    private NetworkInfo network;

    /** Starts MainActivity from its launcher intent, as the launcher does. */
    private ActivityController<MainActivity> launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs create, start, post-create, resume and visible, so the screen and its
        // start-up dialogs exist before the test looks.
        return Robolectric.buildActivity(MainActivity.class, launch).setup();
    }

    private MainActivity start() {
        return launch().get();
    }

    /** Lets the main looper run for that long: an ad's load reports after a second. */
    private void idle(int seconds) {
        // idleFor advances the looper clock, so tasks delayed by up to the given seconds run now;
        // with 0, only tasks already due run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void click(MainActivity activity, int id, int times) {
        for (int i = 0; i < times; i++) {
            activity.findViewById(id).performClick();
        }
        // This runs work posted by the clicks, such as dialog shows, before the caller asserts.
        // Delayed ad loads still wait for a longer idle.
        idle(0);
    }

    private String counter(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.Sayac)).getText().toString();
    }

    private AlertDialog dialog() {
        // Gives the last dialog built even after it is dismissed, and null after
        // ShadowAlertDialog.reset() until a new dialog is built.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void press(int button) {
        // Acts only on the newest dialog, so the dialog a test means must be the latest one built.
        dialog().getButton(button).performClick();
        idle(0);
    }

    private void assertToast(int array, int index) {
        // Compares with the entry at that index of the array resource, so the tests follow the
        // array's order rather than its wording.
        assertEquals(app.getResources().getStringArray(array)[index], ShadowToast.getTextOfLatestToast());
    }

    private void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!online) {
            network = cm.getActiveNetworkInfo();
        }
        shadowOf(cm).setActiveNetworkInfo(online ? network : null);
    }

    /** The set counter that the database holds for an image, 0 when it has none. */
    private int sets(int image) {
        // A one-slot array is used because the anonymous handler can only write through an
        // effectively final local.
        final Object[] value = new Object[1];
        // A transaction that returns the value unchanged serves as a read. DatabaseReference runs
        // it at once on this thread, so value[0] is set when runTransaction returns.
        FirebaseDatabase.getInstance().getReference().child(Integer.toString(image)).runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData mutableData) {
                value[0] = mutableData.getValue();
                return Transaction.success(mutableData);
            }

            @Override
            public void onComplete(DatabaseError databaseError, boolean b, DataSnapshot dataSnapshot) {
            }
        });
        // A missing key reads as 0. A stored value that is not an Integer would throw
        // ClassCastException here.
        return value[0] == null ? 0 : (Integer) value[0];
    }

    /** Runs what ends the app, stopping its System.exit so that the test JVM lives on; gives the exit status. */
    private int exitStatus(Runnable action) {
        // Stays -1 when the action returns without calling System.exit.
        final int[] status = {-1};
        // The empty checkPermission lets this manager be installed and later replaced by null;
        // only checkExit acts.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                // Throwing unwinds out of System.exit before the JVM halts, and the catch below
                // swallows it.
                throw new SecurityException("exit");
            }
        });
        try {
            action.run();
        } catch (SecurityException e) {
            // the exit, stopped
        } finally {
            // This runs in finally so that later code runs without this manager, even when the
            // action throws something else.
            System.setSecurityManager(null);
        }
        return status[0];
    }

    @Test
    public void startShowsFirstImageAndEnablesSetOnceInterstitialLoads() {
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();

        assertEquals("1/20", counter(activity));
        ImageView image = activity.findViewById(R.id.anaresim);
        assertEquals(R.drawable.resim1, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertFalse(activity.findViewById(R.id.setter).isEnabled());
        // While online, the interstitial reports loaded after one second, and that enables set.
        idle(1);
        assertTrue(activity.findViewById(R.id.setter).isEnabled());

        // back from the background it listens once, and a closed screen listens no more
        controller.pause().stop().restart().resume();
        assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent("oninterloaded")).size());
        controller.pause().stop().destroy();
        assertEquals(0, shadowOf(app).getReceiversForIntent(new Intent("oninterloaded")).size());
    }

    @Test
    public void consentShowsUntilAcceptedAndDeclineEndsApp() {
        final MainActivity first = start();
        assertEquals(app.getString(R.string.policy_title), shadowOf(dialog()).getTitle());
        // Declining consent calls System.exit(0); exitStatus stops it, so the finish can still be
        // checked.
        assertEquals(0, exitStatus(new Runnable() {
            @Override
            public void run() {
                press(DialogInterface.BUTTON_NEGATIVE);
            }
        }));
        assertTrue(first.isFinishing());

        // Consent shows again on this start because only accepting it is kept.
        start();
        assertEquals(app.getString(R.string.policy_title), shadowOf(dialog()).getTitle());
        press(DialogInterface.BUTTON_POSITIVE);
        // reset clears the recorded dialog, so the null check below sees only dialogs built by the
        // third start.
        ShadowAlertDialog.reset();
        start();
        assertNull(dialog());
    }

    @Test
    public void forwardMovesKeepsPlaceAndOffersVideoAtLimit() {
        MainActivity activity = start();
        click(activity, R.id.sag, 1);
        assertEquals("2/20", counter(activity));
        ImageView image = activity.findViewById(R.id.anaresim);
        assertEquals(R.drawable.resim2, shadowOf(image.getDrawable()).getCreatedFromResId());

        // A new activity resumes at image 2, so the place outlives the activity.
        activity = start();
        assertEquals("2/20", counter(activity));
        // From 2, thirteen clicks reach 15/20. The fourteenth, which asks for 16, opens the video
        // offer and does not move.
        click(activity, R.id.sag, 14);
        assertEquals("15/20", counter(activity));
        assertEquals(app.getString(R.string.morewalpaper_title), shadowOf(dialog()).getTitle());
    }

    @Test
    public void backMovesAndWarnsAtFirst() {
        MainActivity activity = start();
        click(activity, R.id.sag, 2);
        click(activity, R.id.sol, 1);
        assertEquals("2/20", counter(activity));
        // From 2, one back click reaches 1/20, and the second click at the first image shows toast
        // 1 instead of moving.
        click(activity, R.id.sol, 2);
        assertEquals("1/20", counter(activity));
        assertToast(R.array.arka_plan_toasts, 1);
    }

    @Test
    public void setMakesWallpaperCountsItAndShowsInterstitial() {
        WallpaperManager wallpaper = WallpaperManager.getInstance(app);
        MainActivity activity = start();
        // Image 3, shown as resim3, is counted under database key 2.
        click(activity, R.id.sag, 2);
        idle(1);
        // FirebaseDatabase keeps one static instance, so earlier sets may already be counted; the
        // check compares with this before value.
        int before = sets(2);

        click(activity, R.id.setter, 1);
        assertTrue(wallpaper.hasResourceWallpaper(R.drawable.resim3));
        assertToast(R.array.arka_plan_toasts, 2);
        // A set spends the interstitial, so set stays disabled until the next one loads a second
        // later.
        assertFalse(activity.findViewById(R.id.setter).isEnabled());
        idle(1);
        assertTrue(activity.findViewById(R.id.setter).isEnabled());
        click(activity, R.id.setter, 1);
        // Two sets of the same image raise its count by exactly 2.
        assertEquals(before + 2, sets(2));

        click(activity, R.id.defult, 1);
        assertToast(R.array.arka_plan_toasts, 3);
    }

    @Test
    public void offlineSetAsksForRatingUntilRated() {
        // Going offline before the start makes every ad load fail, and set then asks for a rating.
        setOnline(false);
        MainActivity activity = start();
        // Accepts the consent dialog first, so that the rating dialog becomes the latest one.
        press(DialogInterface.BUTTON_POSITIVE);

        click(activity, R.id.setter, 1);
        assertEquals(app.getString(R.string.rateus_title), shadowOf(dialog()).getTitle());
        // Declining closes the dialog and leaves set enabled, so the next set asks again.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing());
        assertTrue(activity.findViewById(R.id.setter).isEnabled());

        click(activity, R.id.setter, 1);
        assertTrue(dialog().isShowing());
        press(DialogInterface.BUTTON_POSITIVE);
        // Rating starts the store app's market: link for this package.
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.garnevik.trywallpaper", rate.getDataString());

        // Once rated, set shows no dialog. reset makes sure the null check sees only new dialogs.
        ShadowAlertDialog.reset();
        click(activity, R.id.setter, 1);
        assertNull(dialog());

        // without a store app, rating opens the store's web page
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("yorum", false).apply();
        // Clearing yorum above makes set ask again, so that key holds whether the user rated.
        // checkActivities(true) makes startActivity throw for intents that no activity resolves,
        // so the market: link fails and only the web link, which is given a ResolveInfo, starts.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName()));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        click(activity, R.id.setter, 1);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(web.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void videoUnlocksAllWallpapersAndIsKeptAfterRestart() {
        MainActivity activity = start();
        // Fourteen clicks reach 15/20, and the fifteenth opens the video offer.
        click(activity, R.id.sag, 15);
        // No idle has let a one-second ad load report yet, so accepting gives toast 1 of
        // vid_toasts.
        press(DialogInterface.BUTTON_POSITIVE);
        assertToast(R.array.vid_toasts, 1);
        setOnline(false);
        click(activity, R.id.sag, 1);
        // While offline, accepting the offer gives toast 4.
        press(DialogInterface.BUTTON_POSITIVE);
        assertToast(R.array.vid_toasts, 4);

        setOnline(true);
        // A second online lets the next ad load report as loaded.
        idle(1);
        click(activity, R.id.sag, 1);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing());
        click(activity, R.id.sag, 1);
        // Accepting with a loaded rewarded ad shows it. Its show grants the reward at once, so
        // toast 0 follows and the next forward click reaches 16/20.
        press(DialogInterface.BUTTON_POSITIVE);
        assertToast(R.array.vid_toasts, 0);
        click(activity, R.id.sag, 1);
        assertEquals("16/20", counter(activity));

        // Reaching 20/20 after maxlimit is reset shows that the unlock is read back from kept
        // state and not held only in this field.
        MainActivity.maxlimit = 15; // as a new process starts
        activity = start();
        // The place is kept at 16, so four clicks reach 20/20. The fifth click, at the last image,
        // shows toast 0.
        click(activity, R.id.sag, 5);
        assertEquals("20/20", counter(activity));
        assertToast(R.array.arka_plan_toasts, 0);
    }

    @Test
    public void adsGiveUpAfter56FailedLoadsAndSetIsEnabled() {
        Advertisement.denemesayisiinter = 0; // as a new process starts
        Advertisement.denemesayisirewarded = 0;
        MainActivity activity = start();
        setOnline(false);
        // Offline, each interstitial load fails one second after it starts. After 56 seconds set
        // is still disabled, and the next second's failure makes the app give up and enable set.
        idle(56);
        assertFalse(activity.findViewById(R.id.setter).isEnabled());
        idle(1);
        assertTrue(activity.findViewById(R.id.setter).isEnabled());
        // 60 more seconds must leave the rewarded try count unchanged, which shows rewarded
        // retries have stopped too.
        byte videoTries = Advertisement.denemesayisirewarded;
        idle(60);
        assertEquals(videoTries, Advertisement.denemesayisirewarded);
    }

    @Test
    public void settingsSwitchShowsAdMessagesAndUpClosesIt() {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.settings_menu);
        // Robolectric routes the click through onOptionsItemSelected, and idle(0) lets the
        // fragment transaction commit.
        idle(0);
        SettingsFragment settings = (SettingsFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(settings.isVisible());
        // The up arrow shows while settings are open.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
        ((SwitchPreference) settings.findPreference("pref_more_toast")).setChecked(true);
        // setChecked writes the switch to the default shared preferences, which are read back
        // here.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("pref_more_toast", false));

        shadowOf(activity).clickMenuItem(android.R.id.home);
        idle(0);
        // Home closes settings by removing the fragment from android.R.id.content.
        assertNull(activity.getFragmentManager().findFragmentById(android.R.id.content));
        idle(1);
        // With the switch on, the interstitial load that reports a second later shows the
        // ad_loaded toast naming the interstitial.
        assertTrue(ShadowToast.showedToast(app.getString(R.string.ad_loaded, app.getString(R.string.geçiş_reklamı))));
    }

    @Test
    public void exitFinishesAndEndsProcess() {
        final MainActivity activity = start();
        // The exit menu item finishes the activity and calls System.exit(0), which exitStatus
        // stops.
        assertEquals(0, exitStatus(new Runnable() {
            @Override
            public void run() {
                shadowOf(activity).clickMenuItem(R.id.exit_from_app_menu);
            }
        }));
        assertTrue(activity.isFinishing());
    }
}
