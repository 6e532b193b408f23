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

/** A path in the tree ("" is the root; parts joined by '/'). */
public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference getRoot() {
        return new DatabaseReference("");
    }

    public DatabaseReference child(String pathString) {
        String tail = trim(pathString);
        if (tail.isEmpty()) {
            return this;
        }
        return new DatabaseReference(path.isEmpty() ? tail : path + "/" + tail);
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /** Reads the file now and delivers one onDataChange (or onCancelled) on the main looper. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        File file = FirebaseDatabase.file();
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            Object root = new JSONTokener(text).nextValue();
            DataSnapshot snapshot = new DataSnapshot(null, root);
            if (!path.isEmpty()) {
                snapshot = snapshot.child(path);
            }
            DataSnapshot result = snapshot;
            main.post(() -> listener.onDataChange(result));
        } catch (IOException e) {
            DatabaseError error = new DatabaseError("Cannot read database file " + file.getAbsolutePath() + ": " + e);
            main.post(() -> listener.onCancelled(error));
        } catch (JSONException | ClassCastException e) {
            DatabaseError error = new DatabaseError("Database file " + file.getAbsolutePath() + " is not JSON: " + e.getMessage());
            main.post(() -> listener.onCancelled(error));
        }
        return listener;
    }

    @Override
    public String toString() {
        return "/" + path;
    }

    static String trim(String p) {
        String s = p.replaceAll("/+", "/");
        if (s.startsWith("/")) {
            s = s.substring(1);
        }
        if (s.endsWith("/")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }
}
