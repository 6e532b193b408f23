/* Stand-in for Firebase Realtime Database (not served by Maven Central): reads the whole tree from a local JSON file (system property firebase.database.file, default stubs/firebase-database.json). */
package com.google.firebase.database;

import java.io.File;

public final class FirebaseDatabase {
    /** System property naming the JSON file that holds the database tree. */
    public static final String FILE_PROPERTY = "firebase.database.file";
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }

    static File file() {
        return new File(System.getProperty(FILE_PROPERTY, "stubs/firebase-database.json"));
    }
}
