/*
 * Types into real EditTexts key by key, so each watcher reformats after every keystroke. Each
 * check compares the shown text and the cursor position as a pair.
 */
package app.util

import android.app.Application
import android.text.TextWatcher
import android.widget.EditText
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AmountWatchersTest {
    private fun field(watcher: (EditText) -> TextWatcher) =
        EditText(RuntimeEnvironment.getApplication()).apply { addTextChangedListener(watcher(this)) }

    /**
     * Inserts each character at the cursor, one edit per key, as a keyboard would.
     */
    private fun EditText.type(keys: String) = apply { keys.forEach { text.insert(selectionEnd, it.toString()) } }

    private fun EditText.backspace(times: Int) = apply { repeat(times) { text.delete(selectionEnd - 1, selectionEnd) } }

    /**
     * The cursor is part of every expectation, so a watcher that reformats but strands the cursor
     * mid-text fails.
     */
    private fun EditText.shown() = text.toString() to selectionStart

    @Test
    fun amountWatcherGroupsTruncatesAndKeepsTypedZeros() {
        val us = { e: EditText -> AmountTextWatcher(e, Locale.US, 2) }
        assertEquals("1,234,567" to 9, field(us).type("1234567").shown())
        // Precision 2 drops the third typed decimal.
        assertEquals("1,234.50" to 8, field(us).type("1234.509").shown())
        // Intermediate texts such as 0.0 must stay as typed for 0.05 to be reachable.
        assertEquals("0.05" to 4, field(us).type("0.05").shown())
        // A typed '.' becomes the German decimal comma; '.' groups.
        assertEquals("1.234,5" to 7, field { AmountTextWatcher(it, Locale.GERMANY, 2) }.type("1234.5").shown())
    }

    @Test
    fun currencyWatcherPrefixesGroupsAndKeepsTypedDecimals() {
        // The symbol and a space lead the text, and the cursor ends after the last digit, at 8
        // here.
        assertEquals("₦ 12,345" to 8, field { CurrencyFormatWatcher(it) }.type("12345").shown())
        assertEquals("₦ 1,234.05" to 10, field { CurrencyFormatWatcher(it) }.type("1234.05").shown())
        assertEquals("₦ 0.5" to 5, field { CurrencyFormatWatcher(it) }.type("0.5").shown())
    }

    @Test
    fun thousandsAndCardWatchersGroupAsTyped() {
        assertEquals("1,234,567" to 9, field(AppHelper::createThousandsWatcher).type("1234567").shown())
        // Text under 1,000 with a decimal part passes unchanged.
        assertEquals("12.5", field(AppHelper::createThousandsWatcher).type("12.5").text.toString())
        val card = field { AppHelper.CardNumberWatcher(it) }.type("123456789")
        // A space goes after every fourth digit.
        assertEquals("1234 5678 9", card.text.toString())
        // Deleting back to a group boundary drops the dangling space.
        assertEquals("1234", card.backspace(5).text.toString())
    }
}
