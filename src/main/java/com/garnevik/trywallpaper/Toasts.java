package com.garnevik.trywallpaper;

import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.Toast;

public class Toasts {

    /**
     * Picks the message by swch: 1 and any value other than 2 or 3 use arka_plan_toasts, 3
     * uses vid_toasts, 2 ignores messageNumber. messageNumber is 1-based, so 1 reads index 0; 0
     * or a value past the array size throws, and a null Short throws on unboxing.
     */
    public void toast1(Short messageNumber, Short swch, Context ctx) {
        if (swch==1){
            Toast.makeText(ctx, ctx.getResources().getStringArray(R.array.arka_plan_toasts)[messageNumber - 1], Toast.LENGTH_SHORT).show();
        }else if(swch==2){
            Toast.makeText(ctx, R.string.inter_click, Toast.LENGTH_SHORT).show();
        }else if(swch==3){
            Toast.makeText(ctx, ctx.getResources().getStringArray(R.array.vid_toasts)[messageNumber - 1], Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(ctx, ctx.getResources().getStringArray(R.array.arka_plan_toasts)[messageNumber - 1], Toast.LENGTH_SHORT).show();
        }
    }
    // type is 1-based: 1 closed, 2 failed, 3 left, 4 opened, 5 loaded
    public void toastadump(Byte type, String adName, Context ctx, int errorCode) {
        // Messages are shown only when pref_more_toast is on, so by default nothing is built or
        // shown.
        if (PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("pref_more_toast", false)) {
            String[] ad_toasts = {ctx.getString(R.string.ad_closed, adName), ctx.getString(R.string.ad_fail, adName, errorCode), ctx.getString(R.string.ad_left, adName), ctx.getString(R.string.ad_opened, adName), ctx.getString(R.string.ad_loaded, adName)};
            Toast.makeText(ctx, ad_toasts[type - 1], Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Same as the other overload, but the failure message always reports error code 0.
     */
    public void toastadump(Byte type, String adName, Context ctx) {
        if (PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("pref_more_toast", false)) {
            String[] ad_toasts = {ctx.getString(R.string.ad_closed, adName), ctx.getString(R.string.ad_fail, adName, 0), ctx.getString(R.string.ad_left, adName), ctx.getString(R.string.ad_opened, adName), ctx.getString(R.string.ad_loaded, adName)};
            Toast.makeText(ctx, ad_toasts[type - 1], Toast.LENGTH_SHORT).show();
        }
    }


}
