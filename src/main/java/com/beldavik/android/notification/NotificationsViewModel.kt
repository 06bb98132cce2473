/*
 * Turns one paged stream of notifications from the user repository into three paged lists for
 * display: one with only "activity" entries, one with only "update" entries, and one with every
 * entry. Each list wraps every entry in a NotificationUiModel.Item and lets
 * NotificationUiModel.createHeader decide what goes between neighbouring items. Each list then
 * caches its result in viewModelScope. All three read the same upstream flow but filter and cache
 * on their own.
 */
package com.beldavik.android.notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beldavik.android.data.models.NotificationUiModel
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import app.repository.UserRepository
import androidx.paging.TerminalSeparatorType
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.insertSeparators
import androidx.paging.map

class NotificationsViewModel(userRepository: UserRepository) : ViewModel() {

    private val notifications = userRepository.portfolioGrowthFlow

    /**
     * mapLatest drops an unfinished transform of an older PagingData once a newer one arrives. The
     * category match is exact, so "Activity" would be left out.
     */
    val activityItems = notifications
            .mapLatest { pagingData ->
                pagingData.filter { it.category == "activity" }.map {
                    NotificationUiModel.Item(it)
                }
            }
            // Headers are inserted between neighbouring items once the source is complete
            .map { pagingData ->
                pagingData.insertSeparators(TerminalSeparatorType.SOURCE_COMPLETE) { before: NotificationUiModel.Item?, after: NotificationUiModel.Item? ->
                    NotificationUiModel.createHeader(before, after)
                }
            }
            .cachedIn(viewModelScope)

    val updateItems = notifications
            .mapLatest { pagingData ->
                pagingData.filter { it.category == "update" }.map {
                    NotificationUiModel.Item(it)
                }
            }
            .map { pagingData ->
                pagingData.insertSeparators(TerminalSeparatorType.SOURCE_COMPLETE) { before: NotificationUiModel.Item?, after: NotificationUiModel.Item? ->
                    NotificationUiModel.createHeader(before, after)
                }
            }
            .cachedIn(viewModelScope)

    /**
     * cachedIn sits last so collectors that subscribe again, such as after a configuration change,
     * reuse the transformed pages instead of loading them again, for as long as the view model's
     * scope lives.
     */
    val allItems = notifications
            .mapLatest { pagingData ->
                pagingData.map {
                    NotificationUiModel.Item(it)
                }
            }
            .map { pagingData ->
                pagingData.insertSeparators(TerminalSeparatorType.SOURCE_COMPLETE) { before: NotificationUiModel.Item?, after: NotificationUiModel.Item? ->
                    NotificationUiModel.createHeader(before, after)
                }
            }
            .cachedIn(viewModelScope)
}
