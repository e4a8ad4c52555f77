package com.google.firebase.database;

/**
 * Part of the in-memory replacement for Firebase Realtime Database (see FirebaseDatabase): the
 * value a transaction reads and changes.
 */
public class MutableData {
    private Object value;

    MutableData(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    /**
     * Only casts here; Firebase converts the stored value to the type asked for.
     */
    public <T> T getValue(Class<T> valueType) {
        return valueType.cast(value);
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
