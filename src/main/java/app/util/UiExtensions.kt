/*
 * Top-level Android UI helpers: one-shot LiveData observation, loading Lottie animations from
 * Firebase Storage, sharing a view as JPEG or PDF, pie chart setup, coloured snackbars, dialogs,
 * navigation and conversion of amounts to cents. Several of them chain together. shareViewAsImage
 * goes through saveBitmapToFile and createImageTempFile to a FileProvider Uri for shareImage.
 * sharePdf has bitmapToPdf write Documents/<name>.pdf and then reopens that same path.
 * loadAnimationFromStorageUrl hands the download Uri through SuccessCallbackWrapper to
 * LottieUriLoadCallback. Many helpers catch exceptions and log them with Timber, so a failed call
 * in those simply returns.
 */
package app.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.drawToBitmap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.airbnb.lottie.LottieAnimationView
import com.beldavik.android.R
import com.beldavik.android.data.models.Contact
import com.beldavik.android.user.other.NoInternetBottomSheetFragment
import com.beldavik.android.user.settings.pin.PINFragment
import com.beldavik.android.workers.InviteContactWorker
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.MPPointF
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.storage.FirebaseStorage

import app.binding.WadImagesBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URI
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date

import kotlin.coroutines.resumeWithException

/**
 * Passes the first non-null value to the observer, then stops observing
 */
fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>)  =
        observe(lifecycleOwner, object : Observer<T> {

            override fun onChanged(t: T) {
                if (t != null) {
                    observer.onChanged(t)
                    // This removes the wrapper, which is the object actually registered, not the
                    // caller's observer, which is never registered itself.
                    removeObserver(this)
                }
            }
        })

/**
 * Resolves the storage url to a download url and loads it as the view's animation
 */
fun LottieAnimationView.loadAnimationFromStorageUrl(animUrl: String): Job =
    CoroutineScope(Dispatchers.Main).launch {
        // Suspends until LottieUriLoadCallback resumes the continuation on success, or the failure
        // listener or the catch below resumes it with the exception, which completes the returned
        // Job exceptionally.
        suspendCancellableCoroutine<Unit> { continuation ->
            try {
                // isActive belongs to the launched job, whose scope is a fresh
                // CoroutineScope(Dispatchers.Main) tied to no lifecycle. Cancelling the returned
                // Job is the only way to stop a pending load, and a job that is no longer active
                // skips the Storage request.
                if (isActive) {
                    // A URL that Firebase Storage cannot parse throws here, and the catch below
                    // passes it to the continuation.
                    val storageReference = FirebaseStorage.getInstance().getReferenceFromUrl(animUrl)
                    // The launch scope is passed on, so LottieUriLoadCallback checks again that
                    // the job is active when the Uri arrives, before it touches the view.
                    storageReference.downloadUrl.addOnSuccessListener(
                        SuccessCallbackWrapper(
                            LottieUriLoadCallback(this, this@loadAnimationFromStorageUrl, continuation)
                        )
                    ).addOnFailureListener { ex ->
                        continuation.resumeWithException(ex)
                        timber.log.Timber.e(ex)
                    }
                }
            } catch (ex: Exception) {
                continuation.resumeWithException(ex)
                timber.log.Timber.e(ex)
            }
        }
    }

inline fun Context.openUrl(url: String) { AppHelper.openWebUrl(this, url) }

/**
 * Forwards the view and value to AppHelper.disableViewWithAlpha; no elevation property is set
 * here.
 */
inline fun View.setViewElevation(value: Float) { AppHelper.disableViewWithAlpha(this, value) }
/**
 * The lookup runs later through rootView.post, so no listener is set yet when this returns. Ids
 * with no view under the root are skipped, and a null listener removes the existing ones.
 */
fun Group.setAllOnClickListener(listener: View.OnClickListener?) {
    rootView.post {
        referencedIds.forEach { id ->
            rootView.findViewById<View?>(id)?.setOnClickListener(listener)
        }
    }
}
/**
 * Sends the image without a chooser. FLAG_GRANT_READ_URI_PERMISSION lets the receiver read a
 * FileProvider Uri, and FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it. A missing
 * handler or any other failure is only logged.
 */
fun Context.shareImage(uri: Uri, message: String?) {
    try {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "image/*"
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (message != null) {
            shareIntent.putExtra(Intent.EXTRA_TEXT, message)
        }
        startActivity(shareIntent)
    } catch (ex: Exception) {
        timber.log.Timber.e(ex)
    }

}

