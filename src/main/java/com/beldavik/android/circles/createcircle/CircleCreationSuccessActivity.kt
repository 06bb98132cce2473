/*
 * Shows the confirmation screen after a circle is created, filling its texts, link and images from
 * the launching intent's extras, and decides where the user goes next. Every exit path, whether
 * the main button, the toolbar home item or navigate-up, goes through onBackPressed. That method
 * either returns to HomeActivity with a cleared task, or waits for the plan group from
 * GroupViewModel and hands it to openJoinCircle. The isWaitingForPlanGroup flag is the only state
 * kept between presses, and it stops that second path from being started twice.
 */
package com.beldavik.android.circles.createcircle

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.beldavik.android.R
import com.beldavik.android.circles.details.viewmodels.GroupViewModel
import com.beldavik.android.circles.joincircle.JoinCircleActivity
import com.beldavik.android.user.HomeActivity
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.showProgress
import app.util.CircleType
import common.ViewUtils.copyToClipboard
import app.util.hideView as disable
import app.util.getHostAndPath as formatLink
import app.util.shareText
import dagger.hilt.android.AndroidEntryPoint
import databinding.CircleCreationSuccessBinding
import models.CircleExperience
import resource.Resource

@AndroidEntryPoint
class CircleCreationSuccessActivity : Hilt_CircleCreationSuccessActivity() {

    private lateinit var binding: CircleCreationSuccessBinding
    private val viewModel: GroupViewModel by viewModels()
    /**
     * Becomes true on the first press that starts observing the plan group; later presses see it
     * and return before adding another observer or progress display.
     */
    private var isWaitingForPlanGroup = false

    companion object {
        /**
         * Lives in the companion object, so the activity is passed in explicitly. It launches only
         * when the resource carries data: any emission whose data is null starts nothing, and the
         * button keeps its progress state until an emission with data arrives.
         */
        private fun openJoinCircle(
            activity: CircleCreationSuccessActivity,
            activityClass: Class<*>,
            circleType: Int,
            planGroupId: String?,
            planId: String?,
            planGroup: Resource<CircleExperience>
        ) {
            val planGroupData = planGroup.data
            if (planGroupData != null) {
                val intent = Intent(activity, activityClass)
                // Clearing the task makes the join screen the new root, so back from there cannot
                // return to this screen.
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("plans", true)
                // The circle type is sent under the key groupType, not under the circleType key
                // that this activity reads.
                intent.putExtra("groupType", circleType)
                intent.putExtra("planGroupID", planGroupId)
                intent.putExtra("planID", planId)
                intent.putExtra("isCreator", true)
                // periodicAmount is the only value taken from the fetched plan group; both IDs
                // come from this activity's own extras.
                intent.putExtra("periodicAmount", planGroupData.periodicAmount)
                activity.startActivity(intent)
                activity.finish()
            }
        }
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CircleCreationSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The !! calls rely on setSupportActionBar, just above, having installed the toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        supportActionBar!!.setDisplayShowTitleEnabled(false)

        // The toolbar's own navigation icon is reused as the up indicator; types 0 and 1 clear
        // that icon later in setupViews.
        val upArrow = binding.toolbar.navigationIcon
        supportActionBar!!.setHomeAsUpIndicator(upArrow)

        binding.gotItButton.setOnClickListener {
            onGotItClicked()
        }

        // Without extras, setupViews never runs, so the texts stay as laid out and the copy and
        // share buttons get no listeners.
        intent.extras?.also { extras ->
            val circleType: Int = extras.getInt("circleType")
            val data: Bundle = extras

            setupViews(circleType, data)
        }

        // The button is bound here so that the progress shown in onBackPressed can be drawn and
        // its text change animated.
        bindProgressButton(binding.gotItButton)
        binding.gotItButton.attachTextChangeAnimator()
    }

