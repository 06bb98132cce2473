/*
 * Gives typed access to the ambassador performance views: bind takes an already inflated root, and
 * the constructor looks up each field by id under it. The binding only finds views; it sets no
 * text or listeners, and getRoot returns the root it was bound to.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;

/** The views of fragment_ambassadors_performance that the ambassador's performance page fills. */
public final class AmbassadorsPerformanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ambassadorSection and whatIsLink are typed as plain View, so widget-specific methods on them
   * need a cast.
   */
  @NonNull public final View ambassadorSection;
  @NonNull public final TextView dateText;
  @NonNull public final TextView descriptionText;
  @NonNull public final TextView monthEndText;
  @NonNull public final TextView nameText;
  @NonNull public final TextView pendingPayoutText;
  @NonNull public final RatingBar ratingBar;
  @NonNull public final TextView referralCountText;
  @NonNull public final TextView referralText;
  @NonNull public final TextView titleText;
  @NonNull public final TextView totalEarningsText;
  @NonNull public final MaterialButton upgradeLink;
  @NonNull public final View whatIsLink;

  private AmbassadorsPerformanceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // findViewById returns null for an id absent under the root, and the constructor stores that
    // null as it is, so each of these ids must be present in the layout.
    ambassadorSection = rootView.findViewById(R.id.ambassador_section);
    dateText = rootView.findViewById(R.id.date_text);
    descriptionText = rootView.findViewById(R.id.description_text);
    monthEndText = rootView.findViewById(R.id.month_end_text);
    nameText = rootView.findViewById(R.id.name_text);
    pendingPayoutText = rootView.findViewById(R.id.pending_payout_text);
    ratingBar = rootView.findViewById(R.id.rating_bar);
    referralCountText = rootView.findViewById(R.id.referral_count_text);
    referralText = rootView.findViewById(R.id.referral_text);
    titleText = rootView.findViewById(R.id.title_text);
    totalEarningsText = rootView.findViewById(R.id.total_earnings_text);
    upgradeLink = rootView.findViewById(R.id.upgrade_link);
    whatIsLink = rootView.findViewById(R.id.what_is_link);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmbassadorsPerformanceBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new AmbassadorsPerformanceBinding((LinearLayout) rootView);
  }
}
