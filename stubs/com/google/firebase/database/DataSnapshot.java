/* Stand-in for Firebase Realtime Database (not served by Maven Central): reads the whole tree from a local JSON file (system property firebase.database.file, default stubs/firebase-database.json). */
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

/** An immutable view of one node: a JSONObject, JSONArray, String, Number or Boolean; null when the node is missing. */
public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value == JSONObject.NULL ? null : value;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null;
    }

    /** The node at a relative path ("a" or "a/b"); missing nodes give a snapshot that does not exist. */
    public DataSnapshot child(String path) {
        DataSnapshot node = this;
        for (String part : DatabaseReference.trim(path).split("/")) {
            if (!part.isEmpty()) {
                node = new DataSnapshot(part, node.lookup(part));
            }
        }
        return node;
    }

    private Object lookup(String part) {
        if (value instanceof JSONObject) {
            return ((JSONObject) value).opt(part);
        }
        if (value instanceof JSONArray && part.matches("\\d+")) {
            return ((JSONArray) value).opt(Integer.parseInt(part));
        }
        return null;
    }

    /** Converts the node to String, Integer, Long, Double, Float or Boolean (or any type the raw value already is); null if missing. */
    public <T> T getValue(Class<T> type) {
        if (value == null) {
            return null;
        }
        Object out;
        if (type == String.class) {
            out = value.toString();
        } else if (value instanceof Number && type == Integer.class) {
            out = ((Number) value).intValue();
        } else if (value instanceof Number && type == Long.class) {
            out = ((Number) value).longValue();
        } else if (value instanceof Number && type == Double.class) {
            out = ((Number) value).doubleValue();
        } else if (value instanceof Number && type == Float.class) {
            out = ((Number) value).floatValue();
        } else if (type.isInstance(value)) {
            out = value;
        } else {
            throw new IllegalArgumentException("Cannot convert " + value.getClass().getSimpleName()
                    + " at '" + key + "' to " + type.getSimpleName());
        }
        return type.cast(out);
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
