package com.beldavik.android.notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beldavik.android.data.models.NotificationUiModel
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import app.repository.UserRepository
import t3.f1_2
import t3.f_2
import t3.r0_2

class NotificationsViewModel(userRepository: UserRepository) : ViewModel() {

    /**
     * Each of the three lists below is built from this one flow, so every emission reaches all of
     * them.
     */
    private val notifications = userRepository.getPortfolioGrowthFlow()

    /**
     * The predicate matches only a category exactly equal to "activity"; Kotlin string == is
     * case-sensitive, so "Activity" does not match.
     */
    val activityItems2 = f_2.a(
        notifications
            .mapLatest { pagingData ->
                r0_2.d(r0_2.a(pagingData) { it.category == "activity" }) {
                    NotificationUiModel.Item(it)
                }
            }
            // Headers are inserted between neighbouring items once the source is complete
            .map { pagingData ->
                r0_2.b(pagingData, f1_2.SOURCE_COMPLETE) { before: NotificationUiModel.Item?, after: NotificationUiModel.Item? ->
                    NotificationUiModel.createHeader(before, after)
                }
            },
        viewModelScope
    )

    val updateItems2 = f_2.a(
        notifications
            .mapLatest { pagingData ->
                r0_2.d(r0_2.a(pagingData) { it.category == "update" }) {
                    NotificationUiModel.Item(it)
                }
            }
            .map { pagingData ->
                r0_2.b(pagingData, f1_2.SOURCE_COMPLETE) { before: NotificationUiModel.Item?, after: NotificationUiModel.Item? ->
                    NotificationUiModel.createHeader(before, after)
                }
            },
        viewModelScope
    )

    /**
     * No category test here, so entries that are neither "activity" nor "update" appear too.
     */
    val allItems2 = f_2.a(
        notifications
            .mapLatest { pagingData ->
                r0_2.d(pagingData) {
                    NotificationUiModel.Item(it)
                }
            }
            .map { pagingData ->
                r0_2.b(pagingData, f1_2.SOURCE_COMPLETE) { before: NotificationUiModel.Item?, after: NotificationUiModel.Item? ->
                    NotificationUiModel.createHeader(before, after)
                }
            },
        viewModelScope
    )
}
