package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

/**
 * Small working replacement for Firebase Realtime Database, a server that can't be had here: one
 * database per process, held in memory, its values keyed by path.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    final Map<String, Object> values = new HashMap<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }
}
