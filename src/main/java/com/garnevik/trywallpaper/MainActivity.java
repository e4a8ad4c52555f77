/*
 * Shows one screen that pages through 20 bundled drawables, sets the chosen one as the system
 * wallpaper or restores the default, and drives ads through Advertisement. The static maxlimit
 * caps how far right the user may page: 15 until a rewarded video raises it to 20, stored as
 * "limit". The static vid is shared with Advertisement and Dialogs. The current index is kept in
 * the "currentresim" preference. Setting a wallpaper increments a per-image counter in Firebase
 * Realtime Database, then shows an interstitial when online or the rate dialog when offline. While
 * online, the setter button stays disabled until an interstitial broadcast arrives.
 */
package com.garnevik.trywallpaper;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;

import io.fabric.sdk.android.Fabric;

import java.io.IOException;

public class MainActivity extends AppCompatActivity {
    private static final String TAG = "MainActivity";
    /**
     * Advertisement replaces this object after a reward, so code should read the field each time
     * rather than keep its own reference.
     */
    public static RewardedAd vid;
    /**
     * Starts at 15; onCreate reads back the "limit" that a watched rewarded video saved.
     */
    static int maxlimit = 15;
    FirebaseDatabase database = FirebaseDatabase.getInstance();
    DatabaseReference duvarkağıdı = database.getReference();
    Drawable currentwallpaper;
    Dialogs kutu = new Dialogs();
    Advertisement reklam = new Advertisement();
    Toasts ts = new Toasts();
    private InterstitialAd inter;
    /**
     * Twenty drawables, indexed 0 to 19 by hangiresim; the counter text hard-codes "/20".
     */
    int[] resimler = new int[]{
            R.drawable.resim1, R.drawable.resim2,
            R.drawable.resim3, R.drawable.resim4,
            R.drawable.resim5, R.drawable.resim6,
            R.drawable.resim7, R.drawable.resim8,
            R.drawable.resim9, R.drawable.resim10,
            R.drawable.resim11, R.drawable.resim12,
            R.drawable.resim13, R.drawable.resim14,
            R.drawable.resim15, R.drawable.resim16,
            R.drawable.resim17, R.drawable.resim18,
            R.drawable.resim19, R.drawable.resim20,

    };
    /**
     * Index of the picture shown, restored from "currentresim" in onCreate and saved after every
     * left or right tap.
     */
    int hangiresim = 0;
    /**
     * Sampled once in onCreate and not updated afterwards.
     */
    boolean isconnected = false;
    /**
     * Passed as the second argument to every toast1 call this activity makes.
     */
    short swch = 1;
    BroadcastReceiver receiver;

