/*
 * Binds a screen with a CoordinatorLayout root that holds an app bar and its toolbar. Either
 * inflate overload ends in bind, which resolves the app bar and then the toolbar by id. bind casts
 * the root only once both are found, and throws naming the first id that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import views.ViewFinder;

/**
 * View binding for {@link R.layout#activity_transaction_details} resource.
 */
public final class TransactionDetailsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout planDetailsAppbar;

  @NonNull
  public final MaterialToolbar transactionDetailsToolbar;

  private TransactionDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout planDetailsAppbar,
      @NonNull MaterialToolbar transactionDetailsToolbar) {
    this.rootView = rootView;
    this.planDetailsAppbar = planDetailsAppbar;
    this.transactionDetailsToolbar = transactionDetailsToolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and a false flag mean the returned root has no parent and no layout params
    // taken from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_transaction_details, parent, false);
    if (attachToParent) {
      // This is reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // If plan_details_appbar is absent, the break leaves id on it and the toolbar lookup never
    // runs. If only the toolbar is absent, id holds R.id.transaction_details_toolbar.
    missingId: {
      id = R.id.plan_details_appbar;
      AppBarLayout planDetailsAppbar = (AppBarLayout) ViewFinder.find(rootView, R.id.plan_details_appbar);
      if (planDetailsAppbar == null) {
        break missingId;
      }

      id = R.id.transaction_details_toolbar;
      MaterialToolbar transactionDetailsToolbar = (MaterialToolbar) ViewFinder.find(rootView, R.id.transaction_details_toolbar);
      if (transactionDetailsToolbar == null) {
        break missingId;
      }

      return new TransactionDetailsBinding((CoordinatorLayout) rootView, planDetailsAppbar,
          transactionDetailsToolbar);
    }
    // getResourceName maps the recorded id to its package-qualified name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
