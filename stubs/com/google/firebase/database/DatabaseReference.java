package com.google.firebase.database;

/**
 * Part of the in-memory replacement for Firebase Realtime Database (see FirebaseDatabase): a path
 * in it.
 */
public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path + "/" + pathString);
    }

    /**
     * Runs the handler on the value at this path and stores its result when it succeeds; the
     * database is locked meanwhile, so concurrent transactions lose no update.
     */
    public void runTransaction(Transaction.Handler handler) {
        // Runs the handler once, synchronously; Firebase may rerun it and completes later.
        Transaction.Result result;
        synchronized (database) {
            result = handler.doTransaction(new MutableData(database.values.get(path)));
            if (result.success) {
                database.values.put(path, result.data.getValue());
            }
        }
        handler.onComplete(null, result.success, new DataSnapshot());
    }
}
