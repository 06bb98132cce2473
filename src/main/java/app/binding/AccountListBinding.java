/*
 * Wraps one inflated layout whose root is a CoordinatorLayout and exposes its list, grey bar,
 * header, shimmer loading placeholder and new-account button as final fields. inflate builds the
 * view tree and passes it to bind, and bind can also be called on a tree the caller already has.
 * bind either returns a binding with every field set or throws, so no field is null once an
 * instance exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class AccountListBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView accountRecyclerView;

  @NonNull
  public final View greyBar;

  @NonNull
  public final TextView header;

  @NonNull
  public final ShimmerFrameLayout loadingLayout;

  @NonNull
  public final Button newAccount;

  private AccountListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView accountRecyclerView, @NonNull View greyBar, @NonNull TextView header,
      @NonNull ShimmerFrameLayout loadingLayout, @NonNull Button newAccount) {
    this.rootView = rootView;
    this.accountRecyclerView = accountRecyclerView;
    this.greyBar = greyBar;
    this.header = header;
    this.loadingLayout = loadingLayout;
    this.newAccount = newAccount;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without attaching
    // the view. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_trigger_source_profile_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the id it just tried, so the
    // error names the first missing view in lookup order. For example, if the recycler view and
    // grey bar are found but header is absent, id is R.id.header at the break.
    missingId: {
      id = R.id.account_recyclerView;
      RecyclerView accountRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (accountRecyclerView == null) {
        break missingId;
      }

      id = R.id.grey_bar;
      View greyBar = ViewBindings.findChildViewById(rootView, id);
      if (greyBar == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      ShimmerFrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.new_account;
      Button newAccount = ViewBindings.findChildViewById(rootView, id);
      if (newAccount == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout, and this is checked only
      // after all five lookups succeed.
      return new AccountListBinding((CoordinatorLayout) rootView, accountRecyclerView, greyBar,
          header, loadingLayout, newAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
