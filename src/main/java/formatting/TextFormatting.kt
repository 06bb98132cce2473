package formatting

import androidx.core.text.HtmlCompat
import common.ViewUtils

/** The text with its HTML markup (bold, line breaks) applied. */
fun formatText(text: String): CharSequence = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)

/** A kobo amount in naira, e.g. "250000" gives 2500.0. */
fun String.formatPointKobo(): Double = ViewUtils.toNaira(this)
