/*
 * Binds the Nest account screen's header: a toolbar, a header group with the plan name, a child
 * card holding avatar, title and arrow, and two banners. Each banner is a view found by id and
 * wrapped in the nested Banner class, which exposes only that view as its root. inflate is the
 * only factory; it inflates without a parent, and the constructor does every lookup once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.beldavik.android.R;

/**
 * The views of nest_account_details: the header (toolbar, title, the child's card), the failed-deposit and
 * automation banners, above the Nest account's screens.
 */
public final class NestAccountDetailsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final Toolbar toolbar;
  @NonNull public final LinearLayout header;
  @NonNull public final TextView planName;
  @NonNull public final LinearLayout childCardView;
  @NonNull public final ImageView childAvatar;
  @NonNull public final TextView nestTitle;
  @NonNull public final ImageView arrow;
  @NonNull public final Banner chargeFailure;
  @NonNull public final Banner automationNudge;

  /** A banner's views: its root. */
  public static final class Banner {
    @NonNull private final View root;

    /**
     * Package-private, so only code in this package builds a Banner; it keeps whatever view the id
     * lookup returned.
     */
    Banner(@NonNull View root) {
      this.root = root;
    }

    @NonNull
    public View getRoot() {
      return root;
    }
  }

  private NestAccountDetailsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    toolbar = rootView.findViewById(R.id.toolbar);
    header = rootView.findViewById(R.id.header);
    planName = rootView.findViewById(R.id.plan_name);
    childCardView = rootView.findViewById(R.id.child_card_view);
    childAvatar = rootView.findViewById(R.id.child_avatar);
    nestTitle = rootView.findViewById(R.id.nest_title);
    arrow = rootView.findViewById(R.id.arrow);
    // Both banners are looked up within rootView and wrapped, so callers reach them as
    // chargeFailure.getRoot() and automationNudge.getRoot() rather than as raw Views.
    chargeFailure = new Banner(rootView.findViewById(R.id.charge_failure));
    automationNudge = new Banner(rootView.findViewById(R.id.automation_nudge));
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NestAccountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return new NestAccountDetailsBinding((LinearLayout) inflater.inflate(R.layout.nest_account_details, null, false));
  }
}
