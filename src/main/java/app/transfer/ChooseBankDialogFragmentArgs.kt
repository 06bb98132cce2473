package app.transfer

import android.os.Bundle
import p3.i_2

data class ChooseBankDialogFragmentArgs(
    val isPopUp: Boolean,
) : i_2 {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChooseBankDialogFragmentArgs {
            bundle.setClassLoader(ChooseBankDialogFragmentArgs::class.java.classLoader)
            // A bundle without "isPopUp" yields false, so callers may leave the key out.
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
