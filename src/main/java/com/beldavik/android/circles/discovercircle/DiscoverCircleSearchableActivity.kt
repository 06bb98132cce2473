/*
 * Shows a search screen for circles that filters the list as the user types and then runs a
 * delayed search through the view model. Each text change first filters the view model's cached
 * circles locally, without duplicate ids, and pushes the result to the adapter. It then restarts a
 * one-second timer, which calls searchCircles on the view model when it finishes. The timer's
 * observer switches the progress bar, list and error message to match each resource state. The
 * observer set up in onCreate does the same local filtering whenever the cached circles change.
 * Tapping a circle opens its details screen.
 */
package com.beldavik.android.circles.discovercircle

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import app.circle.ui.CircleAdapter
import app.circle.ui.CircleClickListener
import com.beldavik.android.circles.listing.CircleDetailsActivity
import com.beldavik.android.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.DiscoverCircleSearchableBinding
import com.beldavik.android.data.models.Circle
import resource.ErrorState
import resource.LoadingState
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess
import app.util.showNoInternetSheet as showOfflineMessage
import com.beldavik.android.user.other.base.BaseActivity

@AndroidEntryPoint
class DiscoverCircleSearchableActivity : BaseActivity(), CircleClickListener {

    companion object {
        /**
         * Is created once per activity and attached to the search field, so the single
         * countDownTimer it holds ties together consecutive keystrokes.
         */
        class SearchTextWatcher(
            private val adapter: CircleAdapter,
            private val activity: DiscoverCircleSearchableActivity
        ) : TextWatcher {
            /**
             * Holds the pending search, so a newer keystroke can cancel it before it fires.
             */
            private var countDownTimer: CountDownTimer? = null

            override fun afterTextChanged(editable: Editable?) {
                // Empty text matches every circle, so the full list is shown again.
                if (editable != null) {
                    // Filtering is case-insensitive and uses a substring match, so typing "run"
                    // keeps a circle named "Morning Runners". The result is null when circles
                    // holds no value yet.
                    val filteredCircles =
                        activity.circlesViewModel.circles.value?.distinctBy { it.id }?.filter {
                            it.name.contains(editable.toString(), ignoreCase = true)
                        }
                    adapter.submitList(filteredCircles)
                }
                // Cancelling before restarting means only a pause of about one second after the
                // last keystroke reaches onFinish and triggers the remote search.
                countDownTimer?.cancel()

                // Blank or whitespace-only text never starts a search, because trim() would send
                // an empty query.
                if (editable.isNullOrBlank()) {
                    return
                } else {
                    // Captures the Editable itself, so onFinish reads the field's text as it is
                    // when the timer fires.
                    countDownTimer = SearchCountDownTimer(activity, editable).start()
                }
            }

            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }

            /**
             * With a one-second total, onFinish runs about one second after start(). The interval
             * is longer than that total, and onTick does nothing.
             */
            class SearchCountDownTimer(
                private val activity: DiscoverCircleSearchableActivity,
                private val editable: Editable,
            ) : CountDownTimer(1000, 1500) {
                override fun onTick(millisUntilFinished: Long) {}

                /**
                 * Observes with the activity as lifecycle owner, so updates stop when the activity
                 * is destroyed.
                 */
                override fun onFinish() {
                    activity.circlesViewModel
                        .searchCircles(editable.toString().trim())
                        .observe(activity) { circleResource ->
                            when (circleResource) {
                                is LoadingState -> {
                                    // The list is hidden while loading and comes back on success.
                                    // The adapter's contents are not changed here.
                                    activity.binding.progressBar.visibility = View.VISIBLE
                                    activity.binding.circlesList.visibility = View.GONE
                                }
                                is ResourceSuccess -> {
                                    activity.binding.progressBar.visibility = View.GONE
                                    activity.binding.circlesList.visibility = View.VISIBLE
                                }
                                is ErrorState -> {
                                    activity.binding.progressBar.visibility = View.GONE
                                    activity.binding.circlesList.visibility = View.GONE
                                    activity.binding.errorMessage.visibility = View.VISIBLE
                                    // Falls back to the generic error string when the error state
                                    // has no message.
                                    activity.binding.errorMessage.text =
                                        circleResource.message ?:
                                            activity.getString(R.string.error_unknown)
                                    // Returning early keeps the error message visible, because the
                                    // line that hides it at the end of this observer is skipped.
                                    return@observe
                                }
                                is ResourceEmpty -> {
                                    activity.binding.progressBar.visibility = View.GONE
                                    activity.binding.circlesList.visibility = View.GONE
                                    activity.binding.errorMessage.visibility = View.GONE
                                    activity.binding.errorMessage.text = "You seem to be offline!"
                                    // The offline notice is shown as a sheet on the activity's
                                    // fragment manager, not in the inline error view.
                                    showOfflineMessage(activity.supportFragmentManager)
                                    return@observe
                                }
                                else -> return@observe
                            }

                            // This is reached only for the loading and success states, and it
                            // clears any earlier error.
                            activity.binding.errorMessage.visibility = View.GONE
                        }
                }
            }
        }
    }

    private lateinit var binding: DiscoverCircleSearchableBinding
    /**
     * This is left public because the nested watcher and timer classes read it through the
     * activity reference.
     */
    val circlesViewModel by viewModels<DiscoverCirclesViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DiscoverCircleSearchableBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val adapter = CircleAdapter(false)
        adapter.setListener(this)

        // Set the adapter for the RecyclerView
        binding.circlesList.adapter = adapter

        // Re-applies the current search text whenever the cached circles change, so newly arriving
        // data stays filtered.
        circlesViewModel.circles.observe(this) { circles ->
            // Remove duplicates from the circles list
            val uniqueCircles = circles.distinctBy { it.id }

            // Filter the circles based on the text entered in the search field
            val filteredCircles = uniqueCircles.filter {
                it.name.contains(binding.searchEditText.text.toString(),
                    ignoreCase = true)
            }
            adapter.submitList(filteredCircles)
        }

        // The start icon of the search field acts as a back button.
        binding.searchInputLayout.setStartIconOnClickListener {
            onBackPressed()
        }

        // Focus on the search edit text
        binding.searchEditText.requestFocus()

        // The watcher is added after the observer and adapter are set up, because it submits lists
        // to that same adapter.
        binding.searchEditText.addTextChangedListener(SearchTextWatcher(adapter, this))
    }

    /**
     * Applies the fade animation pair used when this screen was opened.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.fade_enter, R.anim.fade_exit)
    }

    /**
     * groupType is converted with toInt(), so it is stored as an Int extra. linkCode is passed as
     * it stands.
     */
    override fun onCircleClick(circle: Circle) {
        val intent = Intent(this, CircleDetailsActivity::class.java)
        intent.putExtra("linkCode", circle.linkCode)
        intent.putExtra("groupType", circle.groupType.toInt())
        startActivity(intent)
    }
}
