/*
 * Uploads three local images for a group or plan to Firebase Storage, then sends their storage
 * locations to the circle API. doWork calls uploadImage once per image, in a fixed order. If any
 * upload fails, the whole job is retried. uploadImage blocks on Tasks.await until the bytes are
 * stored, while the download-URL lookup and its log line run afterwards on their own.
 */
package com.beldavik.android.workers

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.api.CircleClient
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import com.google.firebase.storage.StorageReference
import timber.log.Timber
import java.io.ByteArrayOutputStream
import java.util.concurrent.ExecutionException

/**
 * Worker job first attempts to migrate available image uris for circle creation.
 */

class CircleImageUploadWorker(
    private val appContext: Context,
    workerParameters: WorkerParameters,
    private val circleClient: CircleClient,
) : CoroutineWorker(appContext, workerParameters) {

    private val firebaseStorage = FirebaseStorage.getInstance()

    override suspend fun doWork(): Result {
        Timber.d("Attempting to upload images in the background")

        // group_id and the three image keys are asserted non-null, so input missing any of them
        // throws instead of uploading.
        val groupId = inputData.getString("group_id")!!
        val isPlan = inputData.getBoolean("is_plan", false)
        val imageUri1 = inputData.getString("image1")!!
        val imageUri2 = inputData.getString("image2")!!
        val imageUri3 = inputData.getString("image3")!!

        // Tasks.await wraps an upload failure in ExecutionException. A retry reruns all three
        // uploads, which write to the same paths again.
        val imageUrl1 = try { uploadImage(Uri.parse(imageUri1), groupId, "0") } catch (e: ExecutionException) { return Result.retry() }
        val imageUrl2 = try { uploadImage(Uri.parse(imageUri2), groupId, "1") } catch (e: ExecutionException) { return Result.retry() }
        val imageUrl3 = try { uploadImage(Uri.parse(imageUri3), groupId, "2") } catch (e: ExecutionException) { return Result.retry() }

        // The same id goes to planId or groupId depending on is_plan, with the other left null. A
        // null url from an undecodable file is passed through.
        if (isPlan) {
            circleClient.updateImages(img1 = imageUrl1, img2 = imageUrl2, img3 = imageUrl3, planId = groupId, groupId = null)
        } else {
            circleClient.updateImages(img1 = imageUrl1, img2 = imageUrl2, img3 = imageUrl3, groupId = groupId, planId = null)
        }

        return Result.success()
    }

    private fun uploadImage(imageUri: Uri, groupId: String, imageId: String): String? {
        // Decode the image file into a bitmap.
        val path = imageUri.path
        // A path that does not decode to a bitmap yields null for that slot rather than an
        // exception.
        val bmp = BitmapFactory.decodeFile(path) ?: return null

        // Encode the bitmap as a PNG image.
        val outStream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 50 does not change the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 50, outStream)

        // The bytes to upload to firebase storage.
        val bmpData = outStream.toByteArray()

        // Ids 0, 1 and 2 give one file per slot. For example, group abc writes its third image to
        // circles/experiences/abc-2.png.
        val filePath = "circles/experiences/$groupId-$imageId.png"
        val reference = firebaseStorage.getReference(filePath)
        val metadata = StorageMetadata.Builder().build()

        val uploadTask = reference.putBytes(bmpData, metadata)
        // The returned string is the reference's storage location, returned once the upload has
        // finished. The callbacks below do not change it.
        val url = reference.toString()

        return uploadTask.continueWithTask { task ->
            fetchDownloadUrl(reference, task)
        }.addOnCompleteListener { task ->
            logUploadResult(groupId, imageId, task)
        }.let {
            // Only the upload is awaited, not the chain above, so the returned value never waits
            // on the download URL.
            Tasks.await(uploadTask)
            url
        }
    }

    companion object {
        private fun logUploadResult(groupId: String, imageId: String, task: Task<Uri>) {
            if (task.isSuccessful) {
                val downloadUri = task.result
                Log.e("Image Uploaded $groupId $imageId: ", downloadUri!!.toString())
            }
        }

        /**
         * The finished upload task is not read; the result is a new downloadUrl request on the
         * same reference.
         */
        private fun fetchDownloadUrl(reference: StorageReference, task: Task<*>): Task<Uri> {
            return reference.downloadUrl
        }
    }
}
