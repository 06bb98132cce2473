package app.util

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Keeps a view's content clear of the system bars when the window draws edge to edge: the bars'
 * insets are added to the padding the view had from its layout.
 */
fun View.applyEdgeToEdge() {
    val start = paddingLeft
    val top = paddingTop
    val end = paddingRight
    val bottom = paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(start + bars.left, top + bars.top, end + bars.right, bottom + bars.bottom)
        insets
    }
}

@JvmName("applyEdgeToEdgeOf")
fun applyEdgeToEdge(view: View) = view.applyEdgeToEdge()

/**
 * The same inset handling under the names the screens call it by.
 */
object EdgeToEdgeUtils {
    fun apply(view: View) = view.applyEdgeToEdge()

    fun applyInsets(view: View) = view.applyEdgeToEdge()

    fun applyEdgeToEdge(view: View) = view.applyEdgeToEdge()

    fun applyWindowInsets(view: View) = view.applyEdgeToEdge()

    fun applySystemBarInsets(view: View) = view.applyEdgeToEdge()

    fun applyListInsets(view: View) = view.applyEdgeToEdge()

    fun applyFabInsets(view: View) = view.applyEdgeToEdge()

    fun applyRootInsets(view: View) = view.applyEdgeToEdge()

    fun adjustViewForEdgeToEdge(view: View) = view.applyEdgeToEdge()
}
