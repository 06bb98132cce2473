/*
 * Rebuilds the bank-choice dialog's navigation arguments from a Bundle, reading only the isPopUp
 * flag.
 */
package app.transfer

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChooseBankDialogFragmentArgs(
    val isPopUp: Boolean,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChooseBankDialogFragmentArgs {
            bundle.setClassLoader(ChooseBankDialogFragmentArgs::class.java.classLoader)
            return ChooseBankDialogFragmentArgs(
                if (bundle.containsKey("isPopUp")) {
                    bundle.getBoolean("isPopUp")
                } else {
                    false
                }
            )
        }
    }
}
