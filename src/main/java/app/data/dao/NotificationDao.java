/*
 * Declares the notification store's operations: suspend-style inserts and delete-by-id calls for
 * badge and invite records, plus two observable reads.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import com.beldavik.android.data.models.DuoInviteNotification;
import com.beldavik.android.data.models.UnlockedBadgeNotification;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Interface class to manage the notifications stored in our db
 */

public interface NotificationDao {
    Object deleteDuoInvites(List<String> list, Continuation<? super Unit> continuation);

    Object deleteUnlockedBadges(List<String> list, Continuation<? super Unit> continuation);

    /**
     * The reads return LiveData instead of taking a Continuation, so callers observe results
     * instead of suspending; NotificationDaoImpl requeries whenever the table changes.
     */
    LiveData<List<DuoInviteNotification>> getDuoInvites();

    LiveData<List<UnlockedBadgeNotification>> getUnnotifiedBadges();

    Object insertDuoInvite(DuoInviteNotification duoInviteNotification, Continuation<? super Unit> continuation);

    Object insertUnlockedBadge(UnlockedBadgeNotification unlockedBadgeNotification, Continuation<? super Unit> continuation);
}
