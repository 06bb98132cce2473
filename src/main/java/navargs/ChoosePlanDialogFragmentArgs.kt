/*
 * Holds the isPopUp navigation argument for ChoosePlanDialogFragment; fromBundle reads it from the
 * key isPopUp and uses false when the key is missing. Two instances are equal, and hash alike,
 * exactly when their flags match.
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of ChoosePlanDialogFragment
 */
class ChoosePlanDialogFragmentArgs(
    val isPopUp: Boolean
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChoosePlanDialogFragmentArgs) return false
        if (this.isPopUp != other.isPopUp) return false
        return true
    }

    /**
     * Gives 1 for true and 0 for false, so equal flags give equal hashes.
     */
    override fun hashCode(): Int {
        val result = if (this.isPopUp) 1 else 0
        return result
    }

    override fun toString(): String = "ChoosePlanDialogFragmentArgs(isPopUp=${this.isPopUp})"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChoosePlanDialogFragmentArgs {
            bundle.classLoader = ChoosePlanDialogFragmentArgs::class.java.classLoader
            val _isPopUp : Boolean
            if (bundle.containsKey("isPopUp")) {
                _isPopUp = bundle.getBoolean("isPopUp")
            } else {
                _isPopUp = false
            }
            return ChoosePlanDialogFragmentArgs(_isPopUp)
        }
    }
}
