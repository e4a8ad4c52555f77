package com.google.firebase.database;

/**
 * Part of the in-memory replacement for Firebase Realtime Database (see FirebaseDatabase): the
 * code reads nothing from the snapshot a transaction hands on, so it carries nothing.
 */
public class DataSnapshot {
}
