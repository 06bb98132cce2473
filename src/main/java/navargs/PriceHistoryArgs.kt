package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of MutualFundPriceHistoryFragment: whether the fund is a dollar (Eurobond) fund, as the
 * plan screen's price-history action puts it.
 */
data class PriceHistoryArgs(val isEuroBond: Boolean) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PriceHistoryArgs = PriceHistoryArgs(bundle.getBoolean("isEuroBond"))
    }
}
