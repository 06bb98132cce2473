/*
 * Assembles the ordered card lists shown on several screens, each made of headers and content
 * cards that name their target activity as a fully qualified class-name string. Fixed cards are
 * built once as companion values, while cards that carry an interest rate come from small
 * factories that take that rate. Each build function may add a header first, then appends cards
 * based on the given summaries, user fields, feature flags or remote config, and returns a
 * read-only copy. The card instances, including their extra bundles, are shared across every call.
 */
package com.beldavik.android.data.models

import android.os.Bundle
import androidx.core.os.bundleOf
import app.util.CircleType
import app.util.FeatureFlags
import com.beldavik.android.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

sealed class ActionCard {

    /**
     * Entries typed (String?) -> ActionCardContent are factories: their argument fills the sixth
     * positional parameter, badge, so one card can carry a different rate, or none.
     */
    companion object {

        // Builders all list of cards to be shown.
        private val regularPlanCard : (String?) -> ActionCardContent = { rate ->
            ActionCardContent("Regular Savings",
                "com.beldavik.android.savings.createplan.CreatePlanActivity",
                R.drawable.ic_lock,
                null,
                R.color.sky_blue_t4,
                rate,
            subText = R.string.what_is_regular_savings_desc)
        }
        private val duoPlanCard : (String?) -> ActionCardContent = { rate ->
            ActionCardContent("Money Duo",
                "com.beldavik.android.duo.onboarding.DuoOnboardingActivity",
                R.drawable.ic_duo_without_background,
                null,
                R.color.red_t4,
                rate,
            subText = R.string.what_is_duo_desc)
        }

        /**
         * A plainer regular savings card with no badge or sub-text and an explicit white
         * background, used only by buildEmergencyCards.
         */
        private val regularPlanCard3 = ActionCardContent("Regular Savings",
                "com.beldavik.android.savings.createplan.CreatePlanActivity",
                R.drawable.ic_lock, null, R.color.colorWhite)

        /**
         * dollarCard and dollarCard2 differ only in title text; both open the fund listing with
         * isEuroBond set to true.
         */
        private val dollarCard = ActionCardContent("USD Mutual Funds",
            "com.beldavik.android.mutualfunds.regularportfolio.listing.MutualFundListActivity",
            R.drawable.ic_dollar, bundleOf("isEuroBond" to true),
            R.color.green_t4)

        private val usdPortfolioCard = ActionCardContent("Global Portfolio",
            "com.beldavik.android.jalrotia.creation.CreateJalroTiaActivity",
            R.drawable.ic_globe,
            null,
            R.color.lightPurple
        )
        private val dollarCard2 = ActionCardContent("USD\nmutual funds",
            "com.beldavik.android.mutualfunds.regularportfolio.listing.MutualFundListActivity",
            R.drawable.ic_dollar, bundleOf("isEuroBond" to true), R.color.green_t4)
        private val nairaCard = ActionCardContent("Naira Mutual Funds",
            "com.beldavik.android.mutualfunds.managedportfolio.MutualFundTypeActivity",
            R.drawable.ic_naira,
            null,
            R.color.sky_blue_t5)
        private val nairaCard2 = ActionCardContent("Naira\nmutual funds",
            "com.beldavik.android.mutualfunds.managedportfolio.MutualFundTypeActivity",
            R.drawable.ic_naira, null, R.color.sky_blue_t5)

        private val emergencyCard : (String?) -> ActionCardContent = {rate ->
            ActionCardContent("Emergency Savings",
                "com.beldavik.android.emergencyfund.EmergencyFundCreationFlowActivity",
                R.drawable.ic_emergency,
                null,
                R.color.lightPurple,
                rate,
            subText = R.string.what_is_emergency_savings_desc)}
        private val topUpCard = ActionCardContent("Topup your\nplans",
            "com.beldavik.android.savings.topup.TopUpActivity",
            R.drawable.ic_topup,
            null,
            R.color.light_green)
        private val referCard = ActionCardContent("Refer and gift a friend",
            "com.beldavik.android.referral.ReferralActivity",
            R.drawable.ic_gift,
            null,
            R.color.orange_t4)

        private val circlePlanCard : (String?) -> ActionCardContent = { rate ->
            ActionCardContent("Savings Circles",
                "com.beldavik.android.circles.CircleActivity",
                R.drawable.ic_circle,
                null,
                R.color.orange_t4,
                rate,
            subText = R.string.what_is_savings_circle_desc)
        }
        /**
         * Opens the same circles activity as circlePlanCard, but with a selectedTag extra of
         * Football.
         */
        private val footballCircleCard3 = ActionCardContent("Football\nCircle",
            "com.beldavik.android.circles.CircleActivity",
            R.drawable.ic_circle,
            bundleOf("selectedTag" to "Football"),
            R.color.colorWhite)
        private val moneyDuo = ActionCardContent("Money\nDuo",
            "com.beldavik.android.duo.onboarding.DuoOnboardingActivity",
            R.drawable.ic_duo_without_background, null, R.color.colorWhite)
        private val challengeCard4 = ActionCardContent("Challenges",
            "com.beldavik.android.circles.createcircle.CircleCreationDetailActivity",
            R.drawable.ic_circle,
            bundleOf("circleType" to CircleType.CHALLENGES.code),
            R.color.sky_blue_t4)
        /**
         * Both wealth cards target the home activity and differ only in which boolean extra,
         * savings or investments, is set to true.
         */
        private val saveCard = ActionCardContent("Explore Savings", "com.beldavik.android.user.HomeActivity",
        R.drawable.ic_lock, bundleOf("savings" to true), R.color.sky_blue_t4)
        private val investCard = ActionCardContent("Explore Investments", "com.beldavik.android.user.HomeActivity",
        R.drawable.ic_invest, bundleOf("investments" to true), R.color.green_t4)

        /**
         * These accessors return the same shared instances on every call.
         */
        val referralCard get() = referCard
        val topUpCardContent get() = topUpCard

        /**
         * Returns an empty list, with no header, when isEligibleFor(showDollarMF) is true.
         * Otherwise the header comes first, followed by a card for each product without a plan. If
         * every checked plan exists, the list holds only the header.
         */
        fun buildInvestmentCards(investmentSummary: InvestmentSummary, showDollarMF: Boolean): List<ActionCard> {
            if (investmentSummary.isEligibleFor(showDollarMF)) return emptyList()

            val cards = mutableListOf<ActionCard>()
            cards.add(ActionCardHeader("Create a new investment plan"))
            if (!investmentSummary.nairaFunds.isPlanExist) cards.add(nairaCard)
            // A false showDollarMF leaves the dollar card out even when no dollar plan exists.
            if (!investmentSummary.dollarFunds.isPlanExist && showDollarMF) cards.add(dollarCard)
            // The flag check runs before the usdIndex check; buildYieldCards and
            // buildPortfolioCards use the same flag.
            if (FeatureFlags.isFlagOneSet() && !investmentSummary.usdIndex.isPlanExist) cards.add(
                usdPortfolioCard)

            return cards.toList()
        }

        /**
         * Follows the buildInvestmentCards pattern: the list is empty when
         * isFullySetUp(hasDuoInvites) is true. Otherwise it is the header plus one card per
         * missing plan, in the order regular, emergency, duo, circle.
         */
        fun buildSavingCards(
            savingSummary: SavingSummary,
            hasDuoInvites: Boolean,
            regularRate: String?,
            circleRate: String?,
            emergencyRate: String?,
            isHalal: Boolean
        ): List<ActionCard> {
            if (savingSummary.isFullySetUp(hasDuoInvites)) return emptyList()

            val cards = mutableListOf<ActionCard>()
            cards.add(ActionCardHeader("Create a new savings plan"))
            // A halal account passes null, so the card has no badge; with isHalal false and
            // regularRate "10%", the badge is "10%".
            if (!savingSummary.regular.isPlanExist) cards.add(regularPlanCard(if (isHalal) null else regularRate))
            if (!savingSummary.emergency.isPlanExist) cards.add(emergencyCard(if (isHalal) null else emergencyRate))
            if (!savingSummary.duo.isPlanExist && !hasDuoInvites) cards.add(duoPlanCard(if (isHalal) null else emergencyRate))
            if (!savingSummary.circle.isPlanExist)  cards.add(circlePlanCard(if (isHalal) null else circleRate))

            return cards.toList()
        }

        /**
         * This function adds no header, and each card needs its own flag; the high-yield card is
         * also withheld from halal accounts. The result therefore has zero, one or two cards, in
         * this fixed order.
         */
        fun buildYieldCards(isHalalAccount: Boolean): List<ActionCard> {
            val yieldCards = mutableListOf<ActionCard>()
            // The positional arguments fill every field: no extras, an "Invest Now" badge in
            // badge_green, no sub-text and a bloom secondary image.
            if (!isHalalAccount && FeatureFlags.isFlagThreeSet()) yieldCards.add(ActionCardContent(
                "High Yield\nInvestment",
                "com.beldavik.android.bloomnote.creation.CreateBloomNoteActivity",
                R.drawable.ic_bloom_note,
                null,
                R.color.darkerNavy,
                "Invest Now",
                R.color.badge_green,
                null,
                R.drawable.ic_bloom_icon
            ))
            if (FeatureFlags.isFlagOneSet()) yieldCards.add(ActionCardContent(
                "Invest in Global\nPortfolio",
                "com.beldavik.android.jalrotia.creation.CreateJalroTiaActivity",
                R.drawable.ic_globe_white,
                null,
                R.color.brand_blue_t1,
                "Invest Now",
                R.color.sky_blue_t2,
                null,
                R.drawable.ic_bloom_icon_white
            ))

            return yieldCards.toList()
        }

        /**
         * listOf builds a new list on each call but reuses the same two card instances.
         */
        fun buildDuoCards(): List<ActionCard> = listOf(
            footballCircleCard3,
            moneyDuo
        )

        fun buildEmergencyCards(user: User?) : List<ActionCard> {
            val emergencyCards = mutableListOf<ActionCard>()
            emergencyCards.add(regularPlanCard3)

            // Only an explicit false selects the creation flow. A null user, a null emergency or
            // true all lead to the plan details activity.
            val createEmergencyPlan = user?.emergency?.hasEmergencyPlan == false
            val emergencyDest = if (createEmergencyPlan)
                "com.beldavik.android.emergencyfund.EmergencyFundCreationFlowActivity"
            else "com.beldavik.android.emergencyfund.EmergencyFundPlanDetailsActivity"
            emergencyCards.add(ActionCardContent("Emergency\nPlan", emergencyDest,
                R.drawable.ic_emergency))

            return emergencyCards.toList()
        }

        fun buildWealthCards() : List<ActionCard> =
            listOf(
                ActionCardHeader("Build Wealth"),
                saveCard,
                investCard,
            )

        /**
         * The order is the dollar card when allowed, then the naira card, which is always added,
         * then Global Portfolio when flag one is set.
         */
        fun buildPortfolioCards(user: User?, usdIndexPlanId: String?, remoteConfig: FirebaseRemoteConfig) : List<ActionCard> {
            val investmentCards = mutableListOf<ActionCard>()

            // With a null user the first test is false, so the dollar card then depends only on
            // the has_halal_dollar_mf remote config value.
            if ((user?.isHalalAccount == false) || remoteConfig.getBoolean("has_halal_dollar_mf")) investmentCards.add(dollarCard2)
            investmentCards.add(nairaCard2)

            if (FeatureFlags.isFlagOneSet()) {
                val usdPortfolioDest: String
                val intentExtras: Bundle?
                if (usdIndexPlanId == null) {
                    usdPortfolioDest =
                        "com.beldavik.android.jalrotia.creation.CreateJalroTiaActivity"
                    intentExtras = null
                } else {
                    usdPortfolioDest = "com.beldavik.android.jalrotia.details.UsdPlanDetailsActivity"
                    intentExtras = bundleOf("planID" to usdIndexPlanId)
                }
                investmentCards.add(
                    ActionCardContent(
                        "Global Portfolio",
                        usdPortfolioDest,
                        R.drawable.ic_globe,
                        intentExtras,
                        R.color.lightPurple
                    )
                )
            }

            return investmentCards.toList()
        }

    }
}
