/*
 * Reads the risk question index from a navigation Bundle, falling back to 0 when the key is
 * absent, so fromBundle never throws for a missing index.
 */
package app.args.mutualfund

import android.os.Bundle
import androidx.navigation.NavArgs

data class MutualFundRiskQuestionFragmentArgs(
    val index: Int
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): MutualFundRiskQuestionFragmentArgs {
            bundle.classLoader = MutualFundRiskQuestionFragmentArgs::class.java.classLoader
            val __index : Int
            if (bundle.containsKey("index")) {
                __index = bundle.getInt("index")
            } else {
                __index = 0
            }
            return MutualFundRiskQuestionFragmentArgs(__index)
        }
    }
}
