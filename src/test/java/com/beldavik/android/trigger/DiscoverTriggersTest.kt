package com.beldavik.android.trigger

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.StandInServerRule
import testing.idleUntil
import testing.texts

@RunWith(RobolectricTestRunner::class)
class DiscoverTriggersTest {
    @get:Rule val rule = StandInServerRule()

    private fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

    @Test
    fun discoverListsPublicTriggersAndFiltersThemBySource() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
        val activity = Robolectric.buildActivity(DiscoverTriggersActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), DiscoverTriggersActivity::class.java).putExtra("planID", "plan-1")).setup().get()
        val triggers = { texts(activity.findViewById<RecyclerView>(R.id.rv_triggers)) }
        idleUntil { triggers().containsAll(listOf("Rainy day", "Every post I make")) }

        // Picking a source tag lists only that source's triggers.
        val tags = activity.findViewById<RecyclerView>(R.id.rv_trigger_tags)
        idleUntil { rows(tags).any { "Weather" in texts(it) } }
        rows(tags).first { "Weather" in texts(it) }.performClick()
        idleUntil { "Every post I make" !in triggers() }
        assertFalse("Rainy day" !in triggers())

        // A trigger needing no login goes straight to the amount per event.
        val list = activity.findViewById<RecyclerView>(R.id.rv_triggers)
        rows(list).first { "Rainy day" in texts(it) }.performClick()
        idleUntil { activity.findViewById<TextView>(R.id.header0)?.text == "Save when..." }
    }
}
