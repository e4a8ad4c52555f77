package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for Google Mobile Ads' reward (see MobileAds): it carries nothing.
 */
public interface RewardItem {
}
