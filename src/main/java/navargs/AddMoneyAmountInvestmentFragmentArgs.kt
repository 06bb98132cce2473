/*
 * Holds the isPopUp navigation argument and rebuilds it from a Bundle through fromBundle.
 * fromBundle reads the key isPopUp and falls back to false when the key is absent. Equality and
 * the hash depend only on that flag.
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

class AddMoneyAmountInvestmentFragmentArgs(
    val isPopUp: Boolean
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddMoneyAmountInvestmentFragmentArgs) return false
        if (this.isPopUp != other.isPopUp) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is 1 for true and 0 for false, which matches equals, since equals compares only
        // isPopUp.
        val result = if (this.isPopUp) 1 else 0
        return result
    }

    override fun toString(): String = "AddMoneyAmountInvestmentFragmentArgs(isPopUp=${this.isPopUp})"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddMoneyAmountInvestmentFragmentArgs {
            bundle.classLoader = AddMoneyAmountInvestmentFragmentArgs::class.java.classLoader
            val _isPopUp : Boolean
            if (bundle.containsKey("isPopUp")) {
                _isPopUp = bundle.getBoolean("isPopUp")
            } else {
                _isPopUp = false
            }
            return AddMoneyAmountInvestmentFragmentArgs(_isPopUp)
        }
    }
}
