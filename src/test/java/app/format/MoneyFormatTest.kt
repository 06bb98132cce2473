/*
 * Pins the AppHelper money formatters and their extension forms to exact strings. The cases cover
 * where the sign goes, rounding against truncation, kobo text parsing, clean-up of typed amounts
 * and precision keys. Each assertion is one worked case, so a changed rounding mode fails on a
 * single value.
 */
package app.format

import app.util.AppHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class MoneyFormatTest {
    @Test
    fun currencyPutsTheSignFirstAndFloorsTowardZero() {
        assertEquals("-₦1,234.50", AppHelper.formatCurrency(-1234.5, "₦"))
        // With floor = true the cut goes toward zero: -1234.567 gives -1,234.56, not the -1,234.57
        // a true floor would give.
        assertEquals("-1,234.56", AppHelper.formatCurrency(-1234.567, floor = true))
        assertEquals("1,234.57", AppHelper.formatCurrency(1234.567))
        assertEquals("0.00", AppHelper.formatCurrency(0.0, "₦"))
        // The extension form reads its receiver as hundredths, so 150000 shows as 1,500.00.
        assertEquals("1,500.00", 150000.0.formatCurrency())
    }

    @Test
    fun shortCurrencyFloorsAndTakesTheLargestSuffix() {
        assertEquals("1.23M", 1234567.0.formatVolume())
        // Below 1,000 no suffix is added and the third decimal is cut, so 999.999 stays under 1K.
        assertEquals("999.99", AppHelper.formatShortCurrency(999.999))
        assertEquals("₦1K", AppHelper.formatShortCurrency(1000.0, "₦"))
        assertEquals("-₦1.50K", (-1500.0).formatMoney("₦", abbreviate = true))
        assertEquals("1,200", "1,200.00".removeTrailingZeros())
        assertEquals("1,200.50", "1,200.50".removeTrailingZeros())
    }

    @Test
    fun koboTextIsStrippedOfCommasAndSplitIntoNairaAndKobo() {
        assertEquals("123.45", AppHelper.formatKobo("12345.9"))
        assertEquals("12,345.67", AppHelper.formatKobo("1,234,567"))
        assertEquals("0", AppHelper.formatKobo("None"))
        // Whole drops the kobo without rounding: 1234599 kobo is 12,345.99, shown as 12,345.
        assertEquals("12,345", AppHelper.formatKoboWhole("1,234,599"))
        assertEquals("123.99", AppHelper.formatKoboFloor("12399.9"))
        assertEquals("123.456", AppHelper.formatKoboPrecise("12345.6"))
        // The kobo half of a balance shown as naira + kobo takes the same text as the naira half.
        assertEquals(".45", AppHelper.formatKoboDecimal("12345"))
        assertEquals(".67", AppHelper.formatKoboDecimal("1,234,567"))
    }

    @Test
    fun wholeAndFloorAmountsRoundAsDocumented() {
        // Ties go to the even digit: 2.5 gives 2 while 3.5 gives 4.
        assertEquals("2", 2.5.formatAmount())
        assertEquals("4", 3.5.formatAmount())
        assertEquals("12.34", 12.349.formatAmountShort())
        assertEquals("1.2345", AppHelper.formatWithDecimals(1.23456))
        assertEquals("12.50", 0.125.formatPercent())
    }

    @Test
    fun typedAmountsAreCleanedAndSuffixesExpanded() {
        assertEquals("1000.50", AppHelper.cleanAmount("₦1,000..50"))
        assertEquals("0", AppHelper.cleanAmount("₦"))
        assertEquals("0", AppHelper.cleanAmount(" . "))
        assertEquals(2500.0, "2.5k".toAmountOrNull()!!, 0.0)
        assertEquals(1_200_000.0, AppHelper.parseAmountWithSuffix("₦1.2 M")!!, 0.0)
        assertEquals(1500.0, AppHelper.parseAmountWithSuffix("\$1,500")!!, 0.0)
        assertNull(AppHelper.parseAmountWithSuffix("abck"))
        assertNull(AppHelper.parseAmountWithSuffix("ten"))
    }

    @Test
    fun precisionKeysRoundToMultiplesOrFloorToDecimals() {
        // Every expected value is the rounded amount times 100: 1260 under by500 becomes 1500, so
        // 150000.
        assertEquals(120000.0, 1234.0.roundToPrecision("twodp"), 0.0)
        assertEquals(150000.0, 1260.0.roundToPrecision("by500"), 0.0)
        assertEquals(200.0, 2.5.roundToPrecision("none"), 0.0)
        // The step form moves up to the next step: 8333.33 under threedp becomes 9000 (900000
        // scaled), where the nearest step would be 8000.
        assertEquals(900000.0, 8333.33.roundToPrecisionStep("threedp"), 0.0)
        assertEquals(130000.0, 1260.0.roundToPrecisionStep("twodp"), 0.0)
        assertEquals(0.0, 0.0.roundToPrecisionStep("twodp"), 0.0)
        assertEquals(1234.0, 12.3456.roundDownToPrecision("twodp"), 0.0)
        // In double arithmetic 1.15 times 100 is 114.999..., so this case checks that the floor
        // keeps the last cent.
        assertEquals(115.0, 1.15.roundDownToPrecision("twodp"), 0.0)
        assertEquals(110.0, 1.1.roundDownToPrecision("onedp"), 0.0)
    }
}
