/*
 * Binds a layout whose root is a CoordinatorLayout and whose only required child is a toolbar.
 * inflate creates the layout, attaches it when asked and passes the root to bind, which either
 * returns the binding or throws with the missing id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import io.intercom.android.R;

public final class EmergencyFundCreationBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  private EmergencyFundCreationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmergencyFundCreationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, which is allowed because attachToParent is false and addView is never
    // reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmergencyFundCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.beldavik.android.R.layout.activity_emergency_fund_creation_flow,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmergencyFundCreationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This id comes from the io.intercom.android R class, while the layout comes from the app's
      // R. The lookup succeeds only if the toolbar in the inflated layout carries this same
      // integer id.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new EmergencyFundCreationBinding((CoordinatorLayout) rootView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
