package app.explore.inject

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The see-all screen's argument: 1 lists the videos, 2 the articles.
 */
data class ActionSeeAllArgs(val actionId: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ActionSeeAllArgs = ActionSeeAllArgs(bundle.getInt("actionId"))
    }
}