/**
 * Renders the view to a bitmap, has bitmapToPdf write it as Documents/<name>.pdf in app storage,
 * then shares that file by content Uri with name as the text. drawToBitmap throws if the view is
 * not laid out, and nothing here catches that.
 */
fun View.sharePdf(name: String, context: Context) {

    // Calling the bitmapToPdf function and passing
    // bitmap and name as arguments.
    val bitmap: Bitmap = this.drawToBitmap()
    // The returned document is ignored; the file check below decides whether sharing happens.
    context.bitmapToPdf(bitmap, name)

    // pdfPath is the path where our pdf
    // is stored in the device.
    val pdfPath: String = "${context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)}/$name.pdf"
    val file = File(pdfPath)

    if (file.exists()) {

        // A content URI allows you to grant temporary access to a URI
        // This makes it possible to give a receiving app access to non-exported URIs
        val contentUri = FileProvider.getUriForFile(context, "com.beldavik.android.fileprovider", file)

        val intent = Intent()
        intent.setAction(Intent.ACTION_SEND)
        intent.setType("application/pdf")
        intent.putExtra(Intent.EXTRA_STREAM, contentUri)
        intent.putExtra(Intent.EXTRA_TEXT, name)
        context.startActivity(Intent.createChooser(intent, "Share Via"))

    }
}

/**
 * Saves a JPEG copy of the view through saveBitmapToFile and shares its content Uri. A null Uri,
 * which means no temp file could be made, shares nothing. Exceptions are logged, including
 * drawToBitmap on a view that is not laid out and failures in getUriForFile.
 */
fun View.shareViewAsImage(imageName: String, description: String?) {
   try {

       val bitmap: Bitmap = this.drawToBitmap()
       val uri: Uri? = context.saveBitmapToFile(bitmap, imageName)


       uri?.let {
           context.shareImage(uri, description)
       }


   } catch (ex: Exception) {
       timber.log.Timber.e(ex)
   }
}

/**
 * Checks the plain send intent, not the chooser, against the package manager. When no app resolves
 * it, nothing is started and the caller is not told.
 */
fun Context.shareText(text: String, header: String) {

    val sendIntent = Intent()
    sendIntent.action = Intent.ACTION_SEND
    sendIntent.type = "text/plain"
    sendIntent.putExtra(Intent.EXTRA_TEXT, text)

    val shareIntent = Intent.createChooser(sendIntent, header)


    if (sendIntent.resolveActivity(packageManager) != null) {
        startActivity(shareIntent)
    }

}


/**
 * Keeps only the host and the path: an input with host h, path /a/b, a query and a fragment gives
 * "h/a/b", dropping the scheme, port, query and fragment. Null or empty input gives "", while an
 * unparseable string throws URISyntaxException to the caller.
 */
fun getHostAndPath(input: String?): String {
    input?.let {
        if (input.isNotEmpty()) {
            val url = URI(input)
            return url.host + url.path
        }
    }

    return ""
}


/**
 * Percent mode makes the chart pass each slice's share of the total to the value formatter. For
 * [("A", 30.0), ("B", 10.0)] it passes 75 and 25, each formatted by AppHelper.formatOneDecimal
 * with "%" appended. Centre text, description and legend are all off, so only the values on the
 * slices show.
 */
