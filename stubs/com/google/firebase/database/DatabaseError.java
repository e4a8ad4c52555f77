package com.google.firebase.database;

/**
 * Part of the in-memory replacement for Firebase Realtime Database (see FirebaseDatabase): a
 * transaction here never fails, so none is made.
 */
public class DatabaseError {
}
