package imageloading

import android.widget.ImageView
import app.format.loadImage

/** Loads a picture from its address into an image view, showing placeholder until it arrives (or when there is none). */
object ImageLoader {
    fun loadImage(view: ImageView, url: String?, placeholder: Int) = view.loadImage(url, placeholder)
}