fun PieChart.setupPieChart(chartData: List<Pair<String, Double>>, chartColors: List<Int> = listOf(
    ContextCompat.getColor(context, R.color.brand_blue),
    ContextCompat.getColor(context, R.color.colorSkyBlue),
    ContextCompat.getColor(context, R.color.blue_s2),
    ContextCompat.getColor(context, R.color.pink_light),
)) {
    val tfMedium = ResourcesCompat.getFont(context, R.font.circular_medium)

    this.apply {
        setUsePercentValues(true)
        setDrawCenterText(false)
        setCenterText(null)
        isDrawHoleEnabled = true
        setEntryLabelTypeface(tfMedium)
        // A text size of 0 hides the entry labels while the entries keep their names.
        setEntryLabelTextSize(0f)
        description.isEnabled = false
        legend.isEnabled = false
    }

    // An empty list also sums to 0.0 and gets the placeholder slice. The comparison is exact, so
    // only a total of exactly zero takes that branch.
    val totalAmount = chartData.sumOf { it.second }

    if (totalAmount == 0.0) {
        // Nothing to show: draw a single full placeholder slice
        val dataSet = PieDataSet(listOf(PieEntry(100f, "")), "")
        dataSet.setColor(ContextCompat.getColor(context, R.color.blue_t4))

        this.setData(PieData(dataSet))
        // A zero text size hides the placeholder's value, so nothing is printed on the slice.
        data.setValueTextSize(0f)
    } else {
        val entries = chartData.map { (PieEntry(it.second.toFloat(), it.first)) }
        val dataSet = PieDataSet(entries, "")
        dataSet.apply {
            setDrawIcons(false)
            setSliceSpace(3f)
            iconsOffset = MPPointF(0f, 40f)
            setSelectionShift(5f)
            // This later call replaces the 3f set above, so the slices are drawn with no gap.
            setSliceSpace(0f)
            // Colours go to entries by position and repeat when there are more entries than
            // colours; the default list has four.
            setColors(chartColors)
        }
        val pieData = PieData(dataSet)
        pieData.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return AppHelper.formatOneDecimal(value.toDouble()) + "%"
            }

            // Slices at zero percent get no text, so empty categories show no zero label.
            override fun getPieLabel(value: Float, pieEntry: PieEntry?): String {
                return if (value == 0f) "" else getFormattedValue(value)
            }

        })
        pieData.setValueTextSize(11f)
        pieData.setValueTextColor(ContextCompat.getColor(context, R.color.colorTextWhite))
        pieData.setValueTypeface(tfMedium)
        setData(pieData)
    }

    // Redraws the chart with the data set above.
    invalidate()
}



/**
 * A null message falls back to R.string.error_unknown. The snackbar attaches to the activity's
 * content view, shows for LENGTH_LONG, wraps to at most three lines and has a red background.
 */
fun Activity.showErrorSnackbar(message: String?, int: View? = null) {
    try {
        val rootView = findViewById<View>(android.R.id.content)
        val snackbar = Snackbar.make(rootView, message ?: getString(R.string.error_unknown), Snackbar.LENGTH_LONG)
        val snackbarView = snackbar.view
        // findViewById returns null when the id is not in this layout. The cast then throws into
        // the catch below, and no snackbar is shown.
        val snackbarTextView = snackbarView.findViewById(io.intercom.android.R.id.snackbar_text) as TextView
        snackbarTextView.maxLines = 3

        // You can customize the background color for an error style
        snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorRed))

        // The parameter named int is a View. A non-null view places the snackbar above it, and
        // null leaves the snackbar unanchored.
        snackbar.setAnchorView(int)

        snackbar.show()
    } catch (ex: Exception) {
        timber.log.Timber.e(ex)
    }
}

/**
 * Does nothing when the fragment has no view, such as before onCreateView or after onDestroyView.
 * Otherwise it works like showErrorSnackbar, but uses LENGTH_SHORT and the fragment's root view.
 */
fun Fragment.showErrorSnackbarForFragment(message: String?, int: View? = null) {
    view?.let { rootView ->
        try {
            val snackbar = Snackbar.make(rootView, message ?: getString(R.string.error_unknown), Snackbar.LENGTH_SHORT)
            val snackbarView = snackbar.view
            val snackbarTextView = snackbarView.findViewById(io.intercom.android.R.id.snackbar_text) as TextView
            snackbarTextView.maxLines = 3

            // You can customize the background color for an error style
            snackbarView.setBackgroundColor(ContextCompat.getColor(rootView.context, R.color.colorRed))

            snackbar.setAnchorView(int)

            snackbar.show()
        } catch (ex: Exception) {
            timber.log.Timber.e(ex)
        }
    }
}

/**
 * Looks up the sheet by the tag "No Internet" and shows it under that same tag only when it is not
 * already added, so repeated calls reuse one instance. Failures from show, such as committing
 * after state is saved, are logged.
 */
fun FragmentManager.showNoInternetSheet() {
    try {
        val noInternetBottomSheetFragment = findFragmentByTag("No Internet") as? NoInternetBottomSheetFragment
            ?: NoInternetBottomSheetFragment()
        if (!noInternetBottomSheetFragment.isAdded) noInternetBottomSheetFragment.show(
            this@showNoInternetSheet,
            "No Internet"
        )
    } catch (ex: Exception) {
        timber.log.Timber.e(ex)
    }
}

