/*
 * Shows a circle's member list under a balance header, both fed by a CirclePlanDetailsViewModel
 * shared with the host activity. Pull-to-refresh asks the view model to fetch again. groupLive
 * drives the spinner, the list and the error or no-internet display, while plan drives the header
 * total. Tapping a member opens a detail screen only for collection circles whose member's group
 * owner matches customDataSource.userId.
 */
package com.beldavik.android.circles.details

import app.group.ui.MemberClickListener
import app.group.ui.MembersAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.binding.LeaderBoardBinding
import com.beldavik.android.R
import com.beldavik.android.circles.viewmodel.CirclePlanDetailsViewModel
import com.beldavik.android.data.models.GroupMember
import dagger.hilt.android.AndroidEntryPoint
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import app.util.AppHelper
import app.util.CircleType
import app.util.showNoInternetSheet as showDialog
import app.util.showErrorSnackbar as showError

@AndroidEntryPoint
class CircleLeaderboardFragment : Hilt_CircleLeaderboardFragment(
    R.layout.fragment_circle_leaderboard
), MemberClickListener {

    private var _binding: LeaderBoardBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it elsewhere throws.
     */
    private val binding get() = _binding!!
    lateinit var adapter: MembersAdapter
    /**
     * Scoped to the activity, so this instance and its plan and groupLive data are shared with
     * other fragments there and outlive this fragment's view.
     */
    private val viewModel by viewModels<CirclePlanDetailsViewModel>(
        ownerProducer = { requireActivity() },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    private var isCollection: Boolean = false

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = LeaderBoardBinding.bind(view)
        binding.balanceItem.title.text = "Total Contribution"
        // Taken from the activity intent, defaulting to false when the extra is absent; it is
        // passed to the adapter and gates member clicks.
        isCollection = this.requireActivity().intent.getBooleanExtra("isCollection", false)
        adapter = MembersAdapter(customDataSource.userId, isCollection, this)
        binding.swipeContainer.setColorSchemeResources(
            R.color.refresh_progress_1,
            R.color.refresh_progress_2,
            R.color.refresh_progress_3
        )
        binding.swipeContainer.setOnRefreshListener {
            viewModel.retrigger()
        }
        viewModel.plan.observe(viewLifecycleOwner) {
            val plan = it.data
            if (plan != null) {
                val isChallenge =
                    plan.planGroup.groupType == CircleType.CHALLENGES.code.toString()
                binding.balanceItem.wholeAmount.text =
                    AppHelper.formatKoboWhole(if (isChallenge) plan.planGroup.balance else plan.planGroup.totalBalance.toString())
                binding.balanceItem.decimalAmount.text =
                    AppHelper.formatKoboDecimal(if (isChallenge) plan.planGroup.balance else plan.planGroup.totalBalance.toString())
            }
        }

        binding.leaderBoardList.adapter = adapter
        viewModel.groupLive.observe(viewLifecycleOwner) {
            // Any state other than LoadingState, including errors, turns the spinner off and so
            // ends a pull-to-refresh.
            binding.swipeContainer.isRefreshing = it is LoadingState
            // A list is submitted whenever data is present, even in an error or dialog state; with
            // no data the previous rows stay shown.
            it.data?.let { group ->
                adapter.submitList(group)
            }
            when (it) {
                is ErrorState ->
                    showError(it.message)
                is DialogState ->
                    showDialog(childFragmentManager)
                else -> {}
            }
        }
    }

    override fun onMemberClick(member: GroupMember) {
        // Both conditions must hold; otherwise the click does nothing.
        if (isCollection && member.groupOwnerId == customDataSource.userId) {
            // The detail screen gets the group id, the member's admin flag and the member's user
            // id under these keys.
            val intent = Intent(context, CircleMemberDetailActivity::class.java)
            intent.putExtra("planGroupID", member.groupId)
            intent.putExtra("isAdmin", member.isAdmin)
            intent.putExtra("memberID", member.userId)
            startActivity(intent)
        }
    }
}
