package screens

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of MutualFundInfoFragment: the fund plan whose fund it shows. */
data class MutualFundInfoFragmentArgs(val planId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MutualFundInfoFragmentArgs = MutualFundInfoFragmentArgs(bundle.getString("planId").orEmpty())
    }
}
