package common

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.util.AppHelper
import app.util.dpToPx
import app.util.showErrorSnackbar
import app.util.showNoInternetSheet

/**
 * The screen helpers in the form some screens call them: each member hands over to the one helper
 * in app.util (AppHelper, UiExtensions, ScreenHelpers).
 */
object ViewUtils {

    /** Dims and disables the view, e.g. a button while its request runs. */
    fun show(view: View) = AppHelper.disableViewDimmed(view)

    fun reveal(view: View) = AppHelper.disableViewDimmed(view)

    /** Brings the view back to full opacity and enabled. */
    fun hide(view: View) = AppHelper.enableView(view)

    fun showSnackbar(activity: Activity, message: String?) = showErrorSnackbar(activity, message)

    fun showErrorMessage(fragment: Fragment, message: String?) = showErrorSnackbar(fragment, message)

    fun showEmptyDialog(fragmentManager: FragmentManager) = showNoInternetSheet(fragmentManager)

    fun showNetworkErrorDialog(fragmentManager: FragmentManager) = showNoInternetSheet(fragmentManager)

    fun dpToPx(context: Context, dp: Float) = context.dpToPx(dp)
}
