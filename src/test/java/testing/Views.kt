package testing

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Every text a view shows, itself and its children in order (what the user can read on the screen). */
fun texts(view: View?): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The words of the buttons a view shows on the screen, in order (hidden ones left out). */
fun shownButtons(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is Button -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { shownButtons(view.getChildAt(it)) }
    else -> emptyList()
}

/** The activities the app has started since the last call, oldest first. */
fun startedActivities(): List<Intent> {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    return generateSequence { app.nextStartedActivity }.toList().reversed()
}

/** Taps [view] as a user can: it fails when the view is disabled or not on the screen. */
fun tap(view: View) {
    // Views made in code (a ChipGroup's chips) carry generated ids, which name no resource.
    val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.toString())
    check(view.isShown) { "$name is not shown" }
    check(view.isEnabled) { "$name is disabled" }
    view.performClick()
}

/**
 * Opens the screen that [intent] (one the app started) starts, as the system would; when [animation] names its
 * Lottie view, waits until that view's animation has loaded from the assets.
 */
inline fun <reified T : Activity> opened(intent: Intent, animation: Int? = null): T {
    assertEquals(T::class.java.name, intent.component!!.className)
    val activity = Robolectric.buildActivity(T::class.java, intent).setup().get()
    if (animation != null) idleUntil("the animation") { activity.findViewById<LottieAnimationView>(animation).composition != null }
    return activity
}
