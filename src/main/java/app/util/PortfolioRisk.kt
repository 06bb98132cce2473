/*
 * Risk profiles, each bundling a numeric level, full and short titles, icon and graph drawables,
 * description and tagline. Lookups by level or by short title return null when nothing matches.
 */
package app.util

import androidx.annotation.DrawableRes
import com.beldavik.android.R

/**
 * shortTitle defaults to the first space-separated word of title, e.g. Conservative Portfolio
 * gives Conservative.
 */
enum class PortfolioRisk(
    val level: Int,
    val title: String,
    @DrawableRes val iconRes: Int,
    val description: String,
    val tagline: String,
    @DrawableRes val graphRes: Int,
    val shortTitle: String = title.split(" ").first()
) {
    CONSERVATIVE(
        1,
        "Conservative Portfolio",
        R.drawable.ic_risk_level_conservative,
        "Minimize my losses even if it means lower returns.",
        "Minimize losses",
        R.drawable.ic_conservative_graph
    ),
    BALANCED(
        2,
        "Balanced Portfolio",
        R.drawable.ic_risk_level_balanced,
        "I can afford some risk for moderate returns.",
        "Balance risk with returns",
        R.drawable.ic_moderate_graph
    ),
    GROWTH(
        3,
        "Growth Portfolio",
        R.drawable.ic_risk_level_aggressive,
        "I can accommodate high risk to maximize my returns.",
        "Maximize returns",
        R.drawable.ic_aggressive_graph
    ),
    ;

    companion object {
        /**
         * Any level outside 1 to 3 gives null.
         */
        fun findByLevel(level: Int): PortfolioRisk? {
            return values().firstOrNull { it.level == level }
        }

        fun findByShortTitle(shortTitle: String): PortfolioRisk? {
            // Case-insensitive, so growth and GROWTH both give GROWTH.
            return values().firstOrNull { it.shortTitle.equals(shortTitle, true) }
        }
    }
}
