/*
 * Builds the modal dialogs MainActivity shows: an offer to watch a rewarded video for more
 * wallpapers, a rating prompt and a privacy-policy consent. rateus and policy show only while a
 * boolean key in the default SharedPreferences is false. Their positive buttons store true, so the
 * dialog stays hidden afterwards, and their negative buttons store false, so it shows again on the
 * next call. Declining the policy closes the app's activities and ends the process. The video
 * offer hands the ad to Advertisement.showad.
 */
package com.garnevik.trywallpaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

public class Dialogs {
    Advertisement reklam = new Advertisement();

    /**
     * rewarded is passed unchanged to showad with type true, so it must be a RewardedAd. The
     * dialog cannot be cancelled, so one of the two buttons has to be chosen.
     */
    public void morewalpaper(Context context, Object rewarded) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.morewalpaper_title);
        builder.setMessage(R.string.morewalpaper_message);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.morewalpaper_positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toasts toasts = new Toasts();

                // Checks the static MainActivity.vid, which is the object MainActivity passes as
                // rewarded. When it is not loaded, the message code depends on connectivity;
                // showad below then shows nothing.
                if (!MainActivity.vid.isLoaded()) {
                    ConnectivityManager cm =
                            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    // No active network counts as offline.
                    boolean isConnected = activeNetwork != null &&
                            activeNetwork.isConnectedOrConnecting();

                    if (isConnected) {
                        toasts.toast1((short) 2, (short) 3, context);
                    } else {
                        toasts.toast1((short) 5, (short) 3, context);
                    }
                }
                reklam.showad(context, true, rewarded);
            }
        });

        builder.setNegativeButton(R.string.morewalpaper_negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    public void rateus(Context context, String theprefence) {
        SharedPreferences preferencemanager = PreferenceManager.getDefaultSharedPreferences(context);

        // A missing key reads as false, so the prompt appears on the first call.
        if (!preferencemanager.getBoolean(theprefence, false)) {
            AlertDialog.Builder alertdialog = new AlertDialog.Builder(context);
            // One editor is created here and shared by both button listeners.
            SharedPreferences.Editor editor = preferencemanager.edit();

            alertdialog.setCancelable(false);
            alertdialog.setTitle(R.string.rateus_title);
            alertdialog.setMessage(R.string.rateus_message);
            alertdialog.setPositiveButton(R.string.rateus_positive, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    editor.putBoolean(theprefence, true);
                    editor.apply();
                    // The market URI opens this package's listing in a store app. NO_HISTORY keeps
                    // the store screen out of the back stack once the user leaves it.
                    Intent rateitem = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
                    rateitem.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        context.startActivity(rateitem);
                    } catch (ActivityNotFoundException e) {
                        // Without a store app, the store's web page opens instead.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                    }
                }
            });
            alertdialog.setNegativeButton(R.string.rateus_negative, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Storing false keeps the prompt coming back on later calls, such as each
                    // offline wallpaper set.
                    editor.putBoolean(theprefence, false);
                    editor.apply();
                    dialog.dismiss();
                }
            });

            alertdialog.show();
        }
    }

    public void policy(Context context, String theprefence, Activity activity) {
        SharedPreferences preferencemanager = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferencemanager.edit();

        // MainActivity calls this on every launch, so the dialog reappears until it is accepted.
        if (!preferencemanager.getBoolean(theprefence, false)) {

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.policy_title);
            builder.setCancelable(false);

            TextView textView = new TextView(context);
            // Linkify turns the appended URL into a clickable span. LinkMovementMethod is what
            // lets a tap on it open the link.
            SpannableString textlink = new SpannableString(context.getString(R.string.policy_message) + " http://www.wallpaper-app.example/privacy-policy");

            Linkify.addLinks(textlink, Linkify.WEB_URLS);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(textlink);
            // Padding values are in pixels.
            textView.setPadding(50, 10, 50, 10);
            textView.setTextSize(16);

            builder.setView(textView);

            builder.setPositiveButton(R.string.policy_positive, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    editor.putBoolean(theprefence, true);
                    editor.apply();
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(R.string.policy_negative, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    editor.putBoolean(theprefence, false);
                    editor.apply();

                    dialog.dismiss();

                    // finishAffinity closes this activity and those below it in the task, and
                    // System.exit then ends the process, so the app does not run without consent.
                    ActivityCompat.finishAffinity(activity);
                    System.exit(0);
                }
            });
            builder.show();
        }
    }
}
