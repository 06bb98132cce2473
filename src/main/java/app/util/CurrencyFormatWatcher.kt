package app.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.text.DecimalFormat

/**
 * A text watcher to be used on edit texts which require input of amounts.
 * It takes out all the previous formatting done on the string and re-format it correctly.
 */
class CurrencyFormatWatcher(
    private val editText: EditText,
    private val currency: String = "₦"
) : TextWatcher {
    /**
     * At most two fraction digits are kept, and the separator stays shown, so "1234." keeps its
     * trailing point.
     */
    private val decimalFormat = DecimalFormat("#,###.##")
    private val wholeFormat = DecimalFormat("#,###")
    init {
        decimalFormat.isDecimalSeparatorAlwaysShown = true
    }
    private var hasDecimal = false

    override fun afterTextChanged(s: Editable) {
        //prevent infinite recursion
        editText.removeTextChangedListener(this)
        try {
            val originalLength: Int = editText.text.length
            //take out all the old formatting
            val cleanString = s.toString()
                .replace(decimalFormat.decimalFormatSymbols.groupingSeparator.toString(), "")
                .replace(currency, "")
                .trim()
            // Text that cannot be parsed, such as an emptied field, throws here; the catch leaves
            // the text as typed.
            val parsed = decimalFormat.parse(cleanString)
            //update the position of the cursor
            val editTextPrevCursorPosition: Int = editText.selectionStart
            // Fraction digits typed so far are kept, so a typed 0 after the point stays.
            decimalFormat.minimumFractionDigits = cleanString.substringAfter('.', "").length.coerceAtMost(2)
            //do the actual formatting
            val formatted: String =
                (if (hasDecimal) decimalFormat.format(parsed) else wholeFormat.format(parsed))
            editText.setText("$currency $formatted")
            // The cursor moves by the change in length. For example, "₦ 12345" (7 chars) with the
            // cursor at 7 becomes "₦ 12,345" (8 chars), so the cursor moves to 8.
            val selectionIndex: Int =
                editTextPrevCursorPosition + (editText.text.length - originalLength)
            if (selectionIndex > 0 && selectionIndex <= editText.text.length) {
                editText.setSelection(selectionIndex)
            } else {
                editText.setSelection(editText.text.length - 1)
            }
        } catch (nfe: Exception) {
        }
        //prevent infinite recursion
        editText.addTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // This runs before afterTextChanged, so it picks which format is used for the same edit.
        hasDecimal = s.toString().contains(decimalFormat.decimalFormatSymbols.decimalSeparator.toString())
    }
}
