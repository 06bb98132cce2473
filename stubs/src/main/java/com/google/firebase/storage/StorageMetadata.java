// Stand-in for Firebase Storage's StorageMetadata (com.google.firebase:firebase-storage).
package com.google.firebase.storage;

public class StorageMetadata {
    public static class Builder {
        public StorageMetadata build() {
            return new StorageMetadata();
        }
    }
}
