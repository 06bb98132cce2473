// Stand-in for Firebase Storage's StorageReference (com.google.firebase:firebase-storage).
package com.google.firebase.storage;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.FileNotFoundException;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String url;

    StorageReference(FirebaseStorage storage, String url) {
        this.storage = storage;
        this.url = url;
    }

    /** Succeeds for an object uploaded in this process; fails as "object not found" otherwise. */
    public Task<Uri> getDownloadUrl() {
        if (!storage.objects.containsKey(url)) {
            return Tasks.forException(new FileNotFoundException("Object does not exist at location: " + url));
        }
        return Tasks.forResult(Uri.parse(url));
    }

    /** The object's bytes, if it was uploaded in this process and is no larger than the limit. */
    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        byte[] bytes = storage.objects.get(url);
        if (bytes == null) {
            return Tasks.forException(new FileNotFoundException("Object does not exist at location: " + url));
        }
        if (bytes.length > maxDownloadSizeBytes) {
            return Tasks.forException(new IllegalStateException("The object is larger than the limit."));
        }
        return Tasks.forResult(bytes.clone());
    }

    public UploadTask putBytes(byte[] bytes, StorageMetadata metadata) {
        storage.objects.put(url, bytes.clone());
        return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot(bytes.length)));
    }

    @Override
    public String toString() {
        return url;
    }
}
