package circles

import android.os.Bundle
import androidx.navigation.NavArgs

/** The leave sheet's arguments: the duo's or circle's name and id, which of the two it is, and the amount it held. */
data class LeaveDuoOrCircleFragmentArgs(
    val name: String,
    val id: String,
    val isCircle: Boolean,
    val amount: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LeaveDuoOrCircleFragmentArgs {
            bundle.classLoader = LeaveDuoOrCircleFragmentArgs::class.java.classLoader
            fun required(key: String): String =
                bundle.getString(key) ?: throw IllegalArgumentException("Required argument \"$key\" is missing and does not have an android:defaultValue")
            if (!bundle.containsKey("isCircle")) {
                throw IllegalArgumentException("Required argument \"isCircle\" is missing and does not have an android:defaultValue")
            }
            return LeaveDuoOrCircleFragmentArgs(required("name"), required("id"), bundle.getBoolean("isCircle"), required("amount"))
        }
    }
}
