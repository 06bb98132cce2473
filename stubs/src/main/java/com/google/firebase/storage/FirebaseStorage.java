// Stand-in for Firebase Storage (com.google.firebase:firebase-storage): objects live in this process's memory.
package com.google.firebase.storage;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();
    final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference(String path) {
        // Slashes are not normalized here as in Firebase, so "a" and "/a" name different objects.
        return new StorageReference(this, "gs://local-bucket/" + path);
    }

    public StorageReference getReferenceFromUrl(String url) {
        return new StorageReference(this, url);
    }
}
