/*
 * Reformats the field after each edit: all separators, typed or inserted, are stripped and rebuilt
 * from the plain characters, and the cursor goes to the end.
 */
package app.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Keeps typed digits grouped: the separator goes before the character at each position, counted
 * without separators. "/" at (2) turns "1225" into "12/25"; at (2, 4) "01021990" becomes
 * "01/02/1990".
 */
class SeparatorTextWatcher(
    private val editText: EditText,
    private val separator: String,
    private val positions: IntArray
) : TextWatcher {

    /**
     * Set while this watcher rewrites the text; the replace calls afterTextChanged again, and the
     * guard at the top stops that call.
     */
    private var formatting = false

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (formatting) return
        val plain = s.toString().replace(separator, "")
        val formatted = StringBuilder()
        plain.forEachIndexed { index, c ->
            if (index in positions) formatted.append(separator)
            formatted.append(c)
        }
        // Text already in the right form is not rewritten, so the cursor is not moved.
        if (formatted.toString() != s.toString()) {
            formatting = true
            s.replace(0, s.length, formatted)
            editText.setSelection(s.length)
            formatting = false
        }
    }
}
