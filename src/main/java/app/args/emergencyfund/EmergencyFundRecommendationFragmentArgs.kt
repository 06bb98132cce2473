/*
 * Rebuilds the emergency-fund recommendation screen's three arguments from a navigation Bundle;
 * fromBundle either returns a complete instance or throws IllegalArgumentException.
 */
package app.args.emergencyfund

import android.os.Bundle
import androidx.navigation.NavArgs

data class EmergencyFundRecommendationFragmentArgs(
    val monthlySalary: Float,
    val monthlyExpense: Float,
    val sessionId: String
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): EmergencyFundRecommendationFragmentArgs {
            // The class loader is set before any key is read, so the Bundle unparcels its contents
            // with this class's loader.
            bundle.classLoader = EmergencyFundRecommendationFragmentArgs::class.java.classLoader
            val __monthlySalary : Float
            // Keys are checked in the order salary, expense, session, so a Bundle lacking both
            // monthlySalary and sessionId reports only monthlySalary.
            if (bundle.containsKey("monthlySalary")) {
                __monthlySalary = bundle.getFloat("monthlySalary")
            } else {
                throw IllegalArgumentException("Required argument \"monthlySalary\" is missing and does not have an android:defaultValue")
            }
            val __monthlyExpense : Float
            if (bundle.containsKey("monthlyExpense")) {
                __monthlyExpense = bundle.getFloat("monthlyExpense")
            } else {
                throw IllegalArgumentException("Required argument \"monthlyExpense\" is missing and does not have an android:defaultValue")
            }
            val __sessionId : String?
            if (bundle.containsKey("sessionId")) {
                __sessionId = bundle.getString("sessionId")
                // A key that is present but maps to null is rejected separately from a missing
                // key, because the constructor takes a non-null String.
                if (__sessionId == null) {
                    throw IllegalArgumentException("Argument \"sessionId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sessionId\" is missing and does not have an android:defaultValue")
            }
            return EmergencyFundRecommendationFragmentArgs(__monthlySalary, __monthlyExpense, __sessionId)
        }
    }
}
