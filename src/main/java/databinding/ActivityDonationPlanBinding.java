/*
 * Binds activity_donation_plan, giving the donation screen typed fields for the toolbar, loading
 * spinner, header images, balance and progress texts, progress bar, tabs and pager. The
 * constructor runs every lookup once; the share_layout view is wrapped in its own
 * ShareLayoutBinding, so its parts are reached through that object. inflate may attach the tree to
 * a parent, and bind wraps a root already inflated; both end in the private constructor.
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
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.beldavik.android.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

/** The views of activity_donation_plan: a donation circle's raised amount against its target and its Recent Activity and Withdrawals tabs. */
public final class ActivityDonationPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, exposed as a public field.
   */
  @NonNull public final LinearLayout rootLayout;
  @NonNull public final MaterialToolbar toolbar;
  @NonNull public final ProgressBar loadingView;
  @NonNull public final TextView titleText;
  @NonNull public final TextView nonOwnerLayout;
  @NonNull public final SwipeRefreshLayout swipeRefreshLayout;
  @NonNull public final NestedScrollView contentLayout;
  @NonNull public final LinearLayout headerLayout;
  @NonNull public final ImageView firstImage;
  @NonNull public final ImageView secondImage;
  @NonNull public final ImageView thirdImage;
  @NonNull public final TextView balanceText;
  @NonNull public final TextView balanceSubtitleText;
  @NonNull public final TextView progressText;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final ShareLayoutBinding shareLayout;
  @NonNull public final TabLayout tabLayout;
  @NonNull public final ViewPager2 viewPager;

  /**
   * All lookups happen here, once per binding, so reading a field later costs no tree search.
   */
  private ActivityDonationPlanBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    rootLayout = rootView;
    toolbar = rootView.findViewById(R.id.toolbar);
    loadingView = rootView.findViewById(R.id.loading_view);
    titleText = rootView.findViewById(R.id.title_text);
    nonOwnerLayout = rootView.findViewById(R.id.non_owner_layout);
    swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
    contentLayout = rootView.findViewById(R.id.content_layout);
    headerLayout = rootView.findViewById(R.id.header_layout);
    firstImage = rootView.findViewById(R.id.first_image);
    secondImage = rootView.findViewById(R.id.second_image);
    thirdImage = rootView.findViewById(R.id.third_image);
    balanceText = rootView.findViewById(R.id.balance_text);
    balanceSubtitleText = rootView.findViewById(R.id.balance_subtitle_text);
    progressText = rootView.findViewById(R.id.progress_text);
    progressBar = rootView.findViewById(R.id.progress_bar);
    // The share_layout id is looked up here and the view found is handed to
    // ShareLayoutBinding.bind.
    shareLayout = ShareLayoutBinding.bind(rootView.findViewById(R.id.share_layout));
    tabLayout = rootView.findViewById(R.id.tab_layout);
    viewPager = rootView.findViewById(R.id.view_pager);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDonationPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDonationPlanBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params resolve against it, while attachment waits
    // for the explicit addView below.
    View root = inflater.inflate(R.layout.activity_donation_plan, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ActivityDonationPlanBinding bind(@NonNull View rootView) {
    // No check beyond the cast: a view that is not a LinearLayout throws ClassCastException.
    return new ActivityDonationPlanBinding((LinearLayout) rootView);
  }
}
