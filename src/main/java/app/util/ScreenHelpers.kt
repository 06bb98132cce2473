package app.util

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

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
fun showErrorSnackbar(fragment: Fragment, message: String?) =
    fragment.showErrorSnackbarForFragment(message)

fun showErrorSnackbar(activity: Activity, message: String?) = activity.showErrorSnackbar(message)
