/*
 * Shows paged plan groups as rows, each with the team or group name, a background image, one
 * avatar and a member count label. The background is chosen the same way as in CircleViewHolder:
 * the image at position 1, or else the type's first default image. PagingDataAdapter supplies the
 * items, and a null item (a placeholder) is not bound. The adapter's avatar and listener are
 * passed into each bind, and background images are cleared when a row is recycled.
 */
package app.circle.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.PlanGroupItemBinding
import app.format.clearImage
import app.format.loadAvatar
import app.format.loadImageWithCallback
import app.util.AppHelper
import app.util.CircleType
import com.beldavik.android.R
import com.beldavik.android.data.models.PlanGroup
import com.beldavik.android.data.models.UserAvatar

class PlanGroupAdapter :
    PagingDataAdapter<PlanGroup, PlanGroupAdapter.PlanGroupViewHolder>(
        PlanGroupDiffCallback()
    ) {

    interface OnPlanGroupClickListener {
        fun onPlanGroupClick(planGroup: PlanGroup)
    }

    private var listener: OnPlanGroupClickListener? = null

    /**
     * This same avatar goes to every row, and when it is null each row shows the ic_avatar_3
     * drawable instead.
     */
    private var avatar: UserAvatar? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanGroupViewHolder {
        return PlanGroupViewHolder(parent)
    }

    override fun onBindViewHolder(holder: PlanGroupViewHolder, position: Int) {
        // getItem gives null for a paging placeholder, and such a row is left as it was until a
        // real item arrives.
        getItem(position)?.let { holder.bind(it, avatar, listener) }
    }

    override fun onViewRecycled(holder: PlanGroupViewHolder) {
        // Only the background image is cleared here, and the avatar stays until the next bind.
        holder.clearImage()
        super.onViewRecycled(holder)
    }

    fun setListener(listener: OnPlanGroupClickListener?) {
        this.listener = listener
    }

    class PlanGroupViewHolder(private val binding: PlanGroupItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        constructor(parent: ViewGroup) : this(
            PlanGroupItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        fun bind(
            pg: PlanGroup,
            avatar: UserAvatar?,
            listener: OnPlanGroupClickListener?
        ) {
            with(binding) {
                // The team takes precedence over the group name whenever it is not null.
                title.text = pg.team ?: pg.name
                val circleType = CircleType.fromCode(pg.groupType.toInt())
                // The image at position 1 is used when present, otherwise the type's default image.
                val imageUrl = if (pg.circleImages.isEmpty()) {
                    circleType.toCircleData().images[0]
                } else {
                    pg.circleImages.firstOrNull { it.imagePosition == 1 }?.imageUrl
                        ?: circleType.toCircleData().images[0]
                }
                // The callback is empty, so the load's outcome is ignored.
                background
                    .loadImageWithCallback(imageUrl) { }
                // The main avatar is always shown and the second avatar always hidden, and both
                // are set on every bind because rows are reused.
                avatarMain.visibility = View.VISIBLE
                if (avatar != null) {
                    avatarMain.loadAvatar(avatar)
                } else {
                    avatarMain.setImageResource(R.drawable.ic_avatar_3)
                }
                avatarOther.visibility = View.GONE
                // Below 1000 the exact count is shown: 0 gives an empty string, 1 gives "1", and
                // 25 gives "25+". From 1000 up, formatShortCurrency receives the count minus one and "+"
                // is appended.
                members.text = when {
                    pg.memberCount.toLong() < 1000 ->
                        when (pg.memberCount.toInt()) {
                            0 -> ""
                            1 -> "1"
                            else -> "${pg.memberCount.toInt()}+"
                        }
                    else -> "${AppHelper.formatShortCurrency(pg.memberCount.toDouble() - 1)}+"
                }
            }
            // The closure captures this group and the listener current at bind time.
            binding.root.setOnClickListener { onClickPlanGroup(listener, pg, it) }
        }

        private fun onClickPlanGroup(
            listener: OnPlanGroupClickListener?,
            pg: PlanGroup,
            v: View
        ) {
            listener?.onPlanGroupClick(pg)
        }

        fun clearImage() {
            binding.background.clearImage()
        }
    }

}