/**
 * Works like showErrorSnackbar, but the message is required and the background is green.
 */
fun Activity.showSuccessSnackbar(message: String, int: View? = null) {
    try {
        val rootView = findViewById<View>(android.R.id.content)
        val snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG)
        val snackbarView = snackbar.view
        val snackbarTextView = snackbarView.findViewById(io.intercom.android.R.id.snackbar_text) as TextView
        snackbarTextView.maxLines = 3

        // Customize the background color for a success style
        snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorGreen))

        snackbar.setAnchorView(int)

        snackbar.show()
    } catch (ex: Exception) {
        timber.log.Timber.e(ex)
    }

}

/**
 * Works like showErrorSnackbarForFragment, but with a required message and a green background.
 */
fun Fragment.showSuccessSnackbarForFragment(message: String, int: View? = null) {
    view?.let { rootView ->
        try {
            val snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT)
            val snackbarView = snackbar.view
            val snackbarTextView = snackbarView.findViewById(io.intercom.android.R.id.snackbar_text) as TextView
            snackbarTextView.maxLines = 3

            // Customize the background color for a success style
            snackbarView.setBackgroundColor(ContextCompat.getColor(rootView.context, R.color.colorGreen))

            snackbar.setAnchorView(int)

            snackbar.show()
        } catch (ex: Exception) {
            timber.log.Timber.e(ex)
        }
    }

}

fun Context.buildClickableText(text1: String, text2: String, onClick: (view: View) -> Unit): SpannedString {
    val spannableString = SpannableStringBuilder()
    val firstSpanColor = ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorTextDark70))
    var spanStartIndex: Int = spannableString.length
    spannableString.append(text1)
    spannableString.setSpan(firstSpanColor, spanStartIndex, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

    val secondSpanColor = ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorTextBlue))
    // Get the spans ready
    spanStartIndex = spannableString.length
    val termsAndConditions = UnderlineClickableSpan(onClick, false)
    spanStartIndex = spannableString.length
    spannableString.append(" $text2")
    spannableString.setSpan(termsAndConditions, spanStartIndex, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    spannableString.setSpan(secondSpanColor, spanStartIndex, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

    return SpannedString(spannableString)
}






fun booleanToBinaryString(boolean: Boolean):String {
    return if (boolean) "1" else "0"
}

fun Context.showToast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
}



/**
 * Replaces any existing focus listener. Gaining focus trims the text, so "  abc " becomes "abc".
 * Losing focus with nothing typed sets a single space, which the next focus trims back to empty.
 */
fun EditText.trimText() {
    setOnFocusChangeListener { view, hasFocus ->
        if (hasFocus) {
            setText(text.trim())
        } else {
            if (text.isEmpty()) {
                setText(" ")
            }
        }
    }
}

/**
 * Builds a dialog with a tinted spinner and the message side by side but does not show it; a null
 * title leaves it untitled. The caller shows and dismisses it, and cancelability stays at the
 * builder's default.
 */
fun Context.createLoadingDialog(title: String?, message: String): AlertDialog {
    val dialogBuilder = MaterialAlertDialogBuilder(this)

    // Create a horizontal layout (LinearLayout) programmatically
    val linearLayout = LinearLayout(this).apply {
        // setPadding takes pixels, so these sizes look smaller on denser screens.
        setPadding(40, 60, 40, 60)
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
    }

// Create a ProgressBar and set custom color
    val progressBar = ProgressBar(this).apply {
        indeterminateDrawable.setTint(
            ContextCompat.getColor(
                context,
                R.color.colorProgress
            )
        ) // Set the color of the spinner
    }

    linearLayout.addView(progressBar)

    // Create the message TextView
    val messageTextView = TextView(this).apply {
        text = message
        gravity = Gravity.CENTER_VERTICAL
        setTextColor(
            ContextCompat.getColor(
                context,
                R.color.colorTextDark
            )
        ) // Set your desired color
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        setPadding(30, 0, 0, 0)
        val customFont = ResourcesCompat.getFont(this@createLoadingDialog, R.font.circular_book)
        typeface = customFont
    }

    linearLayout.addView(messageTextView)

    // Set the custom layout as the view for the AlertDialog


    // Build the dialog
    if (title != null) dialogBuilder.apply {
        setView(linearLayout)
        setTitle(title)
    }
    else dialogBuilder.setView(linearLayout)

    return dialogBuilder.create()
}

