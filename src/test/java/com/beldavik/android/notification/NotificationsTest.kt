/*
 * Checks the notification centre: it sends two notifications of different kinds to the user on the
 * server, opens Home, taps the bell and reads what each tab's paging adapter holds. listed() finds
 * the tab fragment for a pager position two fragment-manager levels below Home's fragments. It
 * returns the bodies of that tab's item rows, or null while no tab has a view.
 */
package com.beldavik.android.notification

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.notification.inject.NotificationAdapter
import com.beldavik.android.data.models.NotificationUiModel
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.user.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.ShellEndpoints
import testing.StandInServerRule
import testing.idleUntil

/** The notification centre behind Home's bell: All / Activity / Updates. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    @get:Rule val rule = StandInServerRule()

    @Test
    fun theBellListsTheNotificationsAndTheUpdatesTabKeepsOnlyUpdates() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val topUp = "You added money to Rent."
        val news = "Round-ups are here."
        // One "activity" and one "update" notification, so the Updates tab must keep exactly one
        // of the two.
        ShellEndpoints.sendNotification(rule.server, "ada@example.com", "activity", topUp)
        ShellEndpoints.sendNotification(rule.server, "ada@example.com", "update", news)

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idleUntil { home.findViewById<View>(R.id.iv_notification_bell) != null }
        home.findViewById<View>(R.id.iv_notification_bell).performClick()
        idleUntil { home.findViewById<View>(R.id.notifications_view_pager) != null }
        val pages = home.findViewById<ViewPager2>(R.id.notifications_view_pager)
        // Compared as sets, because the All tab's order is not part of what is checked.
        idleUntil { listed(home, 0)?.toSet() == setOf(news, topUp) }
        assertEquals(setOf(news, topUp), listed(home, 0)!!.toSet())

        // Position 2 is the Updates tab. false jumps without a smooth scroll.
        pages.setCurrentItem(2, false)
        idleUntil { listed(home, 2) == listOf(news) }
        assertEquals(listOf(news), listed(home, 2))
    }

    /** The notifications the tab at this position lists (its adapter's items, headers left out). */
    private fun listed(home: HomeActivity, pos: Int): List<String>? {
        val tab = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<NotificationTypeFragment>()
            .firstOrNull { it.pos == pos && it.view != null } ?: return null
        val adapter = tab.requireView().findViewById<RecyclerView>(R.id.notification_recycler).adapter as NotificationAdapter
        // Only Item entries are notifications. Other entry types in the snapshot, such as headers,
        // are filtered out before the bodies are taken.
        return adapter.snapshot().items.filterIsInstance<NotificationUiModel.Item>().map { it.notification.body }
    }
}
