/*
 * Carries the required integer "type" navigation argument and rebuilds it from a Bundle.
 */
package alvaria

import android.os.Bundle

import androidx.navigation.NavArgs

data class AlvaRiaAdviceFragmentArgs(
    val type: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AlvaRiaAdviceFragmentArgs {
            bundle.classLoader = AlvaRiaAdviceFragmentArgs::class.java.classLoader
            val __type : Int
            // Checked first because getInt alone returns 0 for a missing key, which would hide the
            // absence.
            if (bundle.containsKey("type")) {
                __type = bundle.getInt("type")
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            return AlvaRiaAdviceFragmentArgs(
                    type = __type
            )
        }
    }
}
