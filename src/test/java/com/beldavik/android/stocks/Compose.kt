package com.beldavik.android.stocks

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString

/** The Compose nodes an activity shows (the stock screens are Compose; the app has no Compose test library). */
private fun nodes(activity: Activity): List<SemanticsNode> {
    fun roots(v: View): List<ViewRootForTest> = when (v) {
        is ViewRootForTest -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
        else -> emptyList()
    }
    return roots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
}

/** Every text the activity's Compose screen shows. */
fun composeTexts(activity: Activity): List<String> = nodes(activity).flatMap { n ->
    n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text)
}

/** Clicks the clickable node that holds (or is) the text. */
fun clickText(activity: Activity, text: String) {
    val all = nodes(activity)
    val node = all.first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
    var target: SemanticsNode? = node
    while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
    target!!.config[SemanticsActions.OnClick].action!!.invoke()
}

/** Types into the n-th text field of the screen. */
fun typeInto(activity: Activity, index: Int, text: String) {
    val field = nodes(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
    field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
}
