package testing

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Shadows.shadowOf

/** The Compose nodes an activity shows (what a user can read and touch on a Compose screen), laid out again first: Robolectric draws no frame, the step where Compose lays out what changed. */
fun composeNodes(activity: Activity): List<SemanticsNode> = composeNodes(activity.window.decorView)

/** The Compose nodes shown under a window's view (a dialog's, say), laid out again first. */
fun composeNodes(window: View): List<SemanticsNode> {
    fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }
    val roots = roots(window).onEach { it.view.requestLayout() }
    shadowOf(Looper.getMainLooper()).idle()
    return roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
}

/** Every text the Compose screen shows, the contents of its text fields included. */
fun composeTexts(activity: Activity): List<String> = composeTexts(activity.window.decorView)

fun composeTexts(window: View): List<String> =
    composeNodes(window).flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
    }

/** Clicks the node showing text, or the clickable node that holds it (a button's label is merged into the button). */
fun composeClick(activity: Activity, text: String) = composeClick(activity.window.decorView, text)

fun composeClick(window: View, text: String) {
    var node: SemanticsNode? = composeNodes(window).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
    while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
    node!!.config[SemanticsActions.OnClick].action!!.invoke()
}

/** Types value into the index-th text field. */
fun composeType(activity: Activity, index: Int, value: String) = composeType(activity.window.decorView, index, value)

fun composeType(window: View, index: Int, value: String) {
    val field = composeNodes(window).filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
    field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
}
