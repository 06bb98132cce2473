package adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.TeamItemBinding
import app.format.loadAvatar
import app.format.loadImage
import com.beldavik.android.data.models.UserAvatar
import com.beldavik.android.data.network.models.SavingsGoalTeam

/**
 * The football circles of the end-of-year review, ranked: position, logo, name and a bar of what
 * each saved against the top team; the user's avatar marks the teams they belong to. A short tap
 * on a row reports its x to [onTap], so the story pages on over the list too.
 */
class TeamLeaderboardAdapter(
    private val avatar: UserAvatar,
    private val onTap: (Float) -> Unit
) : ListAdapter<SavingsGoalTeam, TeamLeaderboardAdapter.TeamViewHolder>(DIFF) {

    class TeamViewHolder(val binding: TeamItemBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamViewHolder {
        val binding = TeamItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> true
                MotionEvent.ACTION_UP -> {
                    if (event.eventTime - event.downTime < ViewConfiguration.getLongPressTimeout()) onTap(event.rawX)
                    true
                }
                else -> false
            }
        }
        return TeamViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TeamViewHolder, position: Int) {
        val team = getItem(position)
        with(holder.binding) {
            positionTextView.text = team.position.toString()
            teamImageView.loadImage(team.logo)
            textView.text = team.name
            progressIndicator.progress = team.percentage
            userAvatar.isVisible = team.isAMember
            if (team.isAMember) userAvatar.loadAvatar(avatar)
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<SavingsGoalTeam>() {
            override fun areItemsTheSame(oldItem: SavingsGoalTeam, newItem: SavingsGoalTeam) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: SavingsGoalTeam, newItem: SavingsGoalTeam) = oldItem == newItem
        }
    }
}
