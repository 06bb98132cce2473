package app.util

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import timber.log.Timber

/**
 * The no-connection sheet for screens that pass their fragment manager; the same sheet as
 * FragmentManager.showNoInternetSheet.
 */
fun showNoInternetSheet(fragmentManager: FragmentManager) = fragmentManager.showNoInternetSheet()

/**
 * The error snackbar from a fragment; the same as showErrorSnackbarForFragment.
 */
fun Fragment.showErrorSnackbar(message: String?, int: View? = null) =
    showErrorSnackbarForFragment(message, int)

/**
 * The error snackbar on the screen passed in.
 */
fun showErrorSnackbarForFragment(fragment: Fragment, message: String?, int: View? = null) =
    fragment.showErrorSnackbarForFragment(message, int)

@JvmName("showErrorSnackbarOn")
fun showErrorSnackbar(fragment: Fragment, message: String?, int: View? = null) =
    fragment.showErrorSnackbarForFragment(message, int)

fun showErrorSnackbar(activity: Activity, message: String?, int: View? = null) =
    activity.showErrorSnackbar(message, int)

/**
 * Forms taking the view (or context) as the first argument, for screens that call them so.
 */
fun setViewAlpha(view: View, value: Float = 1f) = view.setViewAlpha(value)

fun hideView(view: View) = view.hideView()

fun trimText(editText: EditText) = editText.trimText()

fun isNetworkAvailable(context: Context) = context.isNetworkAvailable()

fun showToast(context: Context, msg: String) = context.showToast(msg)

fun buildClickableText(context: Context, text1: String, text2: String, onClick: (view: View) -> Unit) =
    context.buildClickableText(text1, text2, onClick)

fun openUrl(context: Context, url: String) = AppHelper.openWebUrl(context, url)

fun shareText(context: Context, text: String, header: String) = context.shareText(text, header)

fun getTrimmedText(text: CharSequence) = text.getTrimmedText()

fun navigateSafely(
    navController: NavController,
    actionId: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null
) = navController.navigateSafely(actionId, args, navOptions)

fun navigateTo(navController: NavController, navDirections: NavDirections) =
    navController.navigateTo(navDirections)

/**
 * One destination back; where there is nothing to go back to, the failure is logged and ignored.
 */
fun NavController.navigateBack() {
    try {
        navigateUp()
    } catch (ex: Exception) {
        Timber.e(ex)
    }
}

@JvmName("navigateBackOf")
fun navigateBack(navController: NavController) = navController.navigateBack()

@JvmName("getTextValueOf")
fun getTextValue(textView: TextView) = textView.getTextValue()

/** The field's amount without grouping or currency signs, as getTextValue. */
val TextView.textValue: String
    get() = getTextValue()

/** The text without grouping or currency signs, as getTrimmedText. */
val CharSequence.withoutCommas: String
    get() = getTrimmedText()

fun dpToPx(context: Context, dp: Float) = context.dpToPx(dp)

/**
 * The success snackbar from a fragment; the same as showSuccessSnackbarForFragment.
 */
fun Fragment.showSuccessSnackbar(message: String, int: View? = null) =
    showSuccessSnackbarForFragment(message, int)

fun createLoadingDialog(context: Context, title: String?, message: String) =
    context.createLoadingDialog(title, message)
