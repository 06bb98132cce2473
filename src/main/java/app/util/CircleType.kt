/*
 * Circle categories with integer codes, each convertible to the display data (title, description,
 * photo list and icon path) shown for that category.
 */
package app.util

import com.beldavik.android.data.models.CircleData

enum class CircleType(val code: Int) {
    CHALLENGES(0),
    COLLECTIONS(1),
    TRAVELS(2),
    DONATIONS(3)
    ;

    /** The code in the form the discovery screens read it. */
    val type: Int get() = code

    companion object {
        /**
         * Matches on ordinal rather than code; the two agree for all four entries (0 to 3). Any
         * other value makes first throw NoSuchElementException.
         */
        fun fromCode(ordinal: Int): CircleType {
            return values().first { it.ordinal == ordinal }
        }
    }

    fun toCircleData(): CircleData {
        return when (this) {
            CHALLENGES -> CircleData(
                "Savings Circles",
                "Challenge yourself to save more with some competition",
                listOf(
                    "gs://app-assets.example/circles/circle-photo 1 (1).png",
                    "gs://app-assets.example/circles/circle-photo 1 (2).png",
                    "gs://app-assets.example/circles/circle-photo 1.png"
                ),
                "gs://app-assets.example/circles/challenges.png"
            )
            // These three categories share one Collections title, description and image set.
            // CHALLENGES alone has its own title and description, though it uses the same images.
            COLLECTIONS, TRAVELS, DONATIONS -> CircleData(
                "Collections",
                "A fun way to achieve your financial goal as a group! Create a Circle to " +
                        "invest with your friends and get your investment club started.",
                listOf(
                    "gs://app-assets.example/circles/circle-photo 1 (1).png",
                    "gs://app-assets.example/circles/circle-photo 1 (2).png",
                    "gs://app-assets.example/circles/circle-photo 1.png"
                ),
                "gs://app-assets.example/circles/challenges.png"
            )
        }
    }
}
