/*
 * Holds the one navigation argument isPopUp for AddMoneyAmountFragment and reads it back from a
 * Bundle through fromBundle. equals and hashCode compare that flag alone, so two instances with
 * the same flag are equal.
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of AddMoneyAmountFragment
 */
class AddMoneyAmountFragmentArgs(
    val isPopUp: Boolean
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddMoneyAmountFragmentArgs) return false
        if (this.isPopUp != other.isPopUp) return false
        return true
    }

    override fun hashCode(): Int {
        val result = if (this.isPopUp) 1 else 0
        return result
    }

    override fun toString(): String = "AddMoneyAmountFragmentArgs(isPopUp=${this.isPopUp})"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddMoneyAmountFragmentArgs {
            bundle.classLoader = AddMoneyAmountFragmentArgs::class.java.classLoader
            val _isPopUp : Boolean
            // A missing key gives false; a present key is read with getBoolean.
            if (bundle.containsKey("isPopUp")) {
                _isPopUp = bundle.getBoolean("isPopUp")
            } else {
                _isPopUp = false
            }
            return AddMoneyAmountFragmentArgs(_isPopUp)
        }
    }
}
