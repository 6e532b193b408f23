/* Stand-in for Firebase Realtime Database (not served by Maven Central): reads the whole tree from a local JSON file (system property firebase.database.file, default stubs/firebase-database.json). */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
