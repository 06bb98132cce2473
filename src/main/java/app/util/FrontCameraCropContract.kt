/*
 * Take-picture contract that adds three intent extras asking for the front camera. They are only
 * hints: a camera app that does not read them opens its usual camera.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri

class FrontCameraCropContract : androidx.activity.result.contract.ActivityResultContracts.TakePicture() {
    override fun createIntent(context: Context, input: Uri): Intent {
        val builder = super.createIntent(context, input)
        builder.putExtra("android.intent.extras.CAMERA_FACING", 1)
        builder.putExtra("android.intent.extras.LENS_FACING_FRONT", 1)
        builder.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
        return builder
    }
}
