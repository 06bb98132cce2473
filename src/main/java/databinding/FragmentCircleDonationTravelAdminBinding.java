/*
 * Wraps an inflated fragment_circle_donation_travel_admin view whose root is a SwipeRefreshLayout
 * and keeps 35 views: title and images, description with toggle and share buttons, tags, amounts
 * and progress, dates and member counts, organizer details, an action button, and a tab strip with
 * a pager. The constructor looks each up by id once below the root. The swipeRefresh field is the
 * root itself, and bind is the only entry.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;

/** The views of fragment_circle_donation_travel_admin: a travel or donation circle, its progress and its Members and Withdrawals tabs. */
public final class FragmentCircleDonationTravelAdminBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * The same object as rootView, set without a lookup; refreshing through either reference has the
   * same effect.
   */
  @NonNull public final SwipeRefreshLayout swipeRefresh;
  @NonNull public final LinearLayout transitionLayout;
  @NonNull public final TextView titleText;
  /**
   * Three separate image views, one per picture slot, with no container field; each is filled on
   * its own.
   */
  @NonNull public final ImageView circleImage1;
  @NonNull public final ImageView circleImage2;
  @NonNull public final ImageView circleImage3;
  @NonNull public final TextView descriptionText;
  @NonNull public final MaterialButton toggleButton;
  @NonNull public final MaterialButton shareButton;
  @NonNull public final LinearLayout tagsRow;
  @NonNull public final ChipGroup chipGroup;
  @NonNull public final TextView amountText;
  @NonNull public final LinearLayout detailsLayout;
  @NonNull public final TextView totalPaidLabel;
  @NonNull public final TextView totalSavedText;
  @NonNull public final TextView totalSavedShortText;
  @NonNull public final LinearLayout progressRow;
  @NonNull public final TextView percentText;
  /**
   * A framework ProgressBar; its progress is an int between its min and max, so percentages have
   * to be converted to that range.
   */
  @NonNull public final ProgressBar progressBar;
  @NonNull public final LinearLayout datesRow;
  @NonNull public final TextView daysLeftText;
  @NonNull public final TextView memberCountText;
  @NonNull public final LinearLayout membersRow;
  @NonNull public final TextView membersLabel;
  @NonNull public final TextView summaryValueText;
  @NonNull public final TextView durationLabel;
  @NonNull public final TextView dateText;
  @NonNull public final LinearLayout footerRow;
  @NonNull public final TextView organizerName;
  @NonNull public final TextView organizerPhone;
  @NonNull public final TextView lastPaidText;
  @NonNull public final LinearLayout actionRow;
  @NonNull public final MaterialButton onetimeFormButton;
  /**
   * The binding only holds the tab strip and the pager; nothing here links them, so tabs and pages
   * are connected elsewhere.
   */
  @NonNull public final TabLayout tabLayout;
  @NonNull public final ViewPager2 viewPager;

  /**
   * An id missing from the layout leaves its field null despite the annotation, since findViewById
   * returns null for unknown ids.
   */
  private FragmentCircleDonationTravelAdminBinding(@NonNull SwipeRefreshLayout rootView) {
    this.rootView = rootView;
    // The root serves as the refresh container itself, so no id lookup is needed for it.
    swipeRefresh = rootView;
    transitionLayout = rootView.findViewById(R.id.transition_layout);
    titleText = rootView.findViewById(R.id.title_text);
    circleImage1 = rootView.findViewById(R.id.circle_image1);
    circleImage2 = rootView.findViewById(R.id.circle_image2);
    circleImage3 = rootView.findViewById(R.id.circle_image3);
    descriptionText = rootView.findViewById(R.id.description_text);
    toggleButton = rootView.findViewById(R.id.toggle_button);
    shareButton = rootView.findViewById(R.id.share_button);
    tagsRow = rootView.findViewById(R.id.tags_row);
    chipGroup = rootView.findViewById(R.id.chip_group);
    amountText = rootView.findViewById(R.id.amount_text);
    detailsLayout = rootView.findViewById(R.id.details_layout);
    totalPaidLabel = rootView.findViewById(R.id.total_paid_label);
    totalSavedText = rootView.findViewById(R.id.total_saved_text);
    totalSavedShortText = rootView.findViewById(R.id.total_saved_short_text);
    progressRow = rootView.findViewById(R.id.progress_row);
    percentText = rootView.findViewById(R.id.percent_text);
    progressBar = rootView.findViewById(R.id.progress_bar);
    datesRow = rootView.findViewById(R.id.dates_row);
    daysLeftText = rootView.findViewById(R.id.days_left_text);
    memberCountText = rootView.findViewById(R.id.member_count_text);
    membersRow = rootView.findViewById(R.id.members_row);
    membersLabel = rootView.findViewById(R.id.members_label);
    summaryValueText = rootView.findViewById(R.id.summary_value_text);
    durationLabel = rootView.findViewById(R.id.duration_label);
    dateText = rootView.findViewById(R.id.date_text);
    footerRow = rootView.findViewById(R.id.footer_row);
    organizerName = rootView.findViewById(R.id.organizer_name);
    organizerPhone = rootView.findViewById(R.id.organizer_phone);
    lastPaidText = rootView.findViewById(R.id.last_paid_text);
    actionRow = rootView.findViewById(R.id.action_row);
    onetimeFormButton = rootView.findViewById(R.id.onetime_form_button);
    tabLayout = rootView.findViewById(R.id.tab_layout);
    viewPager = rootView.findViewById(R.id.view_pager);
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCircleDonationTravelAdminBinding bind(@NonNull View rootView) {
    // Throws ClassCastException unless the view is a SwipeRefreshLayout.
    return new FragmentCircleDonationTravelAdminBinding((SwipeRefreshLayout) rootView);
  }
}
