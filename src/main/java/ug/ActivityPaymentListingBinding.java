/*
 * Gives the payment listing direct fields for the activity_payment_listing views it reads:
 * toolbar, info and empty-state texts, the alternate account header, the first-linkable anchor,
 * the refresh container, the account list, the add-bank button and the default account row. That
 * row is a nested layout, bound by delegating to PaymentAccountItemBinding, so its parts are
 * reached through defaultAccount. inflate ends in bind, which casts the root and runs every lookup
 * once.
 */
package ug;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldavik.android.R;

/** The views of activity_payment_listing that the payment listing reads. */
public final class ActivityPaymentListingBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final MaterialToolbar toolbar;
  @NonNull public final TextView paymentInfo;
  @NonNull public final TextView noPayment;
  @NonNull public final TextView altAccountHeader;
  @NonNull public final View viewFirstLinkable;
  @NonNull public final SwipeRefreshLayout swipeRefresh;
  @NonNull public final RecyclerView paymentRecycler;
  @NonNull public final FloatingActionButton addBankFab;
  /**
   * This is a child binding, not a view; defaultAccount.getRoot() gives the row's own view.
   */
  @NonNull public final ug.PaymentAccountItemBinding defaultAccount;

  private ActivityPaymentListingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    toolbar = rootView.findViewById(R.id.toolbar);
    paymentInfo = rootView.findViewById(R.id.payment_info);
    noPayment = rootView.findViewById(R.id.no_payment);
    altAccountHeader = rootView.findViewById(R.id.alt_account_header);
    viewFirstLinkable = rootView.findViewById(R.id.view_first_linkable);
    swipeRefresh = rootView.findViewById(R.id.swipe_refresh);
    paymentRecycler = rootView.findViewById(R.id.payment_recycler);
    addBankFab = rootView.findViewById(R.id.add_bank_fab);
    // The view with id default_account must itself be a LinearLayout holding name, badge and logo,
    // because PaymentAccountItemBinding.bind casts it. If the id is absent, null passes the cast
    // and the nested constructor throws NullPointerException.
    defaultAccount = ug.PaymentAccountItemBinding.bind(rootView.findViewById(R.id.default_account));
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentListingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate unattached so the returned view is the layout root that bind casts; attach by hand
    // afterwards. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_payment_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentListingBinding bind(@NonNull View view) {
    return new ActivityPaymentListingBinding((LinearLayout) view);
  }
}
