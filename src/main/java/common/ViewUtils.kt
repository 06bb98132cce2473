package common

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.format.capitalizeWords
import app.util.getTextValue
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.util.AppHelper
import app.util.applyEdgeToEdge
import app.format.removeTrailingZeros
import app.util.copyToClipboard
import app.util.dpToPx
import app.util.getScreenHeight
import app.util.hideKeyboard
import app.util.navigateBack
import app.util.navigateSafely
import app.util.shareText
import app.util.showSuccessSnackbar
import app.util.showToast
import app.util.showErrorSnackbar
import app.util.showNoInternetSheet

/**
 * The screen helpers in the form some screens call them: each member hands over to the one helper
 * in app.util (AppHelper, UiExtensions, ScreenHelpers).
 */
object ViewUtils {

    /** Seconds from now until the time given (yyyy-MM-dd'T'HH:mm:ss); none once it has passed or when it does not parse. */
    fun durationUntil(time: String) = ((AppHelper.parseDateTime(time)?.time ?: 0L) - System.currentTimeMillis()).coerceAtLeast(0L) / 1000

    /** Dims and disables the view, e.g. a button while its request runs. */
    fun show(view: View) = AppHelper.disableViewDimmed(view)

    fun reveal(view: View) = AppHelper.disableViewDimmed(view)

    /** Brings the view back to full opacity and enabled. */
    fun hide(view: View) = AppHelper.enableView(view)

    fun fade(view: View) = AppHelper.enableView(view)

    fun showSnackbar(activity: Activity, message: String?) = showErrorSnackbar(activity, message)

    fun showErrorMessage(fragment: Fragment, message: String?) = showErrorSnackbar(fragment, message)

    fun showEmptyDialog(fragmentManager: FragmentManager) = showNoInternetSheet(fragmentManager)

    fun showSheet(fragmentManager: FragmentManager) = showNoInternetSheet(fragmentManager)

    fun showNetworkErrorDialog(fragmentManager: FragmentManager) = showNoInternetSheet(fragmentManager)

    fun dpToPx(context: Context, dp: Float) = context.dpToPx(dp)

    fun disable(view: View) = AppHelper.disableViewDimmed(view)

    fun disableButton(view: View) = AppHelper.disableViewDimmed(view)

    fun disableView(view: View) = AppHelper.disableViewDimmed(view)

    fun enable(view: View) = AppHelper.enableView(view)

    fun enableButton(view: View) = AppHelper.enableView(view)

    fun enableView(view: View) = AppHelper.enableView(view)

    fun showError(fragment: Fragment, message: String?, int: View? = null) =
        showErrorSnackbar(fragment, message, int)

    fun showError(activity: Activity, message: String?, int: View? = null) =
        showErrorSnackbar(activity, message, int)

    fun showMessage(fragment: Fragment, message: String?) = showErrorSnackbar(fragment, message)

    fun showMessage(activity: Activity, message: String?) = showErrorSnackbar(activity, message)

    fun showSuccessMessage(activity: Activity, message: String) = activity.showSuccessSnackbar(message)

    fun showSuccess(fragment: Fragment, message: String) = fragment.showSuccessSnackbar(message)

    fun showToast(context: Context, message: String) = context.showToast(message)

    fun showToast(fragment: Fragment, message: String) = fragment.requireContext().showToast(message)

    fun formatAmount(amount: Double) = AppHelper.formatWholeNumber(amount)

    fun stripSeparators(amount: String) = AppHelper.cleanAmount(amount)

    fun parseAmount(amount: String?) = amount?.replace(",", "")?.toDoubleOrNull() ?: 0.0

    /** An amount in kobo, as the server keeps it, in naira: "250000" gives 2500.0. */
    fun toNaira(kobo: String?) = parseAmount(kobo) / 100

    fun koboToNaira(kobo: String?) = toNaira(kobo)

    /** An amount with its thousands grouped and two decimals, e.g. "1500" → "1,500.00". */
    fun formatWithCommas(amount: String?) = AppHelper.formatMoneyValue(parseAmount(amount))

    fun roundToString(amount: Double) = AppHelper.formatRounded(amount)

    /** An amount without its grouping, e.g. "1,500" → "1500". */
    fun toPlainAmount(amount: String?) = amount?.replace(",", "")

    /** The field's amount without grouping or currency signs; an empty field gives "", not getTextValue's "0". */
    fun textOf(view: TextView) = if (view.text.isBlank()) "" else view.getTextValue()

    fun viewById(id: Int, view: View): View? = view.findViewById(id)

    fun formatName(name: String) = name.capitalizeWords()

    fun popAllFragments(fragmentManager: FragmentManager) =
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

    fun showErrorDialog(fragmentManager: FragmentManager) = showNoInternetSheet(fragmentManager)

    fun showEmptyState(fragmentManager: FragmentManager) = showNoInternetSheet(fragmentManager)

    fun showEmptyStateDialog(fragmentManager: FragmentManager) = showNoInternetSheet(fragmentManager)

    fun showDialog(fragmentManager: FragmentManager) = showNoInternetSheet(fragmentManager)

    fun dismissDialogs(fragmentManager: FragmentManager) = showNoInternetSheet(fragmentManager)

    fun dismissChildDialogs(fragmentManager: FragmentManager) = showNoInternetSheet(fragmentManager)

    fun navigate(navController: NavController, actionId: Int, args: Bundle? = null, navOptions: NavOptions? = null) =
        navController.navigateSafely(actionId, args, navOptions)

    fun navigateWithArgs(navController: NavController, actionId: Int, args: Bundle? = null) =
        navController.navigateSafely(actionId, args)

    fun navigateSafely(navController: NavController, actionId: Int, args: Bundle? = null) =
        navController.navigateSafely(actionId, args)

    fun navigateBack(navController: NavController) = navController.navigateBack()

    fun shareText(context: Context, text: String, header: String) = context.shareText(text, header)

    fun copyToClipboard(context: Context, text: String, label: String) = context.copyToClipboard(text, label)

    fun getScreenHeight(activity: Activity) = activity.getScreenHeight()

    fun hideKeyboard(activity: Activity) = activity.hideKeyboard()

    fun isNumeric(str: String) = AppHelper.isNumeric(str)

    fun createLoadingDialog(context: Context, title: String?, message: String) =
        app.util.createLoadingDialog(context, title, message)

    fun closeDialogs(fragmentManager: FragmentManager) = showNoInternetSheet(fragmentManager)

    // The forms the circle screens call.

    fun showNoConnectionDialog(fragmentManager: FragmentManager) = showNoInternetSheet(fragmentManager)

    fun showErrorMessage(activity: Activity, message: String?) = app.util.showErrorSnackbar(activity, message)

    /** Lets the view draw under the system bars, padded clear of them. */
    fun applyInsets(view: View) = view.applyEdgeToEdge()

    fun formatPhone(phone: String?) = phone.orEmpty()

    /** A naira amount with its thousands grouped: 5000.0 gives "5,000.00". */
    fun toAmountString(naira: Double) = AppHelper.formatAmount(naira)

    /** An amount without a zero fraction: "5,000.00" gives "5,000". */
    fun toAmountText(amount: String) = amount.removeTrailingZeros()
}
