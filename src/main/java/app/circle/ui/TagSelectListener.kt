package app.circle.ui

/**
 * Told which tag was tapped in a [SelectableTagAdapter].
 */
fun interface TagSelectListener {
    fun onTagSelected(tag: String)
}
