/*
 * Holds typed references to the views of the activity_add_bank_card_success layout. The inflate
 * overloads build the view tree from that layout and hand its root to bind. bind looks up each
 * required child by ID in a fixed order, then either builds the binding or throws an exception
 * naming the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import views.ViewFinder;

import com.airbnb.lottie.LottieAnimationView;
import com.beldavik.android.R;
import com.beldavik.android.R.ViewIds;
import com.google.android.material.appbar.MaterialToolbar;

public final class AddBankCardSuccessBinding {
  /**
   * Root passed to bind, cast to CoordinatorLayout there, and returned unchanged by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final TextView subText;

  @NonNull
  public final MaterialToolbar toolbar;

  private AddBankCardSuccessBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView header,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull TextView subText,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.header = header;
    this.lottieAnimationView = lottieAnimationView;
    this.subText = subText;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddBankCardSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddBankCardSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params; attaching
    // happens next, and when attachToParent is true the parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_add_bank_card_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddBankCardSuccessBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID just tried, so
    // the exception names the first missing view in lookup order.
    missingId: {
      id = ViewIds.header;
      TextView header = ViewFinder.findView(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewFinder.findView(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = ViewIds.subText;
      TextView subText = ViewFinder.findView(rootView, id);
      if (subText == null) {
        break missingId;
      }

      // The toolbar ID comes from a different R class than the other IDs, so the layout must use
      // that exact resource ID.
      id = io.intercom.android.R.id.toolbar;
      MaterialToolbar toolbar = ViewFinder.findView(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CoordinatorLayout.
      return new AddBankCardSuccessBinding((CoordinatorLayout) rootView, header, lottieAnimationView,
          subText, toolbar);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
