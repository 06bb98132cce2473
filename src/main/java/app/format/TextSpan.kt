/*
 * String helpers for display text: whitespace normalization, word capitalization and initials,
 * money and percent formatting handed to AppHelper, and Android spans that recolor and re-font
 * substrings. The span helpers locate text with indexOf and mark only the first match with a dark
 * color plus a TypefaceSpan whose draw state is overridden to load a Circular font.
 * applyMappingSpans first substitutes every {key} placeholder, then builds one SpannableString and
 * highlights each inserted value in it, so both passes must format each key the same way.
 */
package app.format

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.util.AppHelper
import app.util.getTrimmedText
import com.beldavik.android.R
import logging.Logger

/**
 * Drops only a literal ".00" ending, so "1,500.00" becomes "1,500" while "1,500.50" and "1,500.0"
 * stay unchanged.
 */
fun String.removeTrailingZeros(): String {
    return removeSuffix(".00")
}

@JvmName("removeTrailingZerosOf")
fun removeTrailingZeros(text: String): String = text.removeTrailingZeros()

/** Cents as money, e.g. 150000.0 gives "1,500.00". */
fun formatCurrency(cents: Double): String = cents.formatCurrency()

@JvmName("formatAmountOf")
fun formatAmount(kobo: String): String = kobo.formatAmount()

fun SpannableString.highlightWord(context: Context, word: String): SpannableString {
    // Only the first occurrence is styled; if the word is absent the string comes back with no
    // spans added.
    val start = indexOf(word)
    if (start != -1) {
        setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorTextDark)), start, start + word.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // A null family is passed because updateDrawState is overridden to set the semibold font
        // directly whenever the text is drawn.
        setSpan(object : TypefaceSpan(null as String?) {
            override fun updateDrawState(ds: TextPaint) {
                val boldTypeface = ResourcesCompat.getFont(context, R.font.circular_semibold)
                ds.typeface = Typeface.create(boldTypeface, Typeface.NORMAL)
            }
        }, start, start + word.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    // Returns the same instance so calls can be chained.
    return this
}


fun Context.highlightWordIn(text: String, word: String): SpannableString {
    return SpannableString(text).highlightWord(this, word)
}


/**
 * Collapses whitespace, lowercases each word and title-cases its first letter, e.g. "  hELLO
 * wORLD " gives "Hello World"; any exception is logged and the original string is returned.
 */
fun String.capitalizeWords(): String {
    return try {
        normalizeWhitespace()
            .split(" ")
            .joinToString(" ", transform = CapitalizeWords)
    } catch (e: Exception) {
        Logger.error(e)
        this
    }
}
fun String.formatCurrency(): String {
    return AppHelper.formatKoboWhole(this);
}

fun String.formatAmount(): String {
    return AppHelper.formatKobo(this)
}

fun String.formatPercent(): String {
    return AppHelper.formatAmount(this)
}

fun String.formatRounded(): String {
    return AppHelper.formatKoboDecimal(this)
}

/**
 * Uppercased first letters of at most two words, e.g. "ada  lovelace byron" gives "AL".
 */
val String.initials: String
    get() = normalizeWhitespace()
        .split(" ")
        .take(2)
        .joinToString("", transform = ToUpperCaseFirst)

fun String.toAmountOrNull():Double?  {
    return AppHelper.parseAmountWithSuffix(this);
}


/**
 * Replaces each `{key}` placeholder with its formatted value and highlights the inserted values.
 */
@Suppress("DEPRECATION")
fun String.applyMappingSpans(
    mapping: Map<String, String>,
    context: Context,
    bold: Boolean = false
): SpannableString {


    // First pass: each placeholder is replaced in turn, starting from the receiver; "amount" goes
    // through formatKobo and "units" through formatAmountFloor when numeric, both with a ".00"
    // ending removed.
    val formattedText = mapping.entries.fold(this) { acc, entry ->
        val replacement = when {
            entry.key == "amount" -> AppHelper.formatKobo(getTrimmedText(entry.value)).removeTrailingZeros()
            entry.key == "units" && entry.value.toDoubleOrNull() != null ->
                AppHelper.formatAmountFloor(entry.value.toDouble()).removeTrailingZeros()
            else -> entry.value
        }
        // Replaces every occurrence of the placeholder, not only the first.
        acc.replace("{${entry.key}}", replacement)
    }

    val spannable = SpannableString(formattedText)


    for (entry in mapping) {
        // Recomputed with the same rules as the first pass so the search finds exactly the
        // inserted text.
        val replacement = when {
            entry.key == "amount" -> AppHelper.formatKobo(getTrimmedText(entry.value)).removeTrailingZeros()
            entry.key == "units" && entry.value.toDoubleOrNull() != null ->
                AppHelper.formatAmountFloor(entry.value.toDouble()).removeTrailingZeros()
            else -> entry.value
        }

        if (spannable.contains(replacement)) {
            // The first match in the whole text is styled, so if the value also appears earlier in
            // the fixed wording, that earlier match is the one highlighted.
            val start = spannable.toString().indexOf(replacement)
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorTextDark)),
                start, start + replacement.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // bold selects semibold over medium; the font is loaded each time the span updates the
            // paint.
            spannable.setSpan(object : TypefaceSpan(null as String?) {
                override fun updateDrawState(ds: TextPaint) {
                    ds.typeface = Typeface.create(
                        ResourcesCompat.getFont(context, if (bold) R.font.circular_semibold else R.font.circular_medium), Typeface.NORMAL
                    )
                }
            }, start, start + replacement.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    return spannable
}

fun String.roundTo(maxChars: Int): String
{
    return AppHelper.truncateWithEllipsis(this, maxChars)
}
 /**
  * Trims both ends and turns every run of whitespace, including tabs and newlines, into one space.
  */
 fun String.normalizeWhitespace(): String = trim().replace("\\s+".toRegex(), " ")
