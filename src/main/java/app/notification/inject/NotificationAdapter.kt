/*
 * Shows a paged list of notifications mixed with date headers, and decides what each notification
 * row shows and what its action button does. The paging adapter picks a layout per item, builds
 * the matching holder, and hands headers their date text and items their notification plus the
 * click callbacks. Each item row is rebuilt on every bind, because holders are reused: visibility,
 * text, background colour and the button listener are all set again. The notification's
 * destination route chooses the button's target: an activity, a callback, a share sheet, or a deep
 * link resolved through Firebase Dynamic Links.
 */
package app.notification.inject

import android.content.Intent
import android.net.Uri
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.BigDateHeaderBinding
import app.binding.NotificationItemBinding
import app.format.applyMappingSpans
import app.format.applyMappingSpans as applyMappingSpansWithDefault
import app.format.clearImage
import app.format.loadImage as loadImageUrl
import app.util.AppHelper
import app.util.DeepLinkHandler
import app.util.SavingsPlanType
import app.util.ScreenName
import app.util.openUrl
import app.util.shareText
import com.beldavik.android.R
import com.beldavik.android.badges.BadgesActivity
import com.beldavik.android.circles.details.CirclePlanDetailActivity
import com.beldavik.android.data.models.Notification
import com.beldavik.android.data.models.NotificationUiModel
import com.beldavik.android.duo.details.DuoDetailsActivity
import com.beldavik.android.duo.notifications.DuoNotificationsActivity
import com.beldavik.android.duo.pod.details.PodDetailActivity
import com.beldavik.android.savings.details.PlanDetailsActivity
import com.beldavik.android.user.transactions.BanksCardsActivity
import com.beldavik.android.user.transactions.details.CardDetailsActivity
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import java.text.SimpleDateFormat

/**
 * The deep-link handler goes to each item holder when it is created, and the click listener is
 * passed in on every bind.
 */
