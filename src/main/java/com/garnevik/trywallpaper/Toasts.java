package com.garnevik.trywallpaper;

import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.Toast;

public class Toasts {

    /**
     * Picks the message by detailPhotos: 1 and any value other than 2 or 3 use arka_plan_toasts, 3
     * uses vid_toasts, 2 ignores enterOrPreview. enterOrPreview is 1-based, so 1 reads index 0; 0
     * or a value past the array size throws, and a null Short throws on unboxing.
     */
    public void toast1(Short enterOrPreview, Short detailPhotos, Context ctx) {
        if (detailPhotos==1){
            Toast.makeText(ctx, ctx.getResources().getStringArray(R.array.arka_plan_toasts)[(enterOrPreview-1)], Toast.LENGTH_SHORT).show();
        }else if(detailPhotos==2){
            Toast.makeText(ctx, R.string.inter_click, Toast.LENGTH_SHORT).show();
        }else if(detailPhotos==3){
            Toast.makeText(ctx, ctx.getResources().getStringArray(R.array.vid_toasts)[(enterOrPreview-1)], Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(ctx, ctx.getResources().getStringArray(R.array.arka_plan_toasts)[(enterOrPreview-1)], Toast.LENGTH_SHORT).show();
        }
    }
    // type is 1-based: 1 closed, 2 failed, 3 left, 4 opened, 5 loaded
    public void toastadump(Byte type, String adAppType, Context ctx, int errorCode) {
        // Messages are shown only when pref_more_toast is on, so by default nothing is built or
        // shown.
        if (PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("pref_more_toast", false)) {
            String[] arka_plan_toasts = {ctx.getString(R.string.ad_closed, adAppType), ctx.getString(R.string.ad_fail, adAppType, errorCode), ctx.getString(R.string.ad_left, adAppType), ctx.getString(R.string.ad_opened, adAppType), ctx.getString(R.string.ad_loaded, adAppType)};
            Toast.makeText(ctx, (arka_plan_toasts)[(type - 1)], Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Same as the other overload, but the failure message always reports error code 0.
     */
    public void toastadump(Byte type, String adAppType, Context ctx) {
        if (PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("pref_more_toast", false)) {
            String[] arka_plan_toasts = {ctx.getString(R.string.ad_closed, adAppType), ctx.getString(R.string.ad_fail, adAppType, 0), ctx.getString(R.string.ad_left, adAppType), ctx.getString(R.string.ad_opened, adAppType), ctx.getString(R.string.ad_loaded, adAppType)};
            Toast.makeText(ctx, (arka_plan_toasts)[(type - 1)], Toast.LENGTH_SHORT).show();
        }
    }


}
