package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The end-of-year stat screen's argument: which of its two steps it shows, passed as "pos"
 * (0: the naira portfolio, else the stash).
 */
data class SettingsArgs(val mode: Int = 0) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SettingsArgs = SettingsArgs(bundle.getInt("pos", 0))
    }
}