class NotificationAdapter(
    private val dynamicLinkHandler: DeepLinkHandler,
    private val notificationClickListener: NotificationsCallbacks
) : PagingDataAdapter<NotificationUiModel, RecyclerView.ViewHolder>(NotificationDiffCallback()) {
    /**
     * Layout IDs serve as view types, and onCreateViewHolder checks for the same ID. Any item that
     * is not an Item, including a null placeholder, is treated as a header.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is NotificationUiModel.Item -> R.layout.notification_item
            else -> R.layout.date_header
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem can return null for placeholders that have not loaded yet, and those positions
        // are left unbound.
        val uiModel = getItem(position)
        uiModel?.let {
            when (uiModel) {
                is NotificationUiModel.Header ->
                    (holder as DateHeaderViewHolder).setDateCategory(uiModel.date)
                is NotificationUiModel.Item ->
                    (holder as NotificationViewHolder).bind(uiModel.notification, notificationClickListener)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This must agree with getItemViewType, so every type other than the item layout gets a
        // header holder.
        return if (viewType == R.layout.notification_item) {
            NotificationViewHolder(parent, dynamicLinkHandler)
        } else {
            DateHeaderViewHolder(parent)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Clearing the icon stops a reused row from briefly showing the previous notification's
        // image while the new one loads.
        when (holder) {
            is NotificationViewHolder ->
                holder.binding.icon.clearImage()
        }
        super.onViewRecycled(holder)
    }

    class NotificationViewHolder(
        val binding: NotificationItemBinding,
        private val dynamicLinkHandler: DeepLinkHandler,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The binding is inflated without attaching it to the parent, because RecyclerView adds
         * the item view itself.
         */
        constructor(
            parent: ViewGroup,
            dynamicLinkHandler: DeepLinkHandler,
        ) : this(
            NotificationItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
            dynamicLinkHandler
        )

        /**
         * Every view this method touches is set in both branches or reset, so nothing is left over
         * from the notification the holder showed before.
         */
        fun bind(notification: Notification, notificationClickListener: NotificationsCallbacks?) {
            // banner types show the image card in place of the plain message
            val isBanner =
                notification.type == "banner" || notification.type == "banner_with_action"
            // Plain text types and banner types can each come with an action button. The
            // destination handling below can still hide the button or show it again.
            val hasButton =
                notification.type == "text_with_action" || notification.type == "banner_with_action"
            binding.message.visibility = if (isBanner) View.GONE else View.VISIBLE
            binding.card.visibility = if (isBanner) View.VISIBLE else View.GONE
            binding.btnAction.visibility = if (hasButton) View.VISIBLE else View.GONE

            if (!isBanner) {
                // This requires a non-null notification context map, since the !! throws if it is
                // missing.
                binding.message.text =
                    notification.body.applyMappingSpansWithDefault(notification.context!!, binding.root.context)
            }

            // A missing label leaves the button text empty.
            if (hasButton) {
                binding.btnAction.text = notification.actionLabel
            }

            // Banners with an image get the image and a title built with the extra true flag. A
            // banner without an image has its old image and title cleared instead.
            if (isBanner && notification.bannerImage != null) {
                binding.background.loadImageUrl(url = notification.bannerImage)
                binding.bannerTitle.text =
                    notification.body.applyMappingSpans(notification.context!!, binding.root.context, true)
            } else if (isBanner) {
                binding.background.clearImage()
                binding.bannerTitle.text = null
            }

            // Loads the notification icon, with the badge drawable as the fallback.
            binding.icon.loadImageUrl(notification.icon, R.drawable.ic_cw_badge)
            // The timestamp must parse, otherwise the !! throws.
            val timeStamp = AppHelper.parseDateTime(notification.timestamp)!!
            // today and yesterday show only the time, older entries get the date as well
            val time = if (DateUtils.isToday(timeStamp.time) || DateUtils.isToday(timeStamp.time + DateUtils.DAY_IN_MILLIS)) {
                SimpleDateFormat("h:mm aa").format(timeStamp)
            } else {
                "${AppHelper.formatMediumDate(notification.timestamp) ?: ""} \u2022 ${
                    SimpleDateFormat(
                        "h:mm aa"
                    ).format(timeStamp)
                }"
            }
            binding.time.text = time
            // Unread notifications get the tint background, and read ones get white.
            binding.root.setBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    if (notification.read) R.color.colorWhite else R.color.notification_tint
                )
            )

            // The old listener is removed first, because routes that set no listener would
            // otherwise keep the previous notification's action.
            binding.btnAction.setOnClickListener(null)
            // With no destination, nothing below runs, and the button keeps the visibility chosen
            // from the type.
            notification.destination?.apply {
                when (this) {
                    // Hyphens are stripped from the ID, so "ab-cd" becomes "abcd". The button is
                    // shown only when plan_id exists, whatever the type said.
                    ScreenName.DUO_SCREEN.route -> {
                        val planID = notification.context?.get("plan_id")?.replace("-", "")
                        binding.btnAction.visibility = if (planID != null) View.VISIBLE else View.GONE
                        binding.btnAction.setOnClickListener {
                            with(binding.root.context) {
                                startActivity(
                                    Intent(this, DuoDetailsActivity::class.java).apply {
                                        putExtra("planID", planID)
                                    }
                                )
                            }
                        }
                    }
                    // The card list always opens. When card_id is present, card details open on
                    // top of it. Button visibility is left as the type set it.
                    ScreenName.CARDS_SCREEN.route -> {
                        binding.btnAction.setOnClickListener {
                            with(binding.root.context) {
                                startActivity(
                                    Intent(
                                        this,
                                        BanksCardsActivity::class.java
                                    ).putExtra("pos", 0)
                                )
                                notification.context?.get("card_id")?.replace("-", "")?.let {
                                    startActivity(
                                        Intent(
                                            this,
                                            CardDetailsActivity::class.java
                                        ).putExtra("cardID", it)
                                    )
                                }
                            }
                        }
                    }
                    // The listener is notified before the requests screen opens.
                    ScreenName.DUO_REQUEST.route -> {
                        binding.btnAction.setOnClickListener {
                            notificationClickListener?.onLoaded()
                            with(binding.root.context) {
                                startActivity(Intent(this, DuoNotificationsActivity::class.java).apply {
                                    putExtra("entryPoint", "dynamic_link")
                                })
                            }
                        }
                    }
                    ScreenName.PLAN_DETAIL.route -> {
                        val planID = notification.context?.get("plan_id")?.replace("-", "")
                        binding.btnAction.visibility = if (planID != null) View.VISIBLE else View.GONE
                        binding.btnAction.setOnClickListener {
                            with(binding.root) {
                                context.startActivity(
                                    Intent(
                                        context,
                                        PlanDetailsActivity::class.java
                                    ).putExtra("planID", planID)
                                )
                            }
                        }
                    }
                    // The button appears only when plan_id is present and plan_type maps to a
                    // known SavingsPlanType.
                    ScreenName.TRANSACTION_SUMMARY.route, ScreenName.TOP_UP.route -> {
                        val planID = notification.context?.get("plan_id")?.replace("-", "")
                        val planType = SavingsPlanType.fromApiName(notification.context?.get("plan_type"))
                        var transactionMessage: String? = notification.context?.get("amount")

                        // An amount that parses to zero, such as "0" or "0.00", is dropped to
                        // null. Text that does not parse is kept as it is.
                        if (transactionMessage?.toDoubleOrNull() == 0.0) {
                            transactionMessage = null
                        }

                        binding.btnAction.visibility =
                            if (planID != null && planType != null) View.VISIBLE else View.GONE

                        // The listener is attached only when both values exist. Otherwise the
                        // button stays hidden and has no listener, because it was cleared above.
                        planID?.let {
                            planType?.let {
                                binding.btnAction.setOnClickListener {
                                    notificationClickListener?.onNotificationAction(
                                        transactionMessage,
                                        planID,
                                        planType,
                                    )
                                }
                            }
                        }
                    }
                    // The slug is passed as given, with no hyphen stripping.
                    ScreenName.BADGES.route -> {
                        val slug = notification.context?.get("slug")
                        binding.btnAction.visibility = if (slug != null) View.VISIBLE else View.GONE
                        binding.btnAction.setOnClickListener {
                            with(binding.root.context) {
                                startActivity(Intent(this, BadgesActivity::class.java).apply {
                                    putExtra("selectedBadgeSlug", slug)
                                })
                            }
                        }
                    }
                    // pod_id goes into the "planID" extra and duo_id into "duoId". The button
                    // needs both of them.
                    ScreenName.POD_DETAIL.route -> {
                        val planID = notification.context?.get("pod_id")?.replace("-", "")
                        val podID = notification.context?.get("duo_id")?.replace("-", "")
                        binding.btnAction.visibility =
                            if (planID != null && podID != null) View.VISIBLE else View.GONE
                        binding.btnAction.setOnClickListener {
                            with(binding.root.context) {
                                startActivity(Intent(this, PodDetailActivity::class.java).apply {
                                    putExtra("planID", planID)
                                    putExtra("duoId", podID)
                                    putExtra("goToPreferences", true)
                                })
                            }
                        }
                    }
                    // This route and the next one only forward the click to the listener and leave
                    // the button's visibility as the type set it.
                    ScreenName.BVN.route -> {
                        binding.btnAction.setOnClickListener {
                            notificationClickListener?.onDismiss()
                        }
                    }
                    ScreenName.BIRTHDAY.route -> {
                        binding.btnAction.setOnClickListener {
                            notificationClickListener?.onGiftClick()
                        }
                    }
                    // The group link is appended to the share text as it is read from the context.
                    ScreenName.CIRCLE_SHARE.route -> {
                        val link = notification.context?.get("group_link")
                        binding.btnAction.setOnClickListener {
                            with(binding.root.context) {
                                shareText(
                                    this,
                                    "Join my Savings Circle on Pennyjar $link",
                                    "Share Circle link"
                                )
                            }
                        }
                    }

                    // The button stays visible as the type set it, even when some of these IDs are
                    // missing, in which case null extras are passed.
                    ScreenName.CIRCLE_DESCRIPTION.route -> {
                        val planID = notification.context?.get("plan_id")?.replace("-", "")
                        val planGroupID = notification.context?.get("plan_group_id")?.replace("-", "")
                        val planName = notification.context?.get("plan_name")?.replace("-", "")

                        binding.btnAction.setOnClickListener {
                            with(binding.root.context) {
                                startActivity(
                                    Intent(this, CirclePlanDetailActivity::class.java).apply {
                                        putExtra("planID", planID)
                                        putExtra("planGroupID", planGroupID)
                                        putExtra("planName", planName)
                                    },
                                )
                            }
                        }
                    }
                    else -> {
                        // Any other route relies on the raw deeplink, and with no deeplink the
                        // button is hidden.
                        if (notification.deeplink == null) {
                            binding.btnAction.visibility = View.GONE
                        } else {
                            binding.btnAction.setOnClickListener {
                                val link = notification.deeplink.let {
                                    if (it.startsWith(prefix = "http://", true) || it.startsWith(
                                            prefix = "https://",
                                            true
                                        )
                                    ) {
                                        it
                                    } else {
                                        "https://$it"
                                    }
                                }
                                val intentData = Uri.parse(link)
                                // Links on this host are resolved through Firebase Dynamic Links
                                // first. All other links go straight to the handler.
                                if (intentData.host == "links.example") {
                                    FirebaseDynamicLinks.getInstance()
                                        .getDynamicLink(intentData)
                                        .addOnSuccessListener { pendingLog ->
                                            pendingLog?.let {
                                                // If the resolved result or its link is null,
                                                // nothing happens.
                                                it.link?.let { uri ->
                                                    binding.root.context?.let {
                                                        dynamicLinkHandler.handleDeepLink(uri, true, false)
                                                    }
                                                }
                                            }
                                        }
                                        .addOnFailureListener {
                                            // the short link could not be resolved, so open it as it is
                                            binding.root.context?.let { openUrl(it, link) }
                                        }
                                } else {
                                    // Non-matching hosts are handed to the handler with the same
                                    // flags as resolved links.
                                    dynamicLinkHandler.handleDeepLink(intentData, true, false)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Header rows only show the date category text supplied by the header model.
     */
    class DateHeaderViewHolder(private val binding: BigDateHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(
            BigDateHeaderBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

        fun setDateCategory(dateCategory: String) {
            binding.headerText.text = dateCategory
        }
    }
}
