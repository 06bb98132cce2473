/*
 * Holds the isPopUp navigation argument for ChooseInvestmentDialogFragment and rebuilds it from a
 * Bundle through fromBundle. equals, hashCode and toString each use only that one flag.
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of ChooseInvestmentDialogFragment
 */
class ChooseInvestmentDialogFragmentArgs(
    val isPopUp: Boolean
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChooseInvestmentDialogFragmentArgs) return false
        if (this.isPopUp != other.isPopUp) return false
        return true
    }

    override fun hashCode(): Int {
        val result = if (this.isPopUp) 1 else 0
        return result
    }

    override fun toString(): String = "ChooseInvestmentDialogFragmentArgs(isPopUp=${this.isPopUp})"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChooseInvestmentDialogFragmentArgs {
            // Sets the Bundle's class loader to this class's loader before any value is read from
            // the Bundle.
            bundle.classLoader = ChooseInvestmentDialogFragmentArgs::class.java.classLoader
            val _isPopUp : Boolean
            if (bundle.containsKey("isPopUp")) {
                _isPopUp = bundle.getBoolean("isPopUp")
            } else {
                // An absent key gives false.
                _isPopUp = false
            }
            return ChooseInvestmentDialogFragmentArgs(_isPopUp)
        }
    }
}
