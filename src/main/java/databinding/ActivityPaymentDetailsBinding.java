/*
 * Binds activity_payment_details: the toolbar, bank logo, account name, badge, divider, tabs,
 * swipe-refresh and pager of the account screen, each found once in the constructor. rootLayout
 * and getRoot return the same LinearLayout. inflate resolves layout params against an optional
 * parent and attaches only on request, and bind wraps a root already inflated; both reach the
 * private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldavik.android.R;

/** The views of activity_payment_details that the account screen reads. */
public final class ActivityPaymentDetailsBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, offered as a field.
   */
  @NonNull public final LinearLayout rootLayout;
  @NonNull public final MaterialToolbar toolbar;
  @NonNull public final ImageView bankLogo;
  @NonNull public final TextView accountName;
  @NonNull public final TextView badge;
  @NonNull public final View divider;
  @NonNull public final TabLayout tabLayout;
  @NonNull public final SwipeRefreshLayout swipeRefresh;
  @NonNull public final ViewPager2 viewPager;

  private ActivityPaymentDetailsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    rootLayout = rootView;
    toolbar = rootView.findViewById(R.id.toolbar);
    bankLogo = rootView.findViewById(R.id.bank_logo);
    accountName = rootView.findViewById(R.id.account_name);
    badge = rootView.findViewById(R.id.badge);
    divider = rootView.findViewById(R.id.divider);
    tabLayout = rootView.findViewById(R.id.tab_layout);
    swipeRefresh = rootView.findViewById(R.id.swipe_refresh);
    viewPager = rootView.findViewById(R.id.view_pager);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_payment_details, parent, false);
    // parent is @Nullable, yet attachToParent true with a null parent throws NullPointerException
    // at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentDetailsBinding bind(@NonNull View view) {
    // A view that is not a LinearLayout makes the cast throw ClassCastException.
    return new ActivityPaymentDetailsBinding((LinearLayout) view);
  }
}
