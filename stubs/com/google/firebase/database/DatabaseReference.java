/* Stand-in for Firebase Realtime Database (not served by Maven Central): reads the whole tree from a local JSON file (system property firebase.database.file, default stubs/firebase-database.json). */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONTokener;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** A node of the tree, named by the keys from the root to it. */
public class DatabaseReference {
    private final List<String> keys;

    DatabaseReference(List<String> keys) {
        this.keys = keys;
    }

    public DatabaseReference getRoot() {
        return new DatabaseReference(new ArrayList<>());
    }

    public DatabaseReference child(String key) {
        List<String> childKeys = new ArrayList<>(keys);
        childKeys.add(key);
        return new DatabaseReference(childKeys);
    }

    /** Reads the file now and delivers one onDataChange (or onCancelled) on the main looper. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        File file = FirebaseDatabase.file();
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            DataSnapshot snapshot = new DataSnapshot(new JSONTokener(text).nextValue());
            for (String key : keys) {
                snapshot = snapshot.child(key);
            }
            DataSnapshot result = snapshot;
            main.post(() -> listener.onDataChange(result));
        } catch (IOException | JSONException e) {
            DatabaseError error = new DatabaseError("Cannot read database file " + file.getAbsolutePath() + ": " + e);
            main.post(() -> listener.onCancelled(error));
        }
        return listener;
    }
}
