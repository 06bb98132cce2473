/*
 * Stateless helpers for an Android money app. They format kobo and naira amounts as text, parse
 * and reformat yyyy-MM-dd dates, check card, phone, email and password input, and handle small
 * view, window, keyboard and animation tasks. Most helpers take raw text from inputs or server
 * replies and catch parse failures, returning a fallback such as "0", null or a default message.
 * The one shared state is the suffixes map, which formatShortCurrency and parseAmountWithSuffix
 * both read. The two text watchers rewrite their own EditText and guard against re-entry.
 * showLoading/hideLoading and setLayoutNoLimits/clearLayoutNoLimits set and clear the same window
 * flag, so each set needs a matching clear.
 */
package app.util

import app.format.normalizeWhitespace
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.CycleInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import app.format.removeTrailingZeros
import app.format.loadImage
import logging.Logger
import com.beldavik.android.R
import com.beldavik.android.data.models.BeldavikErrorResponse
import com.flutterwave.raveandroid.rave_presentation.card.Card
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import java.io.UnsupportedEncodingException
import java.math.RoundingMode
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.SecureRandom
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.NavigableMap
import java.util.TimeZone
import java.util.TreeMap
import java.util.regex.Pattern
import kotlin.math.abs
import kotlin.math.roundToLong
import org.apache.commons.codec.binary.Base32
import org.apache.commons.codec.binary.Hex
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

object AppHelper {
    /**
     * Held as a NavigableMap so floorEntry finds the largest threshold not above an amount:
     * 2_500_000 gives (1_000_000, "M"). Amounts under 1000 have no floor entry, so callers must
     * handle them first. The largest key, 10^18, still fits in a Long.
     */
    private val suffixes: NavigableMap<Long, String> =
        TreeMap<Long, String>().apply {
            this[1_000L] = "K"              // Thousand
            this[1_000_000L] = "M"          // Million
            this[1_000_000_000L] = "B"      // Billion
            this[1_000_000_000_000L] = "T"  // Trillion
            this[1_000_000_000_000_000L] = "P" // Quadrillion
            this[1_000_000_000_000_000_000L] = "E" // Quintillion
        }

    @JvmStatic
    fun randomToken(): String {
        // Ten random bytes are 80 bits, and Base32 encodes 5 bits per character, so the token is
        // 16 characters with no padding (80 is a whole number of 40-bit groups).
        val random = SecureRandom()
        val bytes = ByteArray(10)
        random.nextBytes(bytes)
        val base32 = Base32()
        return base32.encodeToString(bytes)
    }

    @JvmStatic
    fun digestToHex(secret: String?): String {
        // Reverses randomToken's encoding: the Base32 text becomes raw bytes, then lowercase hex,
        // and the hex goes to Totp.generateCode, whose result is returned as is.
        val base32 = Base32()
        val secretBytes = base32.decode(secret)
        val hex = Hex.encodeHexString(secretBytes)
        return Totp.generateCode(hex)
    }

