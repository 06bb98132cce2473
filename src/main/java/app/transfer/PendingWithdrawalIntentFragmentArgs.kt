/*
 * Rebuilds the pending-withdrawal screen's navigation arguments from a Bundle. All three arguments
 * are required and non-null: a missing key or a null value throws IllegalArgumentException, with
 * no default to fall back on. Keys must match exactly, and the intent's key "withdrawal_intent" is
 * spelled differently from its property name.
 */
package app.transfer

import android.os.Bundle
import android.os.Parcelable
import com.beldavik.android.data.models.WithdrawalIntent
import java.io.Serializable
import androidx.navigation.NavArgs

data class PendingWithdrawalIntentFragmentArgs(
    val withdrawalIntent: WithdrawalIntent,
    val planId: String,
    val withdrawalIntentThreshold: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PendingWithdrawalIntentFragmentArgs {
            // The class loader lets the Bundle unparcel WithdrawalIntent, an app class, and not
            // only platform types.
            bundle.setClassLoader(PendingWithdrawalIntentFragmentArgs::class.java.classLoader)
            val __withdrawalIntent : WithdrawalIntent
            if (bundle.containsKey("withdrawal_intent")) {
                // WithdrawalIntent must be Parcelable or Serializable to be stored in a Bundle; if
                // it is neither, the read fails with UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(WithdrawalIntent::class.java) ||
                        Serializable::class.java.isAssignableFrom(WithdrawalIntent::class.java)) {
                    // bundle.get returns an untyped value, so the cast throws ClassCastException
                    // if the key holds some other type.
                    __withdrawalIntent = bundle.get("withdrawal_intent") as WithdrawalIntent?
                            ?: throw IllegalArgumentException("Argument \"withdrawal_intent\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(WithdrawalIntent::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"withdrawal_intent\" is missing and does not have an android:defaultValue")
            }
            val __planId : String
            if (bundle.containsKey("planId")) {
                // getString also returns null when the key holds a non-string value, and that case
                // is reported as a null argument.
                __planId = bundle.getString("planId")?:throw IllegalArgumentException("Argument \"planId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"planId\" is missing and does not have an android:defaultValue")
            }
            val __withdrawalIntentThreshold : String
            if (bundle.containsKey("withdrawalIntentThreshold")) {
                // The threshold stays as text; nothing here checks that it is a number.
                __withdrawalIntentThreshold = bundle.getString("withdrawalIntentThreshold")?:throw IllegalArgumentException("Argument \"withdrawalIntentThreshold\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"withdrawalIntentThreshold\" is missing and does not have an android:defaultValue")
            }
            return PendingWithdrawalIntentFragmentArgs(__withdrawalIntent,
                    __planId, __withdrawalIntentThreshold)
        }
    }
}
