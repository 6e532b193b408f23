/* Stand-in for Firebase Realtime Database (not served by Maven Central): reads the whole tree from a local JSON file (system property firebase.database.file, default stubs/firebase-database.json). */
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
