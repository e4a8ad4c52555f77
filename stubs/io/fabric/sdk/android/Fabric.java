package io.fabric.sdk.android;

import android.content.Context;

/**
 * Plain stand-in for Fabric, the start-up of a crash-report service that no reachable registry
 * serves: it starts nothing and reports nothing.
 */
public class Fabric {
    public static void with(Context context, Object... kits) {
    }
}