/**
 * Passes the seven image views to AppHelper.animateImages and starts the returned animation at
 * once.
 */
fun WadImagesBinding.animateWadImages() {
    AppHelper.animateImages(this.wadImage1, this@animateWadImages.wadImage2,
        this@animateWadImages.wadImage3, this@animateWadImages.wadImage4,
        this@animateWadImages.wadImage5, this@animateWadImages.wadImage6, this@animateWadImages.wadImage7)
        .start()
}

/**
 * Navigation errors, such as an action that cannot be reached from the current destination, are
 * logged instead of thrown, so the caller cannot tell that nothing happened.
 */
inline fun NavController.navigateSafely(
    actionId: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null
) {
    try {
        navigate(actionId, args, navOptions)
    } catch (ex: Exception) {
        timber.log.Timber.e(ex)
    }
}

/**
 * Same logging-only handling as navigateSafely, for generated NavDirections.
 */
fun NavController.navigateTo(navDirections: NavDirections) {
    try {
        navigate(navDirections)
    } catch (ex: Exception) {
        timber.log.Timber.e(ex)
    }
}

/**
 * Works like navigateTo and also passes navigator extras, such as shared element transitions.
 */
fun NavController.navigateWithExtras(navDirections: NavDirections, navigatorExtras: Navigator.Extras) {
    try {
        navigate(navDirections, navigatorExtras)
    } catch (ex: Exception) {
        timber.log.Timber.e(ex)
    }
}



/**
 * Returns the current destination, null when there is none, or Unit when reading it threw. Callers
 * get Any? and must tell these three cases apart by type.
 */
fun NavController.currentDestinationSafely(): Any? {
    return try {
        currentDestination
    } catch (ex: Exception) {
        timber.log.Timber.e(ex)
        Unit
    }
}

/**
 * Returns true when the active network uses a VPN transport on API 23 and later, or on older
 * versions when the VPN network is connected or connecting. Wi-Fi or mobile data without a VPN
 * gives false. Any exception, such as a missing network-state permission, also gives false.
 */
fun Context.isNetworkAvailable(): Boolean {
    return try {
        val cm = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Reports whether a VPN connection is active
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // With no active network the capabilities lookup yields null, so the result is false.
            val networkCapabilities = cm.getNetworkCapabilities(cm.activeNetwork)
            networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ?: false
        } else {
            @Suppress("DEPRECATION")
            val vpnNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_VPN)
            vpnNetworkInfo?.isConnectedOrConnecting ?: false
        }
    } catch (ex: Exception) {
        timber.log.Timber.e(ex)
        false
    }
}



/**
 * Writes the bitmap as a JPEG at quality 100 into a new temp file from createImageTempFile and
 * returns its FileProvider content Uri. It returns null only when the file could not be created.
 * getUriForFile can still throw, which callers such as shareViewAsImage catch.
 */
fun Context.saveBitmapToFile(bitmap: Bitmap, imageName: String): Uri? {
    val file = createImageTempFile(imageName)
    if (file != null) {
        // use closes the stream even when compress throws.
        file.outputStream().use { outputStream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        }

        return FileProvider.getUriForFile(this, "com.beldavik.android.fileprovider", file)
    }

    return null
}

/**
 * The label names the clip and also forms the toast, so the label "Account number" shows "Account
 * number copied!".
 */
fun Context.copyToClipboard(text: String, label: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText(label, text)
    clipboard.setPrimaryClip(clip)
    Toast.makeText(this, "$label copied!", Toast.LENGTH_LONG).show() // Show a message
}

/**
 * Creates the file in the app's external Pictures directory, named
 * prefix_<yyyyMMdd_HHmmss>_<random digits><suffix>. The random part from createTempFile keeps two
 * calls in the same second apart. A null directory makes createTempFile use the default temp
 * directory, and any failure is logged and returns null.
 */
fun Context.createImageTempFile(prefix: String = "JPEG", suffix:String = ".jpg"): File? {
    return try {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        File.createTempFile(
            "${prefix}_${timeStamp}_",
            suffix,
            storageDir
        )
    } catch (ex: Exception) {
        timber.log.Timber.e(ex)
        null
    }
}

