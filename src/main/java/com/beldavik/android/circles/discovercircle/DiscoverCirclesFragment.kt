/*
 * Shows one section of circles (travels, donations or challenges), chosen by the section number
 * that newInstance stores in the arguments. onViewCreated binds the views, wires pull-to-refresh
 * to the view model, picks the LiveData for the section and observes it with circlesObserver. Each
 * Resource goes through handleState, which toggles the refresh spinner, loading view and error
 * dialog, and hands lists to showCircles. The binding exists only between onViewCreated and
 * onDestroyView, and every handler dereferences it with !!. Clicking a circle opens
 * CircleDetailsActivity.
 */
package com.beldavik.android.circles.discovercircle

import app.util.CircleType
import common.ViewUtils
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.beldavik.android.R
import com.beldavik.android.data.models.Circle
import app.circle.ui.CircleAdapter
import app.circle.ui.CircleClickListener
import com.beldavik.android.circles.listing.CircleDetailsActivity
import resource.Resource
import resource.DialogState as ResourceEmpty
import resource.ErrorState as ResourceError
import resource.LoadingState as ResourceLoading
import resource.DataResource as ResourceSuccess
import databinding.FragmentDiscoverCirclesBinding as DiscoverCirclesBinding

class DiscoverCirclesFragment : Hilt_DiscoverCirclesFragment(R.layout.fragment_discover_circles),
    CircleClickListener {

    private var binding: DiscoverCirclesBinding? = null

    /**
     * Scoped to the activity, so every section fragment in the same activity shares one view
     * model, and a refresh pulled in any tab calls triggerRefresh on that shared instance.
     */
    private val viewModel: DiscoverCirclesViewModel by activityViewModels()

    private val sectionType by lazy {
        // requireArguments throws if no bundle was set, and getInt gives 0 for a missing key. So 1
        // maps to travels, 2 to donations, and any other number, including 0, falls to challenges.
        when (requireArguments().getInt(ARG_SECTION_NUMBER)) {
            1 -> CircleType.TRAVELS
            2 -> CircleType.DONATIONS
            else -> CircleType.CHALLENGES
        }
    }

    /**
     * Lazy and held by the fragment rather than the view, so the same adapter and its submitted
     * list are reattached to the new RecyclerView after the view is recreated.
     */
    private val adapter: CircleAdapter by lazy {
        CircleAdapter(false).apply {
            setListener(this@DiscoverCirclesFragment)
        }
    }

    private val circlesObserver = Observer<Resource<out List<Circle>>> { handleState(it) }

    private fun handleState(resource: Resource<out List<Circle>>) {
        when (resource) {
            is ResourceLoading -> {
                // A loading state may carry cached data. With null or an empty list, the
                // full-screen loading view is shown. With, say, 5 cached circles, the list stays
                // on screen and only the refresh spinner runs.
                val circles = resource.data
                if (circles == null || circles.isEmpty()) {
                    binding!!.swipeRefresh.isRefreshing = false
                    binding!!.loadingView.visibility = View.VISIBLE
                    binding!!.emptyText.visibility = View.GONE
                } else {
                    binding!!.swipeRefresh.isRefreshing = true
                    showCircles(adapter, circles)
                }
            }
            is ResourceSuccess -> {
                binding!!.swipeRefresh.isRefreshing = false
                // The success case expects non-null data; a null list would throw here.
                showCircles(adapter, resource.data!!)
            }
            is ResourceError -> {
                binding!!.swipeRefresh.isRefreshing = false
                binding!!.loadingView.visibility = View.GONE
                // The loading view is hidden, but whatever list was already shown stays visible
                // behind the dialog.
                ViewUtils.showErrorDialog(childFragmentManager)
            }
            is ResourceEmpty -> {
                binding!!.swipeRefresh.isRefreshing = false
                binding!!.loadingView.visibility = View.GONE
            }
        }
    }

    private fun showCircles(adapter: CircleAdapter, circles: List<Circle>) {
        // An empty list hides the RecyclerView and shows the section-specific empty text set in
        // onViewCreated, while the adapter keeps its previous contents.
        if (circles.isNotEmpty()) {
            adapter.submitList(circles)
            binding!!.circlesList.visibility = View.VISIBLE
            binding!!.emptyText.visibility = View.GONE
        } else {
            binding!!.circlesList.visibility = View.GONE
            binding!!.emptyText.visibility = View.VISIBLE
        }
        binding!!.loadingView.visibility = View.GONE
    }

    override fun onCircleClick(circle: Circle) {
        val intent = Intent(context, CircleDetailsActivity::class.java).apply {
            putExtra("linkCode", circle.linkCode)
            // groupType is converted to Int before it is put in the extra.
            putExtra("groupType", circle.groupType.toInt())
        }
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DiscoverCirclesBinding.bind(view)

        binding!!.swipeRefresh.setColorSchemeResources(
            R.color.refresh_progress_1,
            R.color.refresh_progress_2,
            R.color.refresh_progress_3
        )
        binding!!.swipeRefresh.setOnRefreshListener {
            viewModel.triggerRefresh()
        }

        binding!!.circlesList.adapter = adapter

        // Sets the empty-state wording and picks the matching LiveData in one step, so the text
        // always agrees with the data being observed.
        val data = when (sectionType) {
            CircleType.DONATIONS -> {
                binding!!.emptyText.text = "No Donations available yet."
                viewModel.getDonationPlans()
            }
            CircleType.TRAVELS -> {
                binding!!.emptyText.text = "No Experiences available yet."
                viewModel.getTravelCircles()
            }
            else -> {
                binding!!.emptyText.text = "No Challenges available yet."
                viewModel.getChallengeCircles()
            }
        }

        // Tied to viewLifecycleOwner, so delivery stops when the view is destroyed, before binding
        // is set to null.
        data.observe(viewLifecycleOwner, circlesObserver)
    }

    companion object {

        private const val ARG_SECTION_NUMBER = "section_number"

        fun newInstance(sectionNumber: Int): DiscoverCirclesFragment {
            val fragment = DiscoverCirclesFragment()
            val args = Bundle()
            args.putInt(ARG_SECTION_NUMBER, sectionNumber)
            fragment.arguments = args
            return fragment
        }
    }
}
