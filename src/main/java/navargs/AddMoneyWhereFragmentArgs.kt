/*
 * Holds the two flags hideSavings and hideDollarInvestment and rebuilds them from a Bundle through
 * fromBundle. Each absent key gives false, so both flags default to false. equals compares both
 * flags, and hashCode combines them in order with the factor 31.
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

class AddMoneyWhereFragmentArgs(
    val hideSavings: Boolean,
    val hideDollarInvestment: Boolean
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddMoneyWhereFragmentArgs) return false
        if (this.hideSavings != other.hideSavings) return false
        if (this.hideDollarInvestment != other.hideDollarInvestment) return false
        return true
    }

    override fun hashCode(): Int {
        var result = if (this.hideSavings) 1 else 0
        // The order of the flags matters for the hash: true, false gives 31; false, true gives 1;
        // true, true gives 32; false, false gives 0. The four cases therefore give four distinct
        // values.
        result = 31 * result + (if (this.hideDollarInvestment) 1 else 0)
        return result
    }

    override fun toString(): String =
        "AddMoneyWhereFragmentArgs(hideSavings=${this.hideSavings}, hideDollarInvestment=${this.hideDollarInvestment})"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddMoneyWhereFragmentArgs {
            bundle.classLoader = AddMoneyWhereFragmentArgs::class.java.classLoader
            val _hideSavings : Boolean
            if (bundle.containsKey("hideSavings")) {
                _hideSavings = bundle.getBoolean("hideSavings")
            } else {
                _hideSavings = false
            }
            val _hideDollarInvestment : Boolean
            if (bundle.containsKey("hideDollarInvestment")) {
                _hideDollarInvestment = bundle.getBoolean("hideDollarInvestment")
            } else {
                _hideDollarInvestment = false
            }
            return AddMoneyWhereFragmentArgs(_hideSavings, _hideDollarInvestment)
        }
    }
}
