/*
 * Shows a circle's members in a list fixed at three quarters of the screen height, and opens a
 * member's detail screen when one is tapped. The members come from a GroupViewModel scoped to the
 * host activity, so this fragment sees the same data as the activity and any other fragment using
 * it. The fragment registers itself as the adapter's click listener and builds the detail intent
 * from the view model's group id and the tapped member's user id.
 */
package com.beldavik.android.circles.details

import app.util.getScreenHeight as screenHeight
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.beldavik.android.R
import com.beldavik.android.circles.details.viewmodels.GroupViewModel
import com.beldavik.android.user.other.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import k5.MembersAdapter
import models.Member
import u5.CircleMembersBinding

@AndroidEntryPoint
class CircleMembersFragment :
    BaseFragment(R.layout.fragment_circle_members), MembersAdapter.MemberClickListener {
    private val viewModel: GroupViewModel by activityViewModels()


    private var _binding: CircleMembersBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it at any other time throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is no longer referenced.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = CircleMembersBinding.bind(view)
        val adapter = MembersAdapter(customDataSource)
        binding.circleMembersListRv.adapter = adapter
        adapter.setMemberClickListener(this)
        val layoutParams = this.binding.circleMembersListRv.layoutParams
        // For example, a 2000 px screen gives a 1500 px list; the params are assigned back so the
        // new height is applied.
        layoutParams.height = (requireActivity().screenHeight() * .75).toInt()
        this.binding.circleMembersListRv.layoutParams = layoutParams
        viewModel.members.observe(viewLifecycleOwner) {
            if (it != null) {
                val list = it.data
                // Null or empty data changes nothing, so the list and empty state keep their
                // current visibility.
                if (!list.isNullOrEmpty()) {
                    adapter.submitList(list)
                    this.binding.circleMembersListRv.visibility = View.VISIBLE
                    this.binding.emptyStateCircleMembers.visibility = View.GONE
                }
            }
        }
    }

    override fun onMemberClick(member: Member) {
        val intent = Intent(context, CircleMemberDetailActivity::class.java)
        // The group id must be set before a member is tapped, otherwise the !! throws.
        intent.putExtra("planGroupID", viewModel.groupId.value!!)
        intent.putExtra("memberID", member.userId)
        startActivity(intent)
    }
}
