package capture

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** Loads the image at the URL [view] as a bitmap for [bitmapCallback]; a failed load goes to [onError]. */
fun captureView(context: Context, view: String?, onError: (() -> Unit)?, bitmapCallback: (Bitmap) -> Unit) {
    Glide.with(context).asBitmap().load(view).into(object : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = bitmapCallback(resource)

        override fun onLoadFailed(errorDrawable: Drawable?) {
            onError?.invoke()
        }

        override fun onLoadCleared(placeholder: Drawable?) {}
    })
}
