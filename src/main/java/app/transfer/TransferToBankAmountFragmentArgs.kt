/*
 * Rebuilds the bank-transfer amount screen's navigation arguments from a Bundle, reading only the
 * isPopUp flag.
 */
package app.transfer

import android.os.Bundle
import androidx.navigation.NavArgs

data class TransferToBankAmountFragmentArgs(
    val isPopUp: Boolean,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TransferToBankAmountFragmentArgs {
            bundle.setClassLoader(TransferToBankAmountFragmentArgs::class.java.classLoader)
            return TransferToBankAmountFragmentArgs(
                if (bundle.containsKey("isPopUp")) {
                    bundle.getBoolean("isPopUp")
                } else {
                    false
                }
            )
        }
    }
}