/**
 * Draws the bitmap on a white fill onto one PDF page of the same width and height. It writes the
 * page to Documents/<name>.pdf in the app's external files, overwriting any existing file of that
 * name. Only IOException is caught, returning null; other exceptions reach the caller.
 */
fun Context.bitmapToPdf(bitmap: Bitmap, name: String): PdfDocument? {
    try {

        // Creating an object of Pdf Class and passing the dimensions
        // of pdf Width and Height.
        val bitmapScaled = Bitmap.createScaledBitmap(bitmap, bitmap.width, bitmap.height, true)
        val pdfDocument = PdfDocument()
        val pageInfo = PdfDocument.PageInfo.Builder(
            bitmapScaled.width, bitmapScaled.height, 1
        ).create()
        val pdfPage = pdfDocument.startPage(pageInfo)

        // by using the bitmap scaled and page info we
        // are adding our canvas to page of pdf.
        val canvas = pdfPage.canvas
        val paint = Paint()
        // The white fill shows through any transparent pixels of the bitmap.
        paint.color = Color.parseColor("#FFFFFF")
        canvas.drawPaint(paint)
        paint.color = Color.BLUE
        canvas.drawBitmap(bitmapScaled, 0f, 0f, null)
        pdfDocument.finishPage(pdfPage)

        // getExternalFilesDir function getting the path
        // to directory where we will be storing out files.
        val root: File? = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
        // Saving file we need path and a file.
        val pdfFile = FileOutputStream("$root/$name.pdf")
        // after getting pdf file and output stream we
        // will be writing our pdf document.
        pdfFile.use { pdfDocument.writeTo(it) }
        // After writing we are closing it.
        pdfDocument.close()
        // The document is already closed here, so the result is only useful as a non-null sign of
        // success.
        return pdfDocument
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return null
}



fun View.hideView() { AppHelper.disableViewDimmed(this) }

/**
 * Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 2.625 gives 7.875 +
 * 0.5 = 8.375, so the result is 8.
 */
fun Context.dpToPx(dp: Float):Int {
    return (dp * resources.displayMetrics.density + 0.5).toInt()
}

/**
 * Forwards to AppHelper.enableView; select() relies on the default of 1f.
 */
inline fun View.setViewAlpha(value: Float = 1f) {  AppHelper.enableView(this, value) }


fun TextView.getTextValue() = AppHelper.getCleanAmount(this)

/**
 * The cleaned text goes to Double, then BigDecimal, then two places right, then Long, which
 * truncates. So "12.5" gives "1250" and "12.345" gives "1234". Text that cleans to a non-number
 * throws NumberFormatException.
 */
fun TextView.getTextAsCentsString(): String {
    val amount = AppHelper.getCleanAmount(this)
    return amount.toDouble().toBigDecimal().movePointRight(2).toLong().toString()
}

fun CharSequence.getTrimmedText() = AppHelper.cleanAmount(toString())

/**
 * Same conversion as getTextAsCentsString, applied to a CharSequence through
 * AppHelper.cleanAmount.
 */
fun CharSequence.getCharSequenceAsCents(): String {
    val amount = AppHelper.cleanAmount(toString())
    return amount.toDouble().toBigDecimal().movePointRight(2).toLong().toString()
}

fun findViewByIdInView(id: Int, view: View): View? = view.findViewById(id)

/**
 * Returns the height in pixels from the window metrics' bounds on API 30 and later, or from the
 * default display's metrics before that.
 */
fun Activity.getScreenHeight(): Int {
    return if (Build.VERSION.SDK_INT >= 30){
        val windowMetrics = this.getSystemService(WindowManager::class.java).currentWindowMetrics

        windowMetrics.bounds.height()
    } else{
        val displayMetrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        displayMetrics.heightPixels
    }
}

fun Activity.hideKeyboard(view: View? = null) {
    AppHelper.hideKeyboard(
       this,
        view
    )

}

/**
 * Opens a chooser for an SMS to the number, with the WhatsApp link intent added as an initial
 * choice, then enqueues InviteContactWorker with the number. The work is enqueued whatever the
 * user picks or cancels. If the chooser fails, the SMS intent is started directly, and an
 * exception there is not caught.
 */
fun Context.inviteContact(contact: Contact, workManager: WorkManager) {
    // trimIndent drops the surrounding blank lines and indentation, so only the message line is
    // encoded, and URLEncoder turns its spaces into "+".
    val url = "https://api.whatsapp.com/send?phone=${contact.number}&text=${URLEncoder.encode("""
                                    Hi ${contact.firstName}, join me on the Example Savings App to save, invest and enjoy free money transfers to anyone on your contact list. Download the app https://invite.example/invite
                                    """.trimIndent(), "UTF-8")}"

    val sendIntent = Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse(url)
        `package` = "com.whatsapp"
    }

    val smsIntent = Intent(Intent.ACTION_VIEW, Uri.parse("sms:${contact.number}")).apply {
        putExtra("sms_body", "Hi ${contact.firstName}, join me on the Example Savings App to save, invest and enjoy free money transfers to anyone on your contact list. Download the app https://invite.example/invite")
    }

    try {
        val chooser = Intent.createChooser(smsIntent, "Invite via")
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(sendIntent))
        startActivity(chooser)
    } catch (ex: Exception) {
        // Handle any exceptions here (e.g., ActivityNotFoundException)
        startActivity(smsIntent)
        timber.log.Timber.e(ex)
    }

    val inputData = workDataOf(
        "phone_number" to contact.number
    )

    val workRequest = OneTimeWorkRequest.Builder(InviteContactWorker::class.java)
        .setInputData(inputData)
        .build()

    workManager.enqueue(workRequest)
}

/**
 * Runs only when the fragment is attached to an activity. It reuses a child tagged "PIN Fragment"
 * or creates one, sets the listener and a fresh shouldShowOTP argument on it in both cases, and
 * shows it only if it is not yet added.
 */
fun Fragment.showPinFragmentInChild(listener: PINFragment.OtpResultListener, shouldShowOTP: Boolean = false) {
    if (activity != null) {
        val pinFragment = childFragmentManager.findFragmentByTag("PIN Fragment") as? PINFragment
            ?: PINFragment()
        pinFragment.listener = listener
        val args = Bundle()
        args.putBoolean("shouldShowOTP", shouldShowOTP)
        pinFragment.setArguments(args)
        if (!pinFragment.isAdded) pinFragment.show(childFragmentManager, "PIN Fragment")
    }
}
/**
 * Same as showPinFragmentInChild on the activity's supportFragmentManager, but without the
 * attachment check. The two managers are separate, so each can hold its own tagged instance.
 */
fun FragmentActivity.showPinFragment(listener: PINFragment.OtpResultListener, shouldShowOTP: Boolean = false) {
   val pinFragment = supportFragmentManager.findFragmentByTag("PIN Fragment") as? PINFragment
            ?: PINFragment()
        pinFragment.listener = listener
        val args = Bundle()
        args.putBoolean("shouldShowOTP", shouldShowOTP)
        pinFragment.setArguments(args)
        if (!pinFragment.isAdded) pinFragment.show(supportFragmentManager, "PIN Fragment")
}

/** Marks a choice (a card's tick, the button it enables) as selected: selected, enabled and opaque. */
fun View.select() {
    isSelected = true
    setViewAlpha()
}

/** Clears a choice marked with select(). */
fun View.unselect() {
    // Only clears isSelected; the alpha and state that select() applied through setViewAlpha stay
    // as they are.
    isSelected = false
}

/** Focuses the field and opens the soft keyboard on it. */
fun View.showSoftKeyboard() {
    // requestFocus returns false for a view that cannot take focus, and then no keyboard is
    // requested; with SHOW_IMPLICIT the system may also decline.
    if (requestFocus()) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}

/** A tag or label as typed, with its surrounding and repeated spaces removed. */
fun String.sanitize(): String = trim().replace(Regex("\\s+"), " ")

/**
 * Does nothing for a null message or when the fragment has no context.
 */
fun Fragment.showToast(msg: String?) {
    if (msg != null) context?.showToast(msg)
}

/** A field filled only by a picker: it takes taps but no typing. */
fun TextView.makeNonEditable() {
    // Without focus, a tap goes straight to the click listener instead of first focusing the
    // field.
    isFocusable = false
    isCursorVisible = false
    keyListener = null
}

/** A number or USSD code to dial, its `*` and `#` kept as the dialler needs them. */
fun String.toTelUri(): Uri = Uri.fromParts("tel", this, null)
