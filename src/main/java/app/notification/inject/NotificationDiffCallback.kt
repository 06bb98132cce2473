/*
 * Tells the paging adapter when two list entries are the same entry and when one needs rebinding.
 * Headers match by date and items match by notification ID. Contents are then compared by
 * equality, so any changed field, such as the read flag, triggers a rebind.
 */
package app.notification.inject

import androidx.recyclerview.widget.DiffUtil
import com.beldavik.android.data.models.NotificationUiModel
import com.beldavik.android.data.models.NotificationUiModel.Header
import com.beldavik.android.data.models.NotificationUiModel.Item

class NotificationDiffCallback :
    DiffUtil.ItemCallback<NotificationUiModel>() {
  /**
   * A header never matches an item, even if the values happen to line up.
   */
  override fun areItemsTheSame(
      oldItem: NotificationUiModel, newItem: NotificationUiModel
  ): Boolean =
      (oldItem is Header && newItem is Header && oldItem.date == newItem.date) ||
          (oldItem is Item &&
              newItem is Item &&
              oldItem.notification.id == newItem.notification.id)

  /**
   * This is only called once areItemsTheSame has returned true.
   */
  override fun areContentsTheSame(
      oldItem: NotificationUiModel, newItem: NotificationUiModel
  ): Boolean = oldItem == newItem
}
