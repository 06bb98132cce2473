package formatting

import androidx.core.text.HtmlCompat

/** The text with its HTML markup (bold, line breaks) applied. */
fun formatText(text: String): CharSequence = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
