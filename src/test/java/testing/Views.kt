package testing

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** Every text a view shows, itself and its children in order (what the user can read on the screen). */
fun texts(view: View?): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
