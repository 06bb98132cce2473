package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.theartofdev.edmodo.cropper.CropImage

class CropImageContract(private val square: Boolean) : androidx.activity.result.contract.ActivityResultContract<Uri, Uri?>() {
    override fun createIntent(context: Context, input: Uri): Intent {
        val builder = CropImage.a(input).c(false)
        if (square) builder.d(1, 1)
        return builder.a(context)
    }

    /**
     * Returns null when no intent comes back or the result is not RESULT_OK.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        return intent?.let {
            if (resultCode == Activity.RESULT_OK) {
                CropImage.b(it).j()
            } else null
        }
    }
}
