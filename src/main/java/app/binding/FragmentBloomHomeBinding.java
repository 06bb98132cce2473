/*
 * Gives typed access to the views of fragment_bloom_home, among them the balance chart and pager,
 * the amount chips, two recycler lists and several cards and texts. inflate inflates the layout
 * detached, optionally adds it to parent, then hands the root to bind, which only calls the
 * private constructor. The constructor casts the root to LinearLayout and fills each of the
 * nineteen fields with its own lookup by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.beldavik.android.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.rd.PageIndicatorView;

/**
 * Views of fragment_bloom_home (Home for Bloom-tier users).
 */
public final class FragmentBloomHomeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup amountChips;

  @NonNull
  public final LineChart balanceChart;

  @NonNull
  public final TextView balanceHistoryText;

  @NonNull
  public final ViewPager2 balancePager;

  @NonNull
  public final MaterialCardView birthdayCard;

  @NonNull
  public final Chip chipHighAmount;

  @NonNull
  public final Chip chipMidAmount;

  @NonNull
  public final NestedScrollView homeCardsScrollHost;

  /**
   * Group is a ConstraintLayout helper, so changing its visibility affects the views it references
   * rather than a drawn view of its own.
   */
  @NonNull
  public final Group maturedPlanGroup;

  @NonNull
  public final PageIndicatorView pageIndicatorView;

  @NonNull
  public final MaterialCardView rmCard;

  @NonNull
  public final Group rmGroup;

  @NonNull
  public final ImageView rmImage;

  @NonNull
  public final TextView rmName;

  @NonNull
  public final RecyclerView rvHomeCards;

  @NonNull
  public final RecyclerView rvMaturedPlans;

  @NonNull
  public final TextView tvBirthday;

  /**
   * The view under tv_exclusive must be an ImageView, or the assignment in the constructor throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView tvExclusive;

  @NonNull
  public final TextView tvGreeting;

  private FragmentBloomHomeBinding(@NonNull View rootView) {
    // The cast comes first, so a root that is not a LinearLayout throws ClassCastException before
    // any lookup runs.
    this.rootView = (LinearLayout) rootView;
    // Each lookup uses the generic ViewBindings.findChildViewById, whose return type is inferred
    // from the field. A view of another class under one of these ids therefore throws
    // ClassCastException at that assignment. None of the results is tested, so a missing id does
    // not make binding fail here.
    this.amountChips = ViewBindings.findChildViewById(rootView, R.id.amount_chips);
    this.balanceChart = ViewBindings.findChildViewById(rootView, R.id.balance_chart);
    this.balanceHistoryText = ViewBindings.findChildViewById(rootView, R.id.balance_history_text);
    this.balancePager = ViewBindings.findChildViewById(rootView, R.id.balance_pager);
    this.birthdayCard = ViewBindings.findChildViewById(rootView, R.id.birthday_card);
    this.chipHighAmount = ViewBindings.findChildViewById(rootView, R.id.chip_high_amount);
    this.chipMidAmount = ViewBindings.findChildViewById(rootView, R.id.chip_mid_amount);
    this.homeCardsScrollHost = ViewBindings.findChildViewById(rootView, R.id.home_cards_scroll_host);
    this.maturedPlanGroup = ViewBindings.findChildViewById(rootView, R.id.matured_plan_group);
    this.pageIndicatorView = ViewBindings.findChildViewById(rootView, R.id.page_indicator_view);
    this.rmCard = ViewBindings.findChildViewById(rootView, R.id.rm_card);
    this.rmGroup = ViewBindings.findChildViewById(rootView, R.id.rm_group);
    this.rmImage = ViewBindings.findChildViewById(rootView, R.id.rm_image);
    this.rmName = ViewBindings.findChildViewById(rootView, R.id.rm_name);
    this.rvHomeCards = ViewBindings.findChildViewById(rootView, R.id.rv_home_cards);
    this.rvMaturedPlans = ViewBindings.findChildViewById(rootView, R.id.rv_matured_plans);
    this.tvBirthday = ViewBindings.findChildViewById(rootView, R.id.tv_birthday);
    this.tvExclusive = ViewBindings.findChildViewById(rootView, R.id.tv_exclusive);
    this.tvGreeting = ViewBindings.findChildViewById(rootView, R.id.tv_greeting);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBloomHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the result is the layout root. Attaching, when asked for, happens
    // afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bloom_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBloomHomeBinding bind(@NonNull View rootView) {
    // bind adds no checks of its own; all lookups happen in the constructor, so bind and inflate
    // both end in that same code.
    return new FragmentBloomHomeBinding(rootView);
  }
}
