/*
 * Loads, shows and listens to the AdMob interstitial, rewarded and banner ads used by MainActivity
 * and Dialogs. MainActivity calls onthings once to attach listeners, then calls loadad on many
 * taps; loadad starts a request only when the ad is not already loaded. The failure counters are
 * static, so the separate Advertisement instances in MainActivity and Dialogs share them.
 * Interstitial load results go out as "oninterloaded" or "oninterfailedtoloaded" broadcasts, which
 * MainActivity uses to re-enable its setter button. Earning a reward stores a limit of 20 and
 * replaces the shared MainActivity.vid with a newly loading ad.
 */
package com.garnevik.trywallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class Advertisement {
    Toasts ts = new Toasts();

    /**
     * Counts load failures per ad kind; static fields are shared by every Advertisement instance
     * and hold byte values.
     */
    static byte denemesayisiinter, denemesayisirewarded, denemesayisibanner;

    /**
     * Starts a request only when the interstitial is neither loaded nor loading, so calls on every
     * button tap do not stack requests.
     */
    public void loadad(Context context, InterstitialAd interstitialAd) {
        if (!interstitialAd.isLoaded() && !interstitialAd.isLoading()) {
            AdRequest interrequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(interrequest);
        }
    }

    /**
     * Only isLoaded is checked. Each call, including each retry from the failure callback, builds
     * a new callback and request for the same RewardedAd.
     */
    public void loadad(Context context, RewardedAd rewardedAd) {
        if (!rewardedAd.isLoaded()) {
            RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
                // Read once when the callback is created and reused for every message this
                // callback shows.
                String adName = context.getString(R.string.video_reklamı);

                @Override
                public void onRewardedAdLoaded() {

                    ts.toastadump((byte) 5, adName, context);
                }

                @Override
                public void onRewardedAdFailedToLoad(int errorCode) {
                    ts.toastadump((byte) 2, adName, context, errorCode);

                    // Example: the 57th failure makes the counter 57, the check below fails and no
                    // further load is started.
                    denemesayisirewarded++;
                    Log.println(Log.WARN, "Deneme Sayısı Rewarded", String.valueOf(denemesayisirewarded));

                    // after too many failed attempts, stop retrying; the next tap starts a new load
                    if (denemesayisirewarded <= 56) {
                        loadad(context, rewardedAd);
                    }
                }
            };

            AdRequest videdorequest = new AdRequest.Builder().build();
            rewardedAd.loadAd(videdorequest, adLoadCallback);
        }
    }

    /**
     * A false type means adobject must be an InterstitialAd and a true type a RewardedAd; another
     * type throws ClassCastException. Nothing is shown when the ad has not finished loading.
     */
    public void showad(Context context, boolean type, Object adobject) {
        if (!type) {
            InterstitialAd inter = (InterstitialAd) adobject;
            if (inter.isLoaded()) {
                inter.show();
            }
        } else {
            RewardedAd rewarded = (RewardedAd) adobject;
            if (rewarded.isLoaded()) {
                RewardedAdCallback rewardedAdCallback = new RewardedAdCallback() {
                    String adName = context.getString(R.string.video_reklamı);
                    short swch = 3;

                    @Override
                    public void onRewardedAdOpened() {

                        ts.toastadump((byte) 4, adName, context);
                    }

                    @Override
                    public void onRewardedAdClosed() {

                        ts.toastadump((byte) 1, adName, context);
                    }

                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        // Raises the reachable picture count from the default 15 to 20. The static
                        // field applies it at once, and the "limit" preference that
                        // MainActivity.onCreate reads keeps it after a restart.
                        int limit = 20;
                        MainActivity.maxlimit = limit;
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                        editor.putInt("limit", limit);
                        editor.apply();

                        ts.toast1((short) 1, swch, context);
                        // A shown rewarded ad is used up, so a new shared instance is loaded for
                        // the next offer.
                        MainActivity.vid = new RewardedAd(context, context.getString(R.string.vid_ad_unit_id_real));
                        loadad(context, MainActivity.vid);
                    }

                    @Override
                    public void onRewardedAdFailedToShow(int errorCode) {
                        ts.toastadump((byte) 2, adName, context, errorCode);
                    }
                };
                // Showing a rewarded ad needs an Activity, so the context passed in must be one.
                rewarded.show((Activity) context, rewardedAdCallback);
            }
        }
    }

    /**
     * Loads the banner once. Its listener is attached separately by onthings, and a failed banner
     * load is only counted.
     */
    public void banner(View adView, Context context) {
        AdView adview = (AdView) adView;
        AdRequest request = new AdRequest.Builder().build();
        adview.loadAd(request);
    }

    public void onthings(InterstitialAd interstitialAd, RewardedAd rewardedAd, View bannerview, Context context) {
        AdView adView = (AdView) bannerview;
        AdListener interlistener, bannerlistener;

        interlistener = new AdListener() {
            String adName = context.getString(R.string.geçiş_reklamı);


            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing the interstitial starts loading the next one, so a later showad call has
                // an ad ready.
                loadad(context, interstitialAd);

                ts.toastadump((byte) 1, adName, context);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                ts.toastadump((byte) 2, adName, context, errorCode);

                denemesayisiinter++;
                Log.println(Log.WARN, "Deneme Sayısı Geçiş", String.valueOf(denemesayisiinter));

                // after too many failed attempts, stop retrying and let the activity re-enable its button
                if(denemesayisiinter>56){
                    // The MainActivity receiver also resets denemesayisiinter to 0, so the next
                    // tap-triggered load gets a fresh run of retries.
                    Intent failed = new Intent("oninterfailedtoloaded");
                    context.sendBroadcast(failed);
                }
                else{
                        loadad(context, interstitialAd);
                }
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();

                ts.toastadump((byte) 3, adName, context);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();

                ts.toastadump((byte) 4, adName, context);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Sent on every successful load. The MainActivity receiver enables the setter and
                // clears the failure count.
                Intent yükleme = new Intent("oninterloaded");
                context.sendBroadcast(yükleme);

                ts.toastadump((byte) 5, adName, context);
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();

                ts.toast1((short) 1, (short) 2, context);
            }
        };

        interstitialAd.setAdListener(interlistener);

        bannerlistener = new AdListener() {
            String adName = context.getString(R.string.banner_reklamı);

            @Override
            public void onAdClosed() {
                super.onAdClosed();

                ts.toastadump((byte) 1, adName, context);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                ts.toastadump((byte) 2, adName, context, errorCode);

                // Banner failures are only counted and logged here; no new banner load is started.
                denemesayisibanner++;
                Log.println(Log.WARN, "Deneme Sayısı Banner", String.valueOf(denemesayisibanner));

            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();

                ts.toastadump((byte) 3, adName, context);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();

                ts.toastadump((byte) 4, adName, context);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                ts.toastadump((byte) 5, adName, context);
            }
        };
        adView.setAdListener(bannerlistener);
    }
}