    /**
     * Types 0 and 1 get a text-only layout, and types 2 and 3 also load three images. Any other
     * value sets only the copy and share listeners.
     */
    private fun setupViews(circleType: Int, data: Bundle) {
        binding.linkLayout.copyButton.setOnClickListener {
            copyCircleLink(data)
        }
        binding.linkLayout.shareButton.setOnClickListener {
            shareCircleLink(data)
        }
        when (circleType) {
            0, 1 -> {
                binding.imagesLayout.visibility = View.GONE

                binding.circleNameText.text = data.getString("circleName")
                binding.statusText.text = "is live!"
                // A missing circleLink falls back to an empty string before formatting; copy and
                // share use the same fallback.
                binding.linkLayout.linkText.text = formatLink(data.getString("circleLink", ""))

                binding.toolbar.navigationIcon = null
                binding.gotItButton.text = "SET SAVING PREFERENCES"
            }
            2, 3 -> {
                binding.circleNameText.text = data.getString("circleName")
                binding.statusText.text = "is live!"
                binding.linkLayout.linkText.text = formatLink(data.getString("circleLink", ""))
                // Each image extra must be present, since the !! throws before Glide is called.
                // Each custom target only places the loaded drawable into its view and does
                // nothing when cleared.
                Glide.with(this).asDrawable().load(Uri.parse(data.getString("image1")!!))
                    .into(object : CustomTarget<Drawable>() {
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            binding.firstImage.setImageDrawable(resource)
                        }
                    })

                Glide.with(this).asDrawable().load(Uri.parse(data.getString("image2")!!))
                    .into(object : CustomTarget<Drawable>() {
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            binding.secondImage.setImageDrawable(resource)
                        }
                    })

                Glide.with(this).asDrawable().load(Uri.parse(data.getString("image3")!!))
                    .into(object : CustomTarget<Drawable>() {
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            binding.thirdImage.setImageDrawable(resource)
                        }
                    })
            }
        }
    }

    private fun copyCircleLink(data: Bundle) {
        copyToClipboard(
            this,
            formatLink(data.getString("circleLink", "")),
            "Circle link"
        )
    }

    /**
     * The shared text is a fixed sentence followed by the formatted link.
     */
    private fun shareCircleLink(data: Bundle) {
        shareText(
            this,
            "Join my Savings Circle on Plentybank ${
                formatLink(data.getString("circleLink", ""))
            }",
            "Share Circle link"
        )
    }

    /**
     * The main button has no logic of its own; it follows the same routing as system back.
     */
    private fun onGotItClicked() {
        onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * super.onBackPressed is never called, so every back action is decided below; with no extras,
     * back does nothing.
     */
    override fun onBackPressed() {
        intent.extras?.also { bundle ->
            val circleType: Int = bundle.getInt("circleType")
            val planGroupID = bundle.getString("planGroupID")
            val planID = bundle.getString("planID")

            when (circleType) {
                // Travels and donations circles skip the plan-group step and go straight home in a
                // fresh task.
                CircleType.TRAVELS.code, CircleType.DONATIONS.code -> {
                    val intent = Intent(this, HomeActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    finish()
                }
                else -> {
                    // Guards against repeated taps while the request is pending; return@also
                    // leaves only the extras block.
                    if (isWaitingForPlanGroup) return@also
                    isWaitingForPlanGroup = true
                    binding.gotItButton.disable()
                    binding.gotItButton.showProgress {
                        buttonText = "Please wait..."
                        progressColor = ContextCompat.getColor(this@CircleCreationSuccessActivity, R.color.colorWhite)
                    }
                    // The observer is tied to this activity's lifecycle and calls openJoinCircle
                    // on every emission, and that method ignores emissions without data.
                    viewModel.getPlanGroup().observe(this) { planGroup ->
                        openJoinCircle(
                            this,
                            JoinCircleActivity::class.java,
                            circleType,
                            planGroupID,
                            planID,
                            planGroup
                        )
                    }
                }
            }
        }
    }

    /**
     * Up navigation uses the same routing as back and always reports it as handled.
     */
    override fun onNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
