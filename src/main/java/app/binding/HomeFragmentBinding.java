/*
 * Gives typed, final access to the children of a screen rooted in a NestedScrollView. The children
 * include a ViewPager2 with a PageIndicatorView, a ChipGroup with seven Chips, two RecyclerViews,
 * a LineChart, several cards, two Groups and many TextViews. bind is the only way to build an
 * instance: it resolves thirty-four children by id in a fixed order, takes the root itself as
 * scrollView, and throws on the first id whose lookup returns null. The root is cast to
 * NestedScrollView part-way through the lookups, so a root of the wrong type surfaces as a
 * ClassCastException before the later ids are checked. No getRoot accessor exists; scrollView
 * exposes the same root object.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.beldavik.android.R;
import com.beldavik.android.utils.NestedScrollableHost;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.rd.PageIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import views.ViewFinder;

public final class HomeFragmentBinding
{

    /**
     * This field and scrollView receive the same object, the root passed to bind.
     */
    private final NestedScrollView rootScrollView;

    /**
     * The group and each of its seven chips are looked up separately, so a layout missing any
     * single chip fails binding even if the group is present.
     */
    public final ChipGroup amountChips;

    public final ImageView arrowImg;

    public final MaterialCardView balanceCard;

    public final TextView balanceHistoryText;

    public final ViewPager2 balanceViewpager;

    public final MaterialCardView birthdayCard;

    public final Chip chip1;

    public final Chip chip2;

    public final Chip chip3;

    public final Chip chip4;

    public final Chip chip5;

    public final Chip chip6;

    public final Chip chipCustom;

    public final RecyclerView homeCardsList;

    public final NestedScrollableHost homeCardsScrollHost;

    public final ImageView imageView;

    /**
     * A ConstraintLayout Group applies its visibility to the views it references, so setting it
     * shows or hides that set together.
     */
    public final Group maturedPlanGroup;

    public final TextView maturedPlanHeader;

    public final NestedScrollableHost maturedPlanNestedScrollHost;

    public final RecyclerView maturedPlanRv;

    public final NestedScrollableHost nestedScrollHost;

    /**
     * This is not a child lookup: it is the root view itself, cast in bind.
     */
    public final NestedScrollView scrollView;

    public final PageIndicatorView pageIndicatorView;

    public final LineChart portfolioChart;

    public final MaterialCardView rmCard;

    /**
     * Like maturedPlanGroup, this Group changes the visibility of its referenced views as one
     * unit.
     */
    public final Group rmGroup;

    public final CircleImageView rmImage;

    public final TextView rmName;

    public final TextView rmRole;

    public final TextView subText;

    public final TextView tvAddCash;

    public final TextView tvBirthdayTitle;

    public final TextView tvExclusive;

    public final TextView tvName;

    public final TextView tvNeedHelp;

    /**
     * Arguments are positional and many share a type, such as the eleven TextViews and three
     * NestedScrollableHosts. Swapping two of them in the call below still compiles but binds the
     * wrong views, so parameter order and call order must match.
     */
    private HomeFragmentBinding(
            NestedScrollView rootView,
            ChipGroup amountChips,
            ImageView arrowImg,
            MaterialCardView balanceCard,
            TextView balanceHistoryText,
            ViewPager2 balanceViewpager,
            MaterialCardView birthdayCard,
            Chip chip1,
            Chip chip2,
            Chip chip3,
            Chip chip4,
            Chip chip5,
            Chip chip6,
            Chip chipCustom,
            RecyclerView homeCardsList,
            NestedScrollableHost homeCardsScrollHost,
            ImageView imageView,
            Group maturedPlanGroup,
            TextView maturedPlanHeader,
            NestedScrollableHost maturedPlanNestedScrollHost,
            RecyclerView maturedPlanRv,
            NestedScrollableHost nestedScrollHost,
            NestedScrollView scrollView,
            PageIndicatorView pageIndicatorView,
            LineChart portfolioChart, MaterialCardView rmCard,
            Group rmGroup,
            CircleImageView rmImage,
            TextView rmName,
            TextView rmRole,
            TextView subText,
            TextView tvAddCash,
            TextView tvBirthdayTitle,
            TextView tvExclusive,
            TextView tvName,
            TextView tvNeedHelp)
    {
        this.rootScrollView = rootView;
        this.amountChips = amountChips;
        this.arrowImg = arrowImg;
        this.balanceCard = balanceCard;
        this.balanceHistoryText = balanceHistoryText;
        this.balanceViewpager = balanceViewpager;
        this.birthdayCard = birthdayCard;
        this.chip1 = chip1;
        this.chip2 = chip2;
        this.chip3 = chip3;
        this.chip4 = chip4;
        this.chip5 = chip5;
        this.chip6 = chip6;
        this.chipCustom = chipCustom;
        this.homeCardsList = homeCardsList;
        this.homeCardsScrollHost = homeCardsScrollHost;
        this.imageView = imageView;
        this.maturedPlanGroup = maturedPlanGroup;
        this.maturedPlanHeader = maturedPlanHeader;
        this.maturedPlanNestedScrollHost = maturedPlanNestedScrollHost;
        this.maturedPlanRv = maturedPlanRv;
        this.nestedScrollHost = nestedScrollHost;
        this.scrollView = scrollView;
        this.pageIndicatorView = pageIndicatorView;
        this.portfolioChart = portfolioChart;
        this.rmCard = rmCard;
        this.rmGroup = rmGroup;
        this.rmImage = rmImage;
        this.rmName = rmName;
        this.rmRole = rmRole;
        this.subText = subText;
        this.tvAddCash = tvAddCash;
        this.tvBirthdayTitle = tvBirthdayTitle;
        this.tvExclusive = tvExclusive;
        this.tvName = tvName;
        this.tvNeedHelp = tvNeedHelp;
    }

    /**
     * Every child listed below is required, and there is no optional view. The first lookup that
     * yields null ends the method with an exception, and later ids are never checked.
     */
    public static HomeFragmentBinding bind(View rootView)
    {
        // This is the last attempted id. It is left unchanged when the block is exited, so the
        // message names the view that failed.
        int id;
        // break missingId skips straight past the return to the resource-name lookup and the
        // throw. For example, if chip_4 is absent, chip_1 to chip_3 resolve, id still equals
        // chip_4's value, and the exception message ends with that resource's name.
        missingId:
        {
            id = R.ViewIds.amount_chips;
            ChipGroup amountChips = ViewFinder.findChildViewById(rootView, id);
            if (amountChips == null)
            {
                break missingId;
            }

            id = R.ViewIds.arrow_img;
            ImageView arrowImg = ViewFinder.findChildViewById(rootView, id);
            if (arrowImg == null)
            {
                break missingId;
            }

            id = R.ViewIds.balance_card;
            MaterialCardView balanceCard = ViewFinder.findChildViewById(rootView, id);
            if (balanceCard == null)
            {
                break missingId;
            }

            id = R.ViewIds.balance_history_text;
            TextView balanceHistoryText = ViewFinder.findChildViewById(rootView, id);
            if (balanceHistoryText == null)
            {
                break missingId;
            }

            id = R.ViewIds.balance_viewpager;
            ViewPager2 balanceViewpager = ViewFinder.findChildViewById(rootView, id);
            if (balanceViewpager == null)
            {
                break missingId;
            }

            id = R.ViewIds.birthday_card;
            MaterialCardView birthdayCard = ViewFinder.findChildViewById(rootView, id);
            if (birthdayCard == null)
            {
                break missingId;
            }

            // The chips are checked in numeric order, then chipCustom, so the earliest missing one
            // in that order is the one reported.
            id = R.ViewIds.chip_1;
            Chip chip1 = ViewFinder.findChildViewById(rootView, id);
            if (chip1 == null)
            {
                break missingId;
            }

            id = R.ViewIds.chip_2;
            Chip chip2 = ViewFinder.findChildViewById(rootView, id);
            if (chip2 == null)
            {
                break missingId;
            }

            id = R.ViewIds.chip_3;
            Chip chip3 = ViewFinder.findChildViewById(rootView, id);
            if (chip3 == null)
            {
                break missingId;
            }

            id = R.ViewIds.chip_4;
            Chip chip4 = ViewFinder.findChildViewById(rootView, id);
            if (chip4 == null)
            {
                break missingId;
            }

            id = R.ViewIds.chip_5;
            Chip chip5 = ViewFinder.findChildViewById(rootView, id);
            if (chip5 == null)
            {
                break missingId;
            }

            id = R.ViewIds.chip_6;
            Chip chip6 = ViewFinder.findChildViewById(rootView, id);
            if (chip6 == null)
            {
                break missingId;
            }

            id = R.ViewIds.chip_custom;
            Chip chipCustom = ViewFinder.findChildViewById(rootView, id);
            if (chipCustom == null)
            {
                break missingId;
            }

            id = R.ViewIds.home_cards_list;
            RecyclerView homeCardsList = ViewFinder.findChildViewById(rootView, id);
            if (homeCardsList == null)
            {
                break missingId;
            }

            // This host and the two found further on are three distinct ids, each required even
            // though they share a type.
            id = R.ViewIds.home_cards_scroll_host;
            NestedScrollableHost homeCardsScrollHost = ViewFinder.findChildViewById(rootView, id);
            if (homeCardsScrollHost == null)
            {
                break missingId;
            }

            id = R.ViewIds.image_view;
            ImageView imageView = ViewFinder.findChildViewById(rootView, id);
            if (imageView == null)
            {
                break missingId;
            }

            id = R.ViewIds.matured_plan_group;
            Group maturedPlanGroup = ViewFinder.findChildViewById(rootView, id);
            if (maturedPlanGroup == null)
            {
                break missingId;
            }

            id = R.ViewIds.matured_plan_header;
            TextView maturedPlanHeader = ViewFinder.findChildViewById(rootView, id);
            if (maturedPlanHeader == null)
            {
                break missingId;
            }

            id = R.ViewIds.matured_plan_nested_scroll_host;
            NestedScrollableHost maturedPlanNestedScrollHost = ViewFinder.findChildViewById(rootView, id);
            if (maturedPlanNestedScrollHost == null)
            {
                break missingId;
            }

            id = R.ViewIds.matured_plan_rv;
            RecyclerView maturedPlanRv = ViewFinder.findChildViewById(rootView, id);
            if (maturedPlanRv == null)
            {
                break missingId;
            }

            id = R.ViewIds.nested_scroll_host;
            NestedScrollableHost nestedScrollHost = ViewFinder.findChildViewById(rootView, id);
            if (nestedScrollHost == null)
            {
                break missingId;
            }

            // The cast happens in the middle of the sequence, before page_indicator_view and every
            // later lookup. A root that is not a NestedScrollView throws ClassCastException here,
            // hiding any later missing view. Moving this line would change which error a broken
            // layout produces.
            NestedScrollView scrollView = (NestedScrollView) rootView;

            id = R.ViewIds.page_indicator_view;
            PageIndicatorView pageIndicatorView = ViewFinder.findChildViewById(rootView, id);
            if (pageIndicatorView == null)
            {
                break missingId;
            }

            id = R.ViewIds.portfolio_chart;
            LineChart portfolioChart = ViewFinder.findChildViewById(rootView, id);
            if (portfolioChart == null)
            {
                break missingId;
            }

            id = R.ViewIds.rm_card;
            MaterialCardView rmCard = ViewFinder.findChildViewById(rootView, id);
            if (rmCard == null)
            {
                break missingId;
            }

            id = R.ViewIds.rm_group;
            Group rmGroup = ViewFinder.findChildViewById(rootView, id);
            if (rmGroup == null)
            {
                break missingId;
            }

            id = R.ViewIds.rm_image;
            CircleImageView rmImage = ViewFinder.findChildViewById(rootView, id);
            if (rmImage == null)
            {
                break missingId;
            }

            id = R.ViewIds.rm_name;
            TextView rmName = ViewFinder.findChildViewById(rootView, id);
            if (rmName == null)
            {
                break missingId;
            }

            id = R.ViewIds.rm_role;
            TextView rmRole = ViewFinder.findChildViewById(rootView, id);
            if (rmRole == null)
            {
                break missingId;
            }

            id = R.ViewIds.sub_text;
            TextView subText = ViewFinder.findChildViewById(rootView, id);
            if (subText == null)
            {
                break missingId;
            }

            id = R.ViewIds.tv_add_cash;
            TextView tvAddCash = ViewFinder.findChildViewById(rootView, id);
            if (tvAddCash == null)
            {
                break missingId;
            }

            id = R.ViewIds.tv_birthday_title;
            TextView tvBirthdayTitle = ViewFinder.findChildViewById(rootView, id);
            if (tvBirthdayTitle == null)
            {
                break missingId;
            }

            id = R.ViewIds.tv_exclusive;
            TextView tvExclusive = ViewFinder.findChildViewById(rootView, id);
            if (tvExclusive == null)
            {
                break missingId;
            }

            id = R.ViewIds.tv_name;
            TextView tvName = ViewFinder.findChildViewById(rootView, id);
            if (tvName == null)
            {
                break missingId;
            }

            id = R.ViewIds.tv_need_help;
            TextView tvNeedHelp = ViewFinder.findChildViewById(rootView, id);
            if (tvNeedHelp == null)
            {
                break missingId;
            }

            // The root is cast again for rootScrollView, and this cast cannot fail because it
            // already succeeded for scrollView.
            return new HomeFragmentBinding(
                    (NestedScrollView)rootView,
                    amountChips,
                    arrowImg,
                    balanceCard,
                    balanceHistoryText,
                    balanceViewpager,
                    birthdayCard,
                    chip1,
                    chip2,
                    chip3,
                    chip4,
                    chip5,
                    chip6,
                    chipCustom,
                    homeCardsList,
                    homeCardsScrollHost,
                    imageView,
                    maturedPlanGroup,
                    maturedPlanHeader,
                    maturedPlanNestedScrollHost,
                    maturedPlanRv,
                    nestedScrollHost,
                    scrollView,
                    pageIndicatorView,
                    portfolioChart,
                    rmCard,
                    rmGroup,
                    rmImage,
                    rmName,
                    rmRole,
                    subText,
                    tvAddCash,
                    tvBirthdayTitle,
                    tvExclusive,
                    tvName,
                    tvNeedHelp);
        }
        // This is reached only through a break. getResourceName maps the id to its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);

        // The exception is unchecked, so callers of bind need not declare it, but a layout change
        // that drops any id crashes at bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