    @Override
    protected void onStart() {
        super.onStart();

        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Runs for both the loaded and the final-failure broadcast, so the setter is
                // enabled either way.
                Button ayarlayıcı = findViewById(R.id.setter);
                ayarlayıcı.setEnabled(true);
                Advertisement.denemesayisiinter=0;
            }
        };

        // One receiver at a time: the previous start's is dropped above. It stays registered while
        // stopped, so a load in the background still re-enables the setter, and goes in onDestroy.
        this.registerReceiver(receiver, new IntentFilter("oninterloaded"));
        this.registerReceiver(receiver, new IntentFilter("oninterfailedtoloaded"));
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver that onStart keeps registered across stops.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // show() returns at once, so the rest of onCreate runs while the policy dialog is still
        // open.
        kutu.policy(this, "policy", this);
        // Falls back to 15 when no reward has ever been stored.
        maxlimit = PreferenceManager.getDefaultSharedPreferences(this).getInt("limit", 15);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                if(PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getBoolean("pref_more_toast",false))
                Toast.makeText(MainActivity.this, getString(R.string.ad_initiation_success), Toast.LENGTH_SHORT).show();
            }
        });

        Fabric.with(this, new Crashlytics());

        // Listeners are attached through onthings before the first loadad, so the callbacks of
        // that load reach them.
        inter = new InterstitialAd(this);
        inter.setAdUnitId(getString(R.string.inter_ad_unit_id_real));
        vid = new RewardedAd(this, getString(R.string.vid_ad_unit_id_real));

        reklam.banner(findViewById(R.id.adView), this);
        reklam.onthings(inter, vid, findViewById(R.id.adView), this);
        reklam.loadad(this, vid);
        reklam.loadad(this, inter);

        final Button sağ = findViewById(R.id.sag);
        final Button sol = findViewById(R.id.sol);
        final Button ayarlayıcı = findViewById(R.id.setter);
        final ImageButton defult = findViewById(R.id.defult);
        final ImageView resim = findViewById(R.id.anaresim);


        final TextView sayaç = findViewById(R.id.Sayac);
        hangiresim = PreferenceManager.getDefaultSharedPreferences(this).getInt("currentresim", 0);
        sayaç.setText((hangiresim + 1) + "/20");
        resim.setImageResource(resimler[hangiresim]);

        final ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        isconnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();


        // Offline, no interstitial broadcast will arrive, so the setter is enabled at once.
        // Online, it waits for the receiver.
        if (!isconnected) {
            ayarlayıcı.setEnabled(true);
        } else {
            ayarlayıcı.setEnabled(false);
        }

        reklam.loadad(this, inter);
        reklam.loadad(this, vid);

        final WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());

        sağ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reklam.loadad(MainActivity.this, inter);
                reklam.loadad(MainActivity.this, vid);

                // Example with maxlimit 15: index 13 moves to 14 and shows "15/20". At 14 the
                // first test fails, and because 15 >= 15 while maxlimit is not 20, the rewarded
                // offer opens. With maxlimit 20 at index 19, the second branch's message is shown
                // instead.
                if (hangiresim < maxlimit - 1) {
                    hangiresim += 1;
                    sayaç.setText((hangiresim + 1) + "/20");
                    resim.setImageResource(resimler[hangiresim]);
                } else if ((hangiresim + 1) >= maxlimit && maxlimit == 20) {
                    ts.toast1((short) 1, swch, MainActivity.this);
                } else if ((hangiresim + 1) >= maxlimit) {
                    reklam.loadad(MainActivity.this, vid);
                    kutu.morewalpaper(MainActivity.this, vid);
                }

                // Saved after every tap, even when the index did not change.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit();
                editor.putInt("currentresim", hangiresim);
                editor.apply();

            }

        });

        sol.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View view) {
                reklam.loadad(MainActivity.this, inter);
                reklam.loadad(MainActivity.this, vid);

                // At index 0 the index stays put and only a message is shown.
                if (hangiresim > 0) {

                    hangiresim -= 1;

                    sayaç.setText((hangiresim + 1) + "/20");

                    resim.setImageResource(resimler[hangiresim]);

                } else {
                    ts.toast1((short) 2, swch, MainActivity.this);
                }

                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit();
                editor.putInt("currentresim", hangiresim);
                editor.apply();

            }

        });

        ayarlayıcı.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View view) {
                reklam.loadad(MainActivity.this, inter);
                reklam.loadad(MainActivity.this, vid);

                // Online, the button stays disabled until the next interstitial broadcast
                // re-enables it.
                if (isconnected) {
                    ayarlayıcı.setEnabled(false);
                }

                // isSetWallpaperAllowed needs API 24. Below that, setResource is skipped and the
                // message, count and ad steps after it still run.
                if (Build.VERSION.SDK_INT >= 24) {
                    if (myWallpaperManager.isSetWallpaperAllowed() && myWallpaperManager.isWallpaperSupported()) {
                        try {
                            myWallpaperManager.setResource(resimler[hangiresim]);
                        } catch (IOException | SecurityException e) {
                            e.printStackTrace();
                            ts.toast1((short) 5, swch, MainActivity.this);
                            ayarlayıcı.setEnabled(true);
                            return;
                        }
                    } else {
                        Log.w("Wallpaper Set", "Setting wallpaper is not supported or allowed");
                    }
                }
                ts.toast1((short) 3, swch, MainActivity.this);
                // The database key is the picture index as a string, for example "4" for the fifth
                // drawable.
                firebasebirart(duvarkağıdı.child(Integer.toString(hangiresim)));

                geçişoropendialog();

            }
        });

        defult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // clear() puts the system's default wallpaper back.
                    myWallpaperManager.clear();
                } catch (IOException | SecurityException e) {
                    e.printStackTrace();
                    ts.toast1((short) 5, swch, MainActivity.this);
                    return;
                }

                ts.toast1((short) 4, swch, MainActivity.this);
                geçişoropendialog();

            }
        });
    }

    /**
     * Increments a counter at ref atomically: a missing value becomes 1, and an existing one goes
     * up by 1. Firebase may rerun doTransaction when the stored value changes concurrently.
     * onComplete is empty, so the result is not acted on.
     */
    public void firebasebirart(DatabaseReference ref) {

        ref.runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData mutableData) {
                if (mutableData.getValue() == null) {
                    mutableData.setValue(1);
                } else {
                    mutableData.setValue(mutableData.getValue(Integer.class) + 1);
                }
                return Transaction.success(mutableData);
            }

            @Override
            public void onComplete(DatabaseError databaseError, boolean b, DataSnapshot dataSnapshot) {

            }
        });
    }

    /**
     * Online, the setter is disabled, a load is requested and the interstitial is shown if it is
     * already loaded; the broadcast re-enables the button later. Offline, the rate dialog opens
     * and the button is enabled right away.
     */
    private void geçişoropendialog() {

        Button ayarlayıcı = findViewById(R.id.setter);

        if (isconnected) {
            ayarlayıcı.setEnabled(false);
            reklam.loadad(this,inter);
            reklam.showad(this, false, inter);
        } else {
            kutu.rateus(this, "yorum");
            ayarlayıcı.setEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // Home pops the settings fragment off the back stack and hides the up arrow again.
                getFragmentManager().popBackStack();
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setDisplayShowHomeEnabled(false);
                break;
            case R.id.exit_from_app_menu:
                // Closes every activity in the task, then System.exit ends the process.
                finishAffinity();
                System.exit(0);
                return true;
            case R.id.settings_menu:
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                SettingsFragment settingsFragment = new SettingsFragment();
                // The settings fragment is added over the content view with a back-stack entry, so
                // the home handler above or Back removes it.
                getFragmentManager().beginTransaction().add(android.R.id.content, settingsFragment).addToBackStack("cem").commit();


                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.user_menu, menu);
        return true;
    }
}
