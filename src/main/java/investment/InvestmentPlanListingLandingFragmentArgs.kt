/*
 * Rebuilds a fragment's navigation arguments from a Bundle: fromBundle sets the class loader, then
 * reads the "isEuroBond" flag and uses false when the key is absent, so a missing argument never
 * throws.
 */
package investment

import android.os.Bundle
import androidx.navigation.NavArgs

data class InvestmentPlanListingLandingFragmentArgs(
  val isEuroBond: Boolean
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): InvestmentPlanListingLandingFragmentArgs {
      bundle.setClassLoader(InvestmentPlanListingLandingFragmentArgs::class.java.classLoader)
      val __isEuroBond : Boolean
      if (bundle.containsKey("isEuroBond")) {
        __isEuroBond = bundle.getBoolean("isEuroBond")
      } else {
        __isEuroBond = false
      }
      return InvestmentPlanListingLandingFragmentArgs(__isEuroBond)
    }
  }
}
