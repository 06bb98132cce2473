/*
 * Binds the activity_npower layout's toolbar and its three CardView tiles to final fields on a
 * CoordinatorLayout root. Callers can inflate with no parent through the short overload, or supply
 * one. Both paths end in bind, which requires all four children and throws naming the first one it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class NPowerBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView nPowerEmployabilityCard;

  @NonNull
  public final CardView nPowerEntrepreneurCard;

  @NonNull
  public final CardView nPowerPersonalCard;

  @NonNull
  public final MaterialToolbar nPowerToolbar;

  private NPowerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView nPowerEmployabilityCard, @NonNull CardView nPowerEntrepreneurCard,
      @NonNull CardView nPowerPersonalCard, @NonNull MaterialToolbar nPowerToolbar) {
    this.rootView = rootView;
    this.nPowerEmployabilityCard = nPowerEmployabilityCard;
    this.nPowerEntrepreneurCard = nPowerEntrepreneurCard;
    this.nPowerPersonalCard = nPowerPersonalCard;
    this.nPowerToolbar = nPowerToolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NPowerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach means the root gets no parent layout params and addView is
    // never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NPowerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // inflate returns the new root because attachToRoot is false. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_npower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NPowerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // These three ids are camelCase in the layout, unlike npower_toolbar below, so each lookup
      // depends on the exact name.
      id = R.id.nPowerEmployabilityCard;
      CardView nPowerEmployabilityCard = ViewBindings.findChildViewById(rootView, id);
      if (nPowerEmployabilityCard == null) {
        break missingId;
      }

      id = R.id.nPowerEntrepreneurCard;
      CardView nPowerEntrepreneurCard = ViewBindings.findChildViewById(rootView, id);
      if (nPowerEntrepreneurCard == null) {
        break missingId;
      }

      id = R.id.nPowerPersonalCard;
      CardView nPowerPersonalCard = ViewBindings.findChildViewById(rootView, id);
      if (nPowerPersonalCard == null) {
        break missingId;
      }

      id = R.id.npower_toolbar;
      MaterialToolbar nPowerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (nPowerToolbar == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root.
      return new NPowerBinding((CoordinatorLayout) rootView, nPowerEmployabilityCard,
          nPowerEntrepreneurCard, nPowerPersonalCard, nPowerToolbar);
    }
    // For example, if the employability card is found but the entrepreneur card is not, id holds
    // nPowerEntrepreneurCard, and the personal card and toolbar are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
