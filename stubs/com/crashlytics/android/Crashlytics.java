package com.crashlytics.android;

/**
 * Plain stand-in for Crashlytics, a crash-report service that no reachable registry serves (see
 * Fabric).
 */
public class Crashlytics {
}
