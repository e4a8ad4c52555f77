package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for Google Mobile Ads, an ad service that no reachable registry serves. It serves no
 * ads: a load reports one second later on the main looper, loaded when the device is online and
 * failed with AdRequest.ERROR_CODE_NETWORK_ERROR when it is not.
 */
public class MobileAds {
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationComplete(new InitializationStatus() {
                });
            }
        });
    }

    /**
     * The stand-in's own loader, shared by its ad classes.
     */
    public static void load(final Context context, final Runnable loaded, final Runnable failed) {
        // Connectivity is read when the second is up, so going offline after loadAd still fails
        // the load.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo network = cm.getActiveNetworkInfo();
                if (network != null && network.isConnectedOrConnecting()) {
                    loaded.run();
                } else {
                    failed.run();
                }
            }
        }, 1000);
    }
}
