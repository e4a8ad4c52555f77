package com.google.android.gms.ads.initialization;

/**
 * Stand-in for Google Mobile Ads' initialization status (see MobileAds): it carries nothing.
 */
public interface InitializationStatus {
}
