/*
 * Fills {key} placeholders from the mapping and expects each value reformatted by its kind, then
 * coloured.
 */
package app.format

import android.app.Application
import android.text.style.ForegroundColorSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TextSpanTest {
    @Test
    fun mappingFormatsKoboAmountsAndFloorsUnitsThenHighlightsThem() {
        val text = "Buy {amount} for {units} units of {fund}".applyMappingSpans(
            mapping = linkedMapOf("amount" to " 150000 ", "units" to "12.349", "fund" to "Dollar Fund"),
            context = RuntimeEnvironment.getApplication()
        )
        // The amount is trimmed and read as kobo, so 150000 shows as 1,500. Units are cut to
        // 12.34, and the fund name passes unchanged.
        assertEquals("Buy 1,500 for 12.34 units of Dollar Fund", text.toString())
        val highlighted = text.getSpans(0, text.length, ForegroundColorSpan::class.java)
            .map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) }
        // Sorted, so the check ignores the order getSpans returns spans in.
        assertEquals(listOf("1,500", "12.34", "Dollar Fund"), highlighted.sorted())
    }
}
