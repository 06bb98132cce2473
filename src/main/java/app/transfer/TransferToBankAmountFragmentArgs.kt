package app.transfer

import android.os.Bundle
import p3.i_2

data class TransferToBankAmountFragmentArgs(
    val isPopUp: Boolean,
) : i_2 {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TransferToBankAmountFragmentArgs {
            bundle.setClassLoader(TransferToBankAmountFragmentArgs::class.java.classLoader)
            // A bundle without "isPopUp" yields false, so callers may leave the key out.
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
