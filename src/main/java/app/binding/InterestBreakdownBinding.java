/*
 * Binds the interest_breakdown_layout, whose LinearLayout root must contain an interest_rate and a
 * tenure text view. inflate builds the tree without letting the inflater attach it, adds it to the
 * parent only on request, and passes the root to bind. bind checks both children before it builds
 * the holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldavik.android.R;

import views.ViewFinder;

public final class InterestBreakdownBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView interestRate;

  @NonNull
  public final TextView tenure;

  private InterestBreakdownBinding(@NonNull LinearLayout rootView, @NonNull TextView interestRate,
      @NonNull TextView tenure) {
    this.rootView = rootView;
    this.interestRate = interestRate;
    this.tenure = tenure;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterestBreakdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets layout params be generated from
    // parent. If attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.interest_breakdown_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterestBreakdownBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.interest_rate;
      TextView interestRate = ViewFinder.findViewById(rootView, id);
      if (interestRate == null) {
        break missingId;
      }

      id = R.id.tenure;
      TextView tenure = ViewFinder.findViewById(rootView, id);
      if (tenure == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both children were
      // found.
      return new InterestBreakdownBinding((LinearLayout) rootView, interestRate, tenure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
