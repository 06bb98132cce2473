/*
 * Activity-result contract that opens the cropper library's crop screen for an image URI. It
 * returns the cropped image URI, or null when the result is not OK or no intent comes back.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.theartofdev.edmodo.cropper.CropImage

class CropImageContract(private val square: Boolean) : androidx.activity.result.contract.ActivityResultContract<Uri, Uri?>() {
    override fun createIntent(context: Context, input: Uri): Intent {
        val builder = CropImage.activity(input).setFixAspectRatio(false)
        // Aspect ratio starts free. A square request then calls setAspectRatio(1, 1) after that
        // default has been set.
        if (square) builder.setAspectRatio(1, 1)
        return builder.getIntent(context)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        return intent?.let {
            if (resultCode == Activity.RESULT_OK) {
                CropImage.getActivityResult(it).uri
            } else null
        }
    }
}