    /**
     * Returns false so the touch is not consumed and the view still handles it normally. Only a
     * NullPointerException from hideKeyboard is caught and printed.
     */
    private fun onTouchHideKeyboard(activity: Activity?, view: View, event: MotionEvent): Boolean {
        try {
            hideKeyboard(activity)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        return false
    }

    /** Stops touches reaching the activity's window while something loads. */
    fun showLoading(activity: Activity?) {
        // FLAG_NOT_TOUCHABLE stops this window from receiving touch events until it is cleared.
        // Repeated calls leave one flag set, so a single hideLoading undoes any number of them. A
        // null activity or window does nothing.
        activity?.window?.setFlags(
            android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    /** Gives the activity's window its touches back after showLoading. */
    fun hideLoading(activity: Activity?) {
        activity?.window?.clearFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * Returns whatever createLoadingDialog builds for these arguments; the title defaults to null.
     */
    fun showAlert(activity: Activity, title: String? = null, message: String): AlertDialog {
        return createLoadingDialog(activity, title, message)
    }

    /**
     * Passed as shakeView's end action, so the animation has an end step that does nothing.
     */
    private fun doNothing() {}

    /**
     * Whitespace is stripped from the number and CVV so grouped input like "4111 1111" reaches
     * Card as plain digits. The expiry is split on "/". With "12/25" month is "12" and year "25".
     * With "1225" the index 1 lookup throws and is swallowed after month is already set, so month
     * is "1225" and year stays "0".
     */
    fun buildCard(cardNumberValue: String, cardExpiryValue: String, cardCvvValue: String): Card {
        val pan = cardNumberValue.replace(Regex("\\s+"), "")
        val cvv = cardCvvValue.replace(Regex("\\s+"), "")
        var month = "0"
        var year = "0"
        try {
            month = cardExpiryValue.split("/").toTypedArray()[0]
            year = cardExpiryValue.split("/").toTypedArray()[1]
        } catch (e: Exception) {
        }
        return Card(pan, month, year, cvv)
    }

    /**
     * System bar colours only take effect while the window draws the bar backgrounds, so the flag
     * is added first. color is a resolved ARGB int, not a resource id, unlike
     * setNavigationBarColor.
     */
    fun setWindowColors(context: Activity, color: Int) {
        val window: Window = context.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
        window.navigationBarColor = color
    }

    /**
     * Returns the text unchanged.
     */
    fun plainAmount(amount: String): String {
        return amount
    }

    /** The amount to the nearest whole number: "1500.6" gives "1501". */
    fun roundAmount(amount: String): String = (amount.toDoubleOrNull() ?: 0.0).roundToLong().toString()

    /** The number with thousands separators: "1500000.0" gives "1,500,000". */
    fun withSeparators(amount: String): String =
        amount.toDoubleOrNull()?.let { NumberFormat.getNumberInstance(Locale.US).format(it) } ?: amount

    /**
     * Same steps as setWindowColors, but the navigation bar keeps its colour.
     */
    fun setStatusBarColor(context: Activity, color: Int) {
        val window: Window = context.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }

    /**
     * Tries in order. Null or non-JSON text gives the default message. Otherwise "message" is read
     * and each errors[i].message is appended on its own line. If "errors" is missing or an entry
     * is malformed, the text built so far is returned. If "message" itself is missing, getString
     * throws JSONException and "error_description" is tried, then the default. Example:
     * {"message":"Bad","errors":[{"message":"x"}]} gives "Bad\nx".
     */
    fun extractErrorMessage(errorString: String?): String {
        val DEFAULT_ERROR = "Error occurred. Please try again later"
        if (errorString == null) {
            return DEFAULT_ERROR
        }

        val response: JSONObject
        try {
            response = JSONObject(errorString)
        } catch (ex: Exception) {
            ex.printStackTrace()
            return DEFAULT_ERROR
        }

        return try {
            var message = response.getString("message")

            try {
                val errors = response.getJSONArray("errors")
                for (i in 0 until errors.length()) {
                    val holder = errors.getJSONObject(i)
                    message += "\n" + holder.getString("message")
                }
                message
            } catch (exc: Exception) {
                exc.printStackTrace()
                message
            }
        } catch (exy: JSONException) {
            try {
                response.getString("error_description")
            } catch (e: Exception) {
                e.printStackTrace()
                DEFAULT_ERROR
            }
        } catch (nex: Exception) {
            nex.printStackTrace()
            DEFAULT_ERROR
        }
    }

    /**
     * On API 31+ the default vibrator comes from VibratorManager, and older versions use
     * VIBRATOR_SERVICE. On API 26+ a one-shot effect at default amplitude is played, and older
     * versions use the deprecated duration call. Any Exception, such as a SecurityException
     * without the vibrate permission, is swallowed.
     */
    fun vibrate(context: Context, timeInMilliSeconds: Long = 500L) {
        try {
            val vibrator: Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val vibratorManager =
                    context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                vibrator = vibratorManager.defaultVibrator
            } else {
                vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(timeInMilliSeconds, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(timeInMilliSeconds)
            }
        } catch (e: Exception) {
        }
    }

    // [money] the whole-naira part of a kobo amount, the counterpart of formatKoboDecimal: "250012" gives "2,500"
    fun formatWholeNumber(str: String?): String =
        formatWholeNumber((str?.replace(",", "")?.toDoubleOrNull() ?: 0.0).toLong() / 100 * 1.0)

    /**
     * Gives only the fraction part of a kobo amount, as the counterpart of
     * formatWholeNumber(String). maximumIntegerDigits of 0 drops the integer digits: "250012"
     * becomes 2500.12 and formats as ".12". Null or "none" in any case gives ".00". Fractional
     * kobo are dropped by toLong before dividing. Non-numeric text throws NumberFormatException.
     */
    fun formatKoboDecimal(str: String?): String {
        var amount = ".00"
        if (str != null && str.lowercase(Locale.ROOT) != "none") {
            val nf: NumberFormat = NumberFormat.getNumberInstance(Locale.US)
            nf.isParseIntegerOnly = false
            nf.maximumFractionDigits = 2
            nf.minimumFractionDigits = 2
            nf.maximumIntegerDigits = 0
            val cleaned = str.replace(",", "")
            val parsed = cleaned.toDouble().toLong()
            val value: String = nf.format(parsed / 100.0)
            if (value != "0")
                amount = (value)
        }
        return amount
    }

    /**
     * The focused view is preferred; if nothing has focus and no fallback is given, the call
     * returns without hiding anything. hideSoftInputFromWindow needs a token from a view attached
     * to the window.
     */
    fun hideKeyboard(activity: Activity?, fallbackView: View? = null) {
        if (activity == null)
            return
        val view = activity.currentFocus ?: fallbackView ?: return
        val imm =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Each call attaches a new CardNumberWatcher, so call it once per field.
     */
    fun addCardNumberWatcher(cardNumberEditText: EditText) {
        cardNumberEditText.addTextChangedListener(
            CardNumberWatcher(
                cardNumberEditText
            )
        )
    }

    /**
     * Zero short-circuits to "0.00" without the currency prefix. The sign goes before the currency
     * and the magnitude is formatted: -1234.5 with "₦" gives "-₦1,234.50". floor truncates the
     * magnitude instead of half-even rounding: 1.999 gives "1.99" rather than "2.00".
     */
    fun formatCurrency(d: Double, currency: String = "", floor: Boolean = false): String {
        if (d == 0.0)
            return "0.00"
        val format = NumberFormat.getNumberInstance(Locale.US)
        format.maximumFractionDigits = 2
        format.minimumFractionDigits = 2
        if (floor) {
            format.roundingMode = RoundingMode.FLOOR
        }
        return (if (d < 0) "-" else "") + currency + format.format(
            abs(d)
        )
    }

    /**
     * Default half-even rounding applies: 2.5 gives "2" and 3.5 gives "4". isParseIntegerOnly only
     * affects parsing, not this format call.
     */
    fun formatWholeNumber(d: Double): String {
        if (d == 0.0)
            return "0"
        val format = NumberFormat.getNumberInstance(Locale.US)
        format.isParseIntegerOnly = true
        format.maximumFractionDigits = 0
        return format.format(d)
    }

    /**
     * Up to one decimal with trailing zeros dropped: 2.0 gives "2" and 1234.56 gives "1,234.6".
     */
    fun formatOneDecimal(d: Double): String {
        if (d == 0.0)
            return "0"
        val format = NumberFormat.getNumberInstance(Locale.US)
        format.maximumFractionDigits = 1
        format.minimumFractionDigits = 0
        return format.format(d)
    }

    /**
     * Same as formatCurrency with no prefix, so 1500.0 gives "1,500.00".
     */
    fun formatMoneyValue(d: Double): String = formatCurrency(d, currency = "")

    /**
     * Alias of formatMoneyValue.
     */
    fun formatPrecise(d: Double): String = formatMoneyValue(d)

    /**
     * Alias of formatWholeNumber(Double).
     */
    fun formatRounded(d: Double): String = formatWholeNumber(d)

    /**
     * RoundingMode.DOWN truncates toward zero, with at least two and at most maxDecimals fraction
     * digits: 1.23456 gives "1.2345" and 5.0 gives "5.00".
     */
    fun formatWithDecimals(d: Double, maxDecimals: Int = 4): String {
        if (d == 0.0)
            return "0.00"
        val format = NumberFormat.getNumberInstance(Locale.US)
        format.maximumFractionDigits = maxDecimals
        format.minimumFractionDigits = 2
        format.roundingMode = RoundingMode.DOWN
        return format.format(d)
    }

    /**
     * There is no zero shortcut, so 0.0 gives "0". FLOOR rounds toward negative infinity: 1.239
     * gives "1.23" and -1.231 gives "-1.24". Trailing zeros are dropped by minimumFractionDigits
     * 0, so 1.5 gives "1.5".
     */
    fun formatAmountFloor(d: Double): String {
        val format = NumberFormat.getNumberInstance(Locale.US)
        format.maximumFractionDigits = 2
        format.minimumFractionDigits = 0
        format.roundingMode = RoundingMode.FLOOR
        return format.format(d).normalizeWhitespace()
    }

    // Expands a trailing K/M/B/T/P/E suffix into its multiplier
    fun parseAmountWithSuffix(value: String): Double? {
        // cleanAmount never returns an empty string, so last() has a character to read. The suffix
        // is compared case-insensitively: "2.5k" gives 2.5 × 1000 = 2500.0. Suffix values are
        // distinct, so the loop returns on its one match. If the text before the suffix is not a
        // number, the whole text is parsed, which fails, giving null.
        val clean = cleanAmount(value)
        for ((k, _) in suffixes.filterValues { it == clean.last().toString().uppercase(Locale.ROOT) }) {
            return (clean.dropLast(1).toDoubleOrNull())?.times(k) ?: clean.toDoubleOrNull()
        }
        return clean.toDoubleOrNull()
    }

    /**
     * Uses today in the device time zone. Calendar.add carries across month and year ends, and
     * negative days go back.
     */
    fun dateAfterDays(days: Int): String {
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        val cal = Calendar.getInstance()
        cal.add(Calendar.DAY_OF_YEAR, days)
        return dateFormat.format(cal.time) as String
    }

    /**
     * "2024-03-07" gives "07". SimpleDateFormat is lenient by default, so "2024-02-30" rolls to
     * March 1 and gives "01". Null or unparseable text gives null.
     */
    fun getDayOfMonth(date: String?): String? {
        try {
            if (date == null)
                return null
            val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")
            val monthFormat: DateFormat = SimpleDateFormat("dd")
            val asDate = dateFormat.parse(date) as Date
            return monthFormat.format(asDate)
        } catch (ex: Exception) {
            return null
        }
    }

    /**
     * Reads the field's current text and passes it through cleanAmount, so "₦1,500" gives "1500".
     */
    fun getCleanAmount(rawAmount: TextView): String {
        var amountText = rawAmount.text.toString()
        amountText = cleanAmount(amountText)
        return amountText
    }

    // otpauth://totp/{issuer}:{account}?secret={secret}&issuer={issuer}

    fun buildTotpUri(secretKey: String?, account: String, issuer: String): String {
        try {
            val userEncoded = URLEncoder.encode("$issuer:$account", "UTF-8").replace("+", "%20")
            val secretEncoded = URLEncoder.encode(secretKey, "UTF-8").replace("+", "%20")
            val issuerEncoded = URLEncoder.encode(issuer, "UTF-8").replace("+", "%20")
            return "otpauth://totp/$userEncoded?secret=$secretEncoded&issuer=$issuerEncoded"
        } catch (ex: UnsupportedEncodingException) {
            // This should never happen
            throw IllegalStateException(ex)
        }
    }

    @Throws(UnsupportedEncodingException::class)
    fun parseQueryString(query: String): Map<String, String> {
        // A LinkedHashMap keeps keys in query order, and a repeated key keeps its last value.
        val json = LinkedHashMap<String, String>()
        query.split("&".toRegex()).toTypedArray().forEach {
            // Each pair is split at its first "=", so "a=b=c" gives key "a" and value "b=c". A
            // pair with no "=" makes indexOf return -1, and substring(0, -1) then throws
            // StringIndexOutOfBoundsException. Decoding turns "+" and %XX escapes back into
            // characters: "b=x%20y" gives b = "x y".
            val eqIndex = it.indexOf("=")
            val key = URLDecoder.decode(it.substring(0, eqIndex), "UTF-8")
            val value = URLDecoder.decode(it.substring(eqIndex + 1), "UTF-8")
            json[key] = value
        }
        return json
    }

    /**
     * The inverse of formatDate: "07/03/2024" gives "2024-03-07". Null or unparseable text gives
     * null.
     */
    fun convertDateFormat(date: String?): String? {
        try {
            if (date == null)
                return null
            val dateFormat: DateFormat = SimpleDateFormat("dd/MM/yyyy")
            val monthFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")
            val asDate = dateFormat.parse(date) as Date
            return monthFormat.format(asDate)
        } catch (ex: Exception) {
            ex.printStackTrace()
            return null
        }
    }

    // the inverse of convertDateFormat: "yyyy-MM-dd" shown as "dd/MM/yyyy"
    fun formatDate(date: String?): String? {
        try {
            if (date == null)
                return null
            val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")
            val shownFormat: DateFormat = SimpleDateFormat("dd/MM/yyyy")
            return shownFormat.format(dateFormat.parse(date) as Date)
        } catch (ex: Exception) {
            return null
        }
    }

    /**
     * Formats the current local date-time in the device zone. An invalid pattern throws
     * IllegalArgumentException from ofPattern, and a pattern that asks for a zone or offset fails
     * because LocalDateTime has none.
     */
    fun formatNow(dateFormat: String = "yyyy-MM-dd"): String {
        val now = LocalDateTime.now()
        val formatter = DateTimeFormatter.ofPattern(dateFormat)
        return formatter.format(now)
    }

    /**
     * Null, empty or exactly "None" (case-sensitive, unlike formatKoboDecimal) gives "0". "250012"
     * gives "2,500.12". Fractional kobo are cut by toLong before dividing by 100, and non-numeric
     * text throws NumberFormatException.
     */
    fun formatKobo(str: String?): String {
        if (str == null || str.isEmpty() || str == "None")
            return "0"
        val cleaned = str.replace(",", "")
        val nf: NumberFormat = NumberFormat.getNumberInstance(Locale.US)
        nf.maximumFractionDigits = 2
        nf.minimumFractionDigits = 2
        val parsed = cleaned.toDouble().toLong()
        val s: String = nf.format(parsed / 100.0)
        return s
    }

    /**
     * "2024-03-07" gives "03"; null or unparseable text gives null.
     */
    fun getMonth(date: String?): String? {
        try {
            if (date == null)
                return null
            val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")
            val monthFormat: DateFormat = SimpleDateFormat("MM")
            val asDate = dateFormat.parse(date) as Date
            return monthFormat.format(asDate)
        } catch (ex: Exception) {
            return null
        }
    }

    /**
     * Parsed in the device zone at midnight. Each call returns a new Calendar, so callers such as
     * countPeriods may change it freely.
     */
    fun parseCalendar(date: String?): Calendar? {
        if (date == null) return null
        try {
            val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")
            val c = Calendar.getInstance()
            c.time = dateFormat.parse(date) as Date
            return c
        } catch (ex: Exception) {
            ex.printStackTrace()
            return null
        }
    }

    /**
     * Counts steps from start while it is still before end. Weekly from 2024-01-01 to 2024-01-15
     * steps to the 8th (count 1) and the 15th (count 2), then stops, giving 2. "Monthly" steps a
     * fixed 30 days. An unknown frequency or an end on or before start gives 0. A null or
     * unparseable start fails the !! and the catch returns 0. A null end makes
     * Calendar.before(null) false, so the count is 0.
     */
    fun countPeriods(startDate: String?, endDate: String?, frequency: String): Long {

        try {
            val start = parseCalendar(startDate)!!
            val end = parseCalendar(endDate)
            var count = 0L
            when (frequency) {
                "Daily" -> {
                    while (start.before(end)) {
                        count += 1
                        start.add(Calendar.DAY_OF_YEAR, 1)
                    }
                }

                "Weekly" -> {
                    while (start.before(end)) {
                        count += 1
                        start.add(Calendar.DAY_OF_YEAR, 7)
                    }
                }

                "Monthly" -> {
                    while (start.before(end)) {
                        count += 1
                        start.add(Calendar.DAY_OF_YEAR, 30)
                    }
                }
            }

            return count
        } catch (exc: Exception) {
            return 0L
        }
    }

    /**
     * Commas and whitespace are removed, runs of dots become one dot, and "₦", "$" and "+" are
     * removed as literal text. A minus sign is kept. "₦ 1,500..50" gives "1500.50", and text left
     * empty or as "." becomes "0".
     */
    fun cleanAmount(amount: String): String {
        var value = amount
        value = value.replace(",", "")

        value = value.replace("\\s+".toRegex(), "")
        value = value.replace("\\.+".toRegex(), ".")

        value = value.replace("₦", "")
        value = value.replace("$", "")
        value = value.replace("+", "")
        if (value == "." || value == "")
            value = "0"
        return value
    }

    /**
     * "2024-03-07" gives "2024"; null or unparseable text gives null.
     */
    fun getYear(date: String?): String? {
        try {
            if (date == null)
                return null
            val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")
            val yearFormat: DateFormat = SimpleDateFormat("yyyy")
            val asDate = dateFormat.parse(date) as Date
            return yearFormat.format(asDate)
        } catch (ex: Exception) {
            return null
        }
    }

    fun fadeOut(view: View) {
        // ViewPropertyAnimator starts on its own on the next frame. Its listener stays on the
        // view's one shared animator until another call replaces it, which is why each fade helper
        // sets its own.
        view
            .animate()
            .alpha(0.0f)
            .setDuration(1000L)
            .setListener(HideOnAnimationEnd(view))
    }

    /**
     * Makes the view GONE once the fade ends, so the faded view no longer takes layout space or
     * touches.
     */
    class HideOnAnimationEnd(private val view: View) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            view.visibility = View.GONE
        }
    }

    fun fadeInIfHidden(view: View) {
        // Only views not already VISIBLE are animated. The visibility switches to VISIBLE when the
        // 300 ms fade ends.
        if (view.visibility == View.VISIBLE)
            return
        view
            .animate()
            .alpha(1.0f)
            .setDuration(300L)
            .setListener(ShowOnAnimationEnd(view))
    }

    fun fadeInSlow(view: View) {
        // Unlike fadeInIfHidden, there is no visibility check. It always runs the 1000 ms fade,
        // and the view becomes VISIBLE at the end.
        view
            .animate()
            .alpha(1.0f)
            .setDuration(1000L)
            .setListener(ShowAfterFadeIn(view))
    }

    /**
     * Same end action as ShowOnAnimationEnd.
     */
    class ShowAfterFadeIn(private val view: View) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            view.visibility = View.VISIBLE
        }
    }

    class ShowOnAnimationEnd(private val view: View) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            view.visibility = View.VISIBLE
        }
    }

    /**
     * The pattern has no zone. Text containing "Z" is read as GMT, and anything else uses the
     * device zone. parse(String) ignores text after the matched part, so
     * "2024-03-07T10:00:00.123Z" parses as 10:00:00 GMT. Failures are logged and give null.
     */
    fun parseDateTime(shortHumanDate: String): Date? {
        return try {
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            if (shortHumanDate.contains("Z")) {
                format.timeZone = TimeZone.getTimeZone("GMT")
            }
            val parsed = format.parse(shortHumanDate) as Date
            val calendar = Calendar.getInstance()
            calendar.time = parsed
            calendar.time
        } catch (exception: Exception) {
            Logger.logException(exception)
            null
        }
    }

    fun animateImages(vararg imageViews: ImageView): AnimatorSet {
        val hop = AnimatorSet()
        val animations = ArrayList<Animator>(imageViews.size)
        // Each image moves 100 px down and back for ever, and each later image starts 500 ms after
        // the one before it.
        imageViews.forEachIndexed { index, imageView ->
            val animation: ObjectAnimator =
                ObjectAnimator.ofFloat(imageView, View.TRANSLATION_Y, 100f)
            animation.setRepeatMode(ValueAnimator.REVERSE)
            animation.setRepeatCount(ValueAnimator.INFINITE)
            animation.startDelay = index.toLong() * 500L
            animations.add(animation)
        }
        hop.playTogether(animations)
        // AnimatorSet.setDuration applies to every child, so each leg takes 3000 ms. The set is
        // returned unstarted, so the caller must start it and cancel it later.
        hop.duration = 3000L
        return hop
    }

    fun isNetworkAvailable(context: Context?): Boolean {
        // A null context gives false.
        context?.let {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Below API 29 the deprecated active NetworkInfo is used, and any failure counts as
            // offline. From API 29 the active network's capabilities must include a cellular,
            // Wi-Fi or Ethernet transport, and other transports give false.
            return if (Build.VERSION.SDK_INT < 29) {
                try {
                    val activeNetworkInfo = connectivityManager.activeNetworkInfo
                    activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            } else {
                val network = connectivityManager.activeNetwork
                val actNw = connectivityManager.getNetworkCapabilities(network)
                if (actNw != null) {
                    when {
                        actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                        actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                        actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                        else -> false
                    }
                } else {
                    false
                }
            }
        }
        return false
    }

    fun isValidAccountNumber(accountNumber: String): Boolean {
        // Needs exactly ten characters that parse as a Long. Only the text is kept, so leading
        // zeros count: "0123456789" passes and "123456789" fails.
        return if (accountNumber.length == 10) {
            val intAccount: Long? = accountNumber.toLongOrNull()
            return intAccount != null
        } else {
            false
        }
    }

    /** Whether the typed naira amount, in kobo, is at most maximum (kobo); an empty or non-numeric text is not. */
    fun meetsMaximum(rawAmount: TextView, maximum: Double): Boolean {
        // The typed naira value is scaled to kobo before comparing: "1,500" becomes 150000.0 and
        // is checked against maximum.
        val s = getCleanAmount(rawAmount)
        return s.isNotEmpty() && isNumeric(s) && s.toDouble() * 100 <= maximum
    }

    /**
     * threshhold is in kobo, so the default 10000 means 100 naira. "99.99" becomes about 9999 and
     * fails, while "100" gives 10000 and passes.
     */
    fun isAmountAtLeast(rawAmount: TextView, threshhold: Double = 10000.0): Boolean {
        var result = false
        val s = getCleanAmount(rawAmount)
        if (s.isNotEmpty() && isNumeric(s)) {
            val amount = s.toDouble() * 100
            result = amount >= threshhold
        }
        return result
    }

    /** A typed amount counts when it is a number of at least 100 (three digits). */
    fun isValidAmount(amountInput: TextView): Boolean {
        // cleanAmount turns an empty field into "0", so empty input fails the >= 100 test rather
        // than the numeric one.
        val amount = getCleanAmount(amountInput)
        return isNumeric(amount) && amount.toDouble() >= 100
    }

    /**
     * Accepts whatever Double parsing accepts, including exponent forms such as "1e3".
     */
    fun isNumeric(str: String): Boolean {
        return try {
            str.toDouble()
            true
        } catch (e: NumberFormatException) {
            false
        }
    }

    fun isNotEmpty(str: CharSequence?): Boolean {
        // Null and "" both give false; whitespace-only text counts as not empty.
        return str != null && !TextUtils.isEmpty(str.toString())
    }


    /**
     * The result can be up to maxLength + 3 characters: "abcdef" with 3 gives "abc...". Text no
     * longer than maxLength comes back unchanged.
     */
    fun truncateWithEllipsis(str: String?, maxLength: Int): String {
        if (str == null)
            return ""
        if (str.length > maxLength) {
            val truncated = str.substring(0, maxLength)
            return "$truncated..."
        }
        return str
    }

    /**
     * Sets the same FLAG_NOT_TOUCHABLE as showLoading, so the window takes no touches until
     * clearLayoutNoLimits or hideLoading clears it.
     */
    fun setLayoutNoLimits(activity: Activity?) {
        if (activity == null)
            return
        activity
            .window
            .setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
    }

    fun updateIntercomUser(fullName: String?, email: String?, phoneNumber: String?, userId: String?) {
        // Null fields are passed through to the builder as given, and the built attributes are
        // sent with Intercom.client().updateUser.
        val userAttributes = UserAttributes.Builder()
            .withName(fullName)
            .withEmail(email)
            .withPhone(phoneNumber)
            .withUserId(userId)
            .build()

        Intercom.client().updateUser(userAttributes)
    }

    fun clearLayoutNoLimits(activity: Activity?) {
        if (activity == null)
            return
        // Clears the flag set by setLayoutNoLimits or showLoading.
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    fun disableViewWithAlpha(view: View, alpha: Float) {
        // The 300 ms alpha change starts on its own, while clickable, focusable and enabled change
        // at once, so the view stops taking input before it finishes dimming. enableView reverses
        // all four.
        view.animate().alpha(alpha).setDuration(300)
        view.isClickable = false
        view.isFocusable = false
        view.isEnabled = false
    }

    fun isValidExpiry(cardExpiry: String): Boolean {
        // Needs exactly five characters with an integer on each side of "/": "12/25" passes.
        // "12-25" has no second part, so index 1 throws and the result is false. The month range
        // is not checked here; callers also use the card's own expiry check.
        return if (cardExpiry.length == 5) {
            try {
                Integer.parseInt(cardExpiry.split("/").toTypedArray()[0])
                Integer.parseInt(cardExpiry.split("/").toTypedArray()[1])
                true
            } catch (ex: Exception) {
                false
            }
        } else {
            false
        }
    }

    fun isValidCvv(cardCvv: String): Boolean {
        // Needs exactly three characters, all digits.
        return cardCvv.length == 3 && TextUtils.isDigitsOnly(cardCvv)
    }

    fun isNumericCardNumber(cardNumber: String): Boolean {
        // Whitespace is removed first, so a number grouped by CardNumberWatcher still passes.
        // Empty text passes isDigitsOnly, leaving the card's own number check to reject it.
        val cardNumber = cardNumber.replace(Regex("\\s+"), "")
        return TextUtils.isDigitsOnly(cardNumber)
    }

    /** Checks a card form's number, expiry and CVV, marking the first wrong field; true when all three are valid. */
    fun validateCardFields(context: Context, cardNumber: EditText, cardExpiry: EditText, cardCvv: EditText): Boolean {
        // The when checks the number, then the expiry, then the CVV. Each field runs the local
        // format check before the card model's check, and only the first failing field gets an
        // error. "else -> return true" leaves the function before the destructuring, so a valid
        // form changes no field.
        val card = createCard(cardNumber.text.toString(), cardExpiry.text.toString(), cardCvv.text.toString())
        val (field, message) = when {
            !isNumericCardNumber(cardNumber.text.toString()) || !card.validNumber() -> cardNumber to R.string.invalid_card_number
            !isValidExpiry(cardExpiry.text.toString()) || !card.validExpiryDate() -> cardExpiry to R.string.invalid_expiry_date
            !isValidCvv(cardCvv.text.toString()) || !card.validCVC() -> cardCvv to R.string.invalid_cvv
            else -> return true
        }
        field.error = context.getString(message)
        field.requestFocus()
        return false
    }

    fun disableViewDimmed(view: View) {
        // Same as disableViewWithAlpha(view, 0.5f).
        view.animate().alpha(0.5f).setDuration(300)
        view.isClickable = false
        view.isFocusable = false
        view.isEnabled = false
    }

    fun enableView(view: View, alpha: Float = 1.0f) {
        // Reverses either disable helper: alpha animates back to the given value over 300 ms, and
        // the view takes input again at once.
        view.animate().alpha(alpha).setDuration(300)
        view.isClickable = true
        view.isFocusable = true
        view.isEnabled = true
    }

    /** The preset top-up amounts (kobo/cents) for a plan that already holds money. */
    fun topUpAmounts(): List<Double> = listOf(1000000.0, 2000000.0, 5000000.0)

    /** The preset first-deposit amounts (kobo/cents). */
    fun firstDepositAmounts(): List<Double> = listOf(1000000.0, 5000000.0, 10000000.0)

    fun formatShortCurrency(d: Double, currency: String = ""): String {
        // Negative input recurses on the magnitude with "-" in front, so the rest only sees values
        // of zero or more.
        if (d < 0) return "-" + formatShortCurrency(-d, currency)
        return when {
            // Below 1000 no suffix applies, and the value is floored to two decimals: 999.999
            // becomes "999.99" before removeTrailingZeros.
            d < 1000 -> removeTrailingZeros(formatCurrency(d, currency, true))
            else -> {
                // For 1000 and above, floorEntry always finds a key, since d.toLong() is at least
                // 1000. 1_234_567 divides by 1_000_000 to 1.234567, floors to "1.23" and gains
                // "M". The currency goes before the number and the suffix after: "₦1.23M".
                val (divideBy, suffix) = suffixes.floorEntry(d.toLong())
                val truncated = d / divideBy
                removeTrailingZeros(
                    formatCurrency(
                        truncated,
                        currency,
                        floor = true
                    )
                ) + suffix
            }
        }
    }

    /** Checks a card form's number, expiry and CVV; the first bad field shows why and takes the focus. */
    fun validateCardInputs(fragment: androidx.fragment.app.Fragment, cardNumber: EditText, expiry: EditText, cvv: EditText): Boolean {
        // Same checks and order as validateCardFields. The error text is resolved through the
        // fragment instead of a Context.
        val card = createCard(cardNumber.text.toString(), expiry.text.toString(), cvv.text.toString())
        val (field, error) = when {
            !isNumericCardNumber(cardNumber.text.toString()) || !card.validNumber() -> cardNumber to R.string.invalid_card_number
            !isValidExpiry(expiry.text.toString()) || !card.validExpiryDate() -> expiry to R.string.invalid_expiry_date
            !isValidCvv(cvv.text.toString()) || !card.validCVC() -> cvv to R.string.invalid_cvv
            else -> return true
        }
        field.error = fragment.getString(error)
        field.requestFocus()
        return false
    }

    fun createCard(cardNumberValue: String, cardExpiryValue: String, cardCvvValue: String): co.paystack.android.model.Card {
        // Builds the card model the validators query. The builder starts with placeholder expiry
        // and CVC, and the real values are set afterwards.
        val pan = cardNumberValue.replace(Regex("\\s+"), "")
        val cvv = cardCvvValue.replace(Regex("\\s+"), "")
        val card = co.paystack.android.model.Card.Builder(pan, 0, 0, "").build()
        var month = 0
        var year = 0
        // "12/25" gives month 12 and year 25, as typed. If the text has no "/" or parts that are
        // not numbers, the exception is swallowed: any month parsed before the failure is kept and
        // unparsed parts stay 0.
        try {
            month = Integer.parseInt(cardExpiryValue.split("/").toTypedArray()[0])
            year = Integer.parseInt(cardExpiryValue.split("/").toTypedArray()[1])
        } catch (e: Exception) {
        }
        card.expiryMonth = month
        card.expiryYear = year
        card.cvc = cvv
        return card
    }

    fun isValidEmail(email: String): Boolean {
        // Needs non-empty text matching the platform's EMAIL_ADDRESS pattern in full.
        return AppHelper.isNotEmpty(email) && android.util.Patterns.EMAIL_ADDRESS.matcher(email)
            .matches()
    }

    fun isValidPhoneNumber(phone: String?): Boolean {
        // Numbers without a "+" country code are read as Nigerian, because "NG" is the default
        // region. Text that cannot be parsed gives false instead of throwing.
        val phoneUtil = PhoneNumberUtil.getInstance()
        var result = false
        try {
            val phoneNumber = phoneUtil.parse(phone, "NG")
            result = phoneUtil.isValidNumber(phoneNumber)
        } catch (e: NumberParseException) {
            result = false
        }
        return result
    }

    fun isValidPassword(password: CharSequence): Boolean {
        // The text is lowercased before matching, so any Latin letter of either case meets the
        // [a-z] lookahead. The rule is: at least 8 characters, one digit, one letter and no
        // whitespace. "PASSWORD1" passes and "password" fails for lack of a digit.
        val ptn = "^(?=.*[0-9])(?=.*[a-z])(?=\\S+$).{8,}$"
        return isNotEmpty(password) && password.length >= 8 && ptn.toRegex()
            .matches(password.toString().lowercase())
    }

    /**
     * Long division drops the kobo instead of rounding: "250099" becomes 2500 and gives "2,500".
     * Null, empty or "None" gives "0", and non-numeric text throws NumberFormatException.
     */
    fun formatKoboWhole(str: String?): String {
        if (str == null || str.isEmpty() || str == "None")
            return "0"
        val cleaned = str.replace(",", "")
        val nf: NumberFormat = NumberFormat.getNumberInstance(Locale.US)
        nf.isParseIntegerOnly = true
        nf.maximumFractionDigits = 0
        val parsed = cleaned.toDouble().toLong()
        val s: String = nf.format(parsed / 100)
        return s
    }

    /**
     * The String overload treats its input as kobo and shows whole naira. The Double overload
     * treats its input as naira and shows two decimals.
     */
    fun formatAmount(str: String?): String {
        return formatKoboWhole(str)
    }

    /**
     * Alias of formatAmount(String).
     */
    fun formatAmountString(str: String?): String = formatAmount(str)

    /**
     * Naira with two decimals: 1500.0 gives "1,500.00".
     */
    fun formatAmount(d: Double): String = formatMoneyValue(d)

    /**
     * Null gives null; other text goes through parseDateTime.
     */
    fun parseDate(date: String?): Date? = date?.let { parseDateTime(it) }

    /**
     * Unlike formatKobo, fractional kobo are kept and up to four decimals shown with half-even
     * rounding: "12345.6" gives "123.456".
     */
    fun formatKoboPrecise(str: String?): String {
        if (str == null || str.isEmpty() || str == "None")
            return "0"
        val cleaned = str.replace(",", "")
        val nf: NumberFormat = NumberFormat.getNumberInstance(Locale.US)
        nf.maximumFractionDigits = 4
        nf.minimumFractionDigits = 2
        val parsed = cleaned.toDouble()
        val s: String = nf.format(parsed / 100)
        return s
    }

    /**
     * FLOOR rounds toward negative infinity after dividing by 100: "12345.9" gives 123.459, shown
     * as "123.45". "-12345.1" gives -123.451, shown as "-123.46".
     */
    fun formatKoboFloor(str: String?): String {
        if (str == null || str.isEmpty() || str == "None")
            return "0"
        val cleaned = str.replace(",", "")
        val nf: NumberFormat = NumberFormat.getNumberInstance(Locale.US)
        nf.maximumFractionDigits = 2
        nf.minimumFractionDigits = 2
        nf.roundingMode = RoundingMode.FLOOR
        val parsed = cleaned.toDouble()
        val s: String = nf.format(parsed / 100)
        return s
    }

    fun padZero(value: String): String {
        // Only single characters are padded: "7" gives "07", "" gives "0", and "123" is unchanged.
        return if (value.length < 2) {
            "0$value"
        } else {
            value
        }
    }

    /**
     * "2024-03-07" gives "Mar 07, 2024". Month names follow the device locale, because the pattern
     * is built without an explicit Locale.
     */
    fun formatMediumDate(strDate: String?): String? {
        try {
            if (strDate == null)
                return null
            val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")
            val monthFormat: DateFormat = SimpleDateFormat("MMM dd, yyyy")
            val asDate = dateFormat.parse(strDate) as Date
            return monthFormat.format(asDate)
        } catch (ex: Exception) {
            return null
        }
    }

    /** "2026-10-05" → "Oct 2026"; null when the date does not parse. */
    fun formatShortDate(strDate: String?): String? = reformatDate(strDate, "MMM yyyy")

    /** "2026-10-05" → "October 2026"; null when the date does not parse. */
    fun formatMonthYear(strDate: String?): String? = reformatDate(strDate, "MMMM yyyy")

    /** A page header: the text upper-cased, empty for null. */
    fun formatHeader(text: String?): String = text?.uppercase(Locale.ROOT) ?: ""

    /**
     * A null date fails the !! and is caught, so null input gives null like any unparseable text.
     */
    private fun reformatDate(strDate: String?, pattern: String): String? = try {
        SimpleDateFormat(pattern).format(SimpleDateFormat("yyyy-MM-dd").parse(strDate!!)!!)
    } catch (ex: Exception) {
        null
    }

    /**
     * "2024-03-07" gives "March 07, 2024" in the device locale; the output of this method can be
     * read back by parseDateInput.
     */
    fun formatLongDate(strDate: String?): String? {
        try {
            if (strDate == null)
                return null
            val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")
            val monthFormat: DateFormat = SimpleDateFormat("MMMM dd, yyyy")
            val asDate = dateFormat.parse(strDate) as Date
            return monthFormat.format(asDate)
        } catch (ex: Exception) {
            return null
        }
    }

    fun setupHideKeyboard(view: View, activity: Activity?) {
        // Every non-EditText view, containers included, gets a touch listener that hides the
        // keyboard without consuming the touch. Any OnTouchListener already on those views is
        // replaced. EditTexts are skipped so touching one still opens the keyboard.
        if (view !is EditText) {
            view.setOnTouchListener { v, event -> onTouchHideKeyboard(activity, v, event) }
        }

        //If a layout container, iterate over children and seed recursion.
        if (view is ViewGroup) {
            // Recursion covers the whole subtree, so run it after the layout is built; views added
            // later are not covered.
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setupHideKeyboard(innerView, activity)
            }
        }
    }

    fun createThousandsWatcher(amountInput: EditText): TextWatcher {
        // The watcher is returned but not attached; the caller must add it to amountInput.
        return ThousandsSeparatorWatcher(amountInput)
    }

    fun openWebUrl(context: Context, weburl: String) {
        try {
            // Builds a Custom Tab whose light scheme uses the app's primary colours, with slide
            // animations on entry and exit.
            val uri = Uri.parse(weburl)
            val builder = CustomTabsIntent.Builder()

            val customTabsIntent = builder.apply {
                val params = CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorPrimary
                        )
                    )
                    .setSecondaryToolbarColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorPrimaryDark
                        )
                    )
                    .build()

                // Set the light color scheme colors for the custom tab
                setColorSchemeParams(CustomTabsIntent.COLOR_SCHEME_LIGHT, params)

                // Set the window to animate in when showing the custom tab
                setStartAnimations(context, R.anim.slide_left_in, R.anim.slide_left_out)
                setExitAnimations(context, R.anim.slide_right_in, R.anim.slide_right_out)
            }.build()

            // Show the URL in a custom tab from the client
            customTabsIntent.launchUrl(context, uri)
        } catch (e: Exception) {
            // Log the url that failed to open
            Logger.log(weburl)
            // Any failure, such as no app able to open the link, is logged with the URL and not
            // rethrown.
            Logger.logException(e)
        }
    }

    /**
     * Groups typed card digits into fours and shows a brand icon at the end of the field.
     */
    class CardNumberWatcher(private val editText: EditText) : TextWatcher {

        // this variable will prevent us from starting endless loop since we want to change input value inside.
        private var isFormatting: Boolean = false

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        // Separates the card number into groups of four digits with spaces
        override fun afterTextChanged(s: Editable) {
            // insert and delete below fire this watcher again synchronously; while the flag is set
            // those nested calls return straight away.
            if (isFormatting)
                return

            // 19 digits card length and 4 digits interval for construction the 'iterator'
            if (s.length <= 23) {
                // We are formatting
                isFormatting = true
                // Positions 4, 9, 14 and 19 must hold spaces. The range is fixed from the starting
                // length, so typing "41111" inserts at index 4 and gives "4111 1". The
                // 23-character limit is 19 digits plus 4 spaces.
                for (i in 4 until s.length step 5)
                    if (s.toString()[i] != ' ')
                        s.insert(i, " ")

                // A length of exactly 5, 10 or 15 means the text ends in a separator. This happens
                // after backspacing the first digit of a group: "4111 1" becomes "4111 ", and the
                // trailing space is removed so the next backspace deletes a digit.
                if (s.length == 5)
                    s.delete(4, 5)

                if (s.length == 10)
                    s.delete(9, 10)

                if (s.length == 15)
                    s.delete(14, 15)
                // Done formatting card number
                isFormatting = false
            }
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Runs on every change and looks only at the leading digits. 51–55 followed by two
            // digits shows Mastercard, 4 followed by three digits shows Visa, and 5060/5061 shows
            // Verve. The order matters only where prefixes overlap; anything else gets the generic
            // card icon.
            val cardNumber = s.toString()

            val selectedCardImage = when {
                Pattern.compile("^(5[1-5][0-9]{2})").matcher(cardNumber).find() ->
                    R.drawable.ic_mastercard
                Pattern.compile("^(4[0-9]{3})").matcher(cardNumber).find() ->
                    R.drawable.ic_visacard
                Pattern.compile("^(506[0,1])").matcher(cardNumber).find() ->
                    R.drawable.ic_vervecard
                else -> R.drawable.ic_debit_card
            }
            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, selectedCardImage, 0)
        }
    }

    /**
     * Rewrites whole-number input with commas as it is typed.
     */
    class ThousandsSeparatorWatcher(private val amountInput: EditText) : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // setText would call this watcher again, so it is detached for the rewrite and
            // re-attached afterwards.
            amountInput.removeTextChangedListener(this)
            try {
                var originalString = s.toString()
                if (originalString.contains(",")) {
                    originalString = originalString.replace(",", "")
                }
                val longval: Long
                // Text that is not a whole number, including an empty field, a decimal point or a
                // value beyond Long range, throws here. The text is then left as typed.
                longval = originalString.toLong()
                val formatter = NumberFormat.getInstance(Locale.US) as DecimalFormat
                // DecimalFormat groups by the last interval in the pattern, so this groups every
                // three digits: 1234567 gives "1,234,567".
                formatter.applyPattern("#,###,###,###")
                val formattedString = formatter.format(longval)

                //setting text after format to EditText
                amountInput.setText(formattedString)
                // The caret goes to the end, because the inserted commas move every position.
                amountInput.setSelection(amountInput.text.length)
            } catch (nfe: NumberFormatException) {
                nfe.printStackTrace()
            }
            amountInput.addTextChangedListener(this)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }


    fun shakeView(view: View) {
        // Later calls on the same ViewPropertyAnimator override earlier ones, so the effective
        // target is translationX 15 over 150 ms. CycleInterpolator(5) makes that sin(10πt) × 15:
        // five swings between about -15 and +15 px, ending back at the start.
        view.animate()
            .translationX(-15F)
            .translationX(15F)
            .setDuration(30)
            .setInterpolator(CycleInterpolator(5f))
            .setDuration(150)
            .withEndAction { doNothing() }
            .start()
    }

    /**
     * Draws the eye to a row: its background fades from the light accent grey back to clear.
     */
    fun highlightView(view: View) {
        // "backgroundColor" drives View.setBackgroundColor through an ARGB evaluator over 1500 ms.
        // The view ends with a plain transparent colour in place of any earlier background
        // drawable.
        ObjectAnimator.ofArgb(
            view,
            "backgroundColor",
            ContextCompat.getColor(view.context, R.color.colorAccentGreyLight),
            android.graphics.Color.TRANSPARENT
        ).setDuration(1500).start()
    }

    /**
     * Shows only the last four digits of a BVN, e.g. 22212345678 -> *******5678.
     */
    /** A dialog that shows the message and cannot be cancelled; the caller shows and dismisses it. */
    fun createProgressDialog(context: android.content.Context, message: String): androidx.appcompat.app.AlertDialog =
        com.google.android.material.dialog.MaterialAlertDialogBuilder(context).setMessage(message).setCancelable(false).create()

    /**
     * Null gives "", and four or fewer characters are returned unmasked. Otherwise the length is
     * kept and all but the last four characters become "*": "1234" stays "1234".
     */
    fun formatBvn(bvn: String?): String {
        if (bvn == null) return ""
        return if (bvn.length <= 4) bvn else "*".repeat(bvn.length - 4) + bvn.takeLast(4)
    }

    /**
     * Only the first entry of "errors" is mapped into the error model with Gson. Null text gives
     * null. Non-JSON text, a missing or empty array, or an entry Gson cannot map is printed and
     * also gives null.
     */
    fun parseErrorResponse(errorResponse: String?): BeldavikErrorResponse? {
        if (errorResponse == null) return null
        var errorObject: BeldavikErrorResponse? = null
        lateinit var errorsArray: JSONArray
        try {
            errorsArray = JSONObject(errorResponse).getJSONArray("errors")
            try {
                errorObject = com.google.gson.Gson().fromJson((errorsArray.get(0) as JSONObject).toString(), BeldavikErrorResponse::class.java)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
        return errorObject
    }

    fun setNavigationBarColor(context: Activity, colorRes: Int) {
        val window: Window = context.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Unlike setWindowColors, colorRes is a colour resource id, resolved here.
        window.navigationBarColor = ContextCompat.getColor(context, colorRes)
    }

    // The forms the circle screens call; amounts are kobo as text, dates yyyy-MM-dd.

    fun formatCurrency(kobo: String?): String = formatKobo(kobo)

    /**
     * Converts kobo to naira and then shortens it: "250000000" becomes 2_500_000.0 and then the
     * "M" form. Null becomes 0.0.
     */
    fun formatShortCurrency(kobo: String?): String = formatShortCurrency(convertAmount(kobo))

    /**
     * Same as formatKobo(String): "250012" gives "2,500.12".
     */
    fun formatNaira(kobo: String?): String = formatKobo(kobo)

    /** A kobo amount in whole naira: "500000" gives "5,000". */
    fun formatNumber(kobo: String?): String = formatKoboWhole(kobo)

    /** A naira count, grouped: 1500 gives "1,500.00". */
    fun formatKobo(naira: Long): String = formatAmount(naira.toDouble())

    /**
     * Same as the Long-to-Double path of formatKobo(Long): 1500 gives "1,500.00".
     */
    fun formatAmount(naira: Long): String = formatAmount(naira.toDouble())

    /** The line under a balance: its short form, "₦5K". */
    fun formatSubtitle(kobo: String?): String = "₦" + formatShortCurrency(kobo)

    /** A kobo amount in naira: "500000" gives 5000.0. */
    fun convertAmount(kobo: String?): Double = (kobo?.replace(",", "")?.toDoubleOrNull() ?: 0.0) / 100

    /**
     * Both dates must parse. A null or unparseable first date gives false, as does a second one
     * whose year cannot be read. "2024-01-05" and "2024-12-31" give true.
     */
    fun isSameYear(first: String?, second: String?): Boolean =
        parseCalendar(first)?.get(Calendar.YEAR).let { it != null && it == parseCalendar(second)?.get(Calendar.YEAR) }

    /**
     * context is not used; the call goes to the ImageView loadImage extension with the URL.
     */
    fun loadImage(context: Context?, url: String?, imageView: ImageView) = imageView.loadImage(url)

    /**
     * "2024-03-07" gives "March 07, 2024"; null or unparseable text gives "".
     */
    fun formatDeadline(date: String?): String = formatLongDate(date).orEmpty()

    /**
     * Same output as formatDeadline.
     */
    fun formatDisplayDate(date: String?): String = formatLongDate(date).orEmpty()

    /** A date as formatDisplayDate shows it, back in yyyy-MM-dd; null when the text is no such date. */
    fun parseDateInput(text: String?): String? = try {
        // Both steps use the device locale, as formatLongDate does, so "March 07, 2024" gives back
        // "2024-03-07" on the same device. Null text fails the !! and gives null.
        SimpleDateFormat("yyyy-MM-dd").format(SimpleDateFormat("MMMM dd, yyyy").parse(text!!)!!)
    } catch (e: Exception) {
        null
    }
}
