/*
 * Formats an EditText's amount as the user types, e.g. 1234.5 becomes 1,234.5 with the locale's
 * separators. beforeTextChanged snapshots the old text. onTextChanged splices the edit into that
 * snapshot and notes whether a decimal separator is present. afterTextChanged then parses that
 * rebuilt text, formats it and writes it back. The callbacks share previousText and
 * hasDecimalPoint, so they rely on the before, on, after call order for each edit.
 */
package app.util

import android.text.Editable
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.widget.EditText
import logging.Logger
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class AmountTextWatcher(
    private val editText: EditText, locale: Locale? = Locale.US,
    private val maxDecimals: Int = 2
) : TextWatcher {
    private val groupingSeparatorText: String
    private val decimalSeparatorText: String
    private val wholeNumberFormat: DecimalFormat
    private val decimalFormat: DecimalFormat
    private val decimalIsComma: Boolean
    private var hasDecimalPoint = false
    private var previousText: String? = null

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        previousText = editText.text.toString()
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Only the inserted characters are spliced between the untouched parts of the snapshot:
        // old "1,23" with "4" inserted at 4 gives "1,234".
        var text = s.toString().substring(start, count + start)
        val left = previousText!!.substring(0, start)
        val right = previousText!!.substring(start + before)
        // A typed '.' becomes the locale's decimal separator
        if (decimalIsComma && text == ".") {
            text = decimalSeparatorText
        }
        previousText = left + text + right
        hasDecimalPoint = previousText!!.contains(decimalSeparatorText)
    }

    override fun afterTextChanged(s: Editable) {
        // Detached so setText does not re-enter this watcher. It is reattached after the catch, so
        // a failed parse, such as on empty text, is only logged and the watcher stays attached.
        editText.removeTextChangedListener(this)
        try {
            val textLengthPreFormat = editText.text.length
            var spannableString = previousText!!.replace(groupingSeparatorText, "")
            val cursorPosition = editText.selectionStart
            val parsed = decimalFormat.parse(spannableString)
            val newText: String

            if (hasDecimalPoint) {
                val parsedCursorPosition = spannableString.indexOf(decimalSeparatorText) + 1
                val cursorPositionAfterDecimalPoint = spannableString.length - parsedCursorPosition

                // Cuts digits past maxDecimals, e.g. "12.345" keeps "12.34".
                if (cursorPositionAfterDecimalPoint > maxDecimals) {
                    spannableString =
                        spannableString.substring(0, parsedCursorPosition + maxDecimals)
                }
                // The '#' decimal digits drop trailing zeros, so they are counted and appended
                // back: "1234.50" formats to "1,234.5" and becomes "1,234.50".
                var trailingZerosToCarry = countTrailingZeros(spannableString)
                val spannableStringBuilder = StringBuilder(decimalFormat.format(parsed))

                while (trailingZerosToCarry > 0) {
                    spannableStringBuilder.append("0")
                    trailingZerosToCarry--
                }
                newText = spannableStringBuilder.toString()
            } else {
                newText = wholeNumberFormat.format(parsed)
            }
            editText.setText(newText)
            // Shifts the caret by the change in length, e.g. caret 4 in "1234" moves to 5 in
            // "1,234".
            var requiredPosition = cursorPosition + (editText.text.length - textLengthPreFormat)

            if (requiredPosition in (0..editText.text.length)) {
                editText.setSelection(requiredPosition)
            } else {
                requiredPosition = editText.text.length - 1
                editText.setSelection(requiredPosition)
            }
        } catch (e: Exception) {
            Logger.logError(e)
        }
        editText.addTextChangedListener(this)
    }



    private fun countTrailingZeros(input: String): Int {
        var count = 0
        var currentCharIndex = input.length - 1
        while (-1 < currentCharIndex && '0' == input[currentCharIndex]) {
            ++count
            --currentCharIndex
        }
        return count
    }

    private fun repeatChar(ch: Char, numberOfChars: Int): String {
        // CharArray(n) holds n null characters, each replaced by ch, so ('#', 2) gives "##".
        return String(CharArray(numberOfChars)).replace("\u0000", ch.toString())
    }

    companion object AmountWatcherCompanion

    init {
        editText.keyListener = DigitsKeyListener.getInstance("0123456789.,")
        val decimalFormatSymbols = DecimalFormatSymbols(locale)
        val groupingSeparator = decimalFormatSymbols.groupingSeparator
        val decimalSeparator = decimalFormatSymbols.decimalSeparator
        groupingSeparatorText = groupingSeparator.toString()
        decimalSeparatorText = decimalSeparator.toString()
        wholeNumberFormat = DecimalFormat("#,###", decimalFormatSymbols)
        // With two decimals this is "#,##0.##". Always showing the separator keeps a just-typed
        // "12." intact, and DOWN truncates rather than rounds.
        decimalFormat = DecimalFormat(
            "#,##0." + repeatChar(
                '#',
                maxDecimals
            ), decimalFormatSymbols
        )
        decimalFormat.isDecimalSeparatorAlwaysShown = true
        decimalFormat.roundingMode = RoundingMode.DOWN
        // True for any decimal separator other than '.', e.g. ','.
        decimalIsComma = decimalSeparatorText != "."
    }
}
