/*
 * Collects a heading plus three returns and three year text views from a ConstraintLayout root.
 * bind looks them up in the order heading, returns_1 to returns_3, year_1 to year_3, and throws a
 * NullPointerException naming the first missing ID. Otherwise it builds the binding, and getRoot
 * hands back the root it was given.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewFinder;

import com.beldavik.android.R;

/**
 * Holds typed views for the returns table. FragmentMutualFundDetailsMainBinding binds it from its
 * historical_returns view.
 */
public final class ReturnsTableBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView heading;

  /**
   * returns1 to returns3 and year1 to year3 are separate fields rather than an array, so the table
   * is fixed at three of each; adding another needs a field, a lookup and a constructor parameter.
   */
  @NonNull
  public final TextView returns1;

  @NonNull
  public final TextView returns2;

  @NonNull
  public final TextView returns3;

  @NonNull
  public final TextView year1;

  @NonNull
  public final TextView year2;

  @NonNull
  public final TextView year3;

  private ReturnsTableBinding(@NonNull ConstraintLayout rootView, @NonNull TextView heading,
      @NonNull TextView returns1, @NonNull TextView returns2, @NonNull TextView returns3,
      @NonNull TextView year1, @NonNull TextView year2, @NonNull TextView year3) {
    this.root = rootView;
    this.heading = heading;
    this.returns1 = returns1;
    this.returns2 = returns2;
    this.returns3 = returns3;
    this.year1 = year1;
    this.year2 = year2;
    this.year3 = year3;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ReturnsTableBinding bind(@NonNull View rootView) {
    // Holds the ID tried last. When FragmentMutualFundDetailsMainBinding.bind is the caller, an
    // exception thrown here escapes through it unchanged, so the message names a cell of this
    // table rather than historical_returns.
    int id;
    missingId: {
      id = R.ViewIds.heading;
      TextView heading = ViewFinder.findChildViewById(rootView, R.ViewIds.heading);
      if (heading == null) {
        break missingId;
      }

      id = R.ViewIds.returns_1;
      TextView returns1 = ViewFinder.findChildViewById(rootView, R.ViewIds.returns_1);
      if (returns1 == null) {
        break missingId;
      }

      id = R.ViewIds.returns_2;
      TextView returns2 = ViewFinder.findChildViewById(rootView, R.ViewIds.returns_2);
      if (returns2 == null) {
        break missingId;
      }

      id = R.ViewIds.returns_3;
      TextView returns3 = ViewFinder.findChildViewById(rootView, R.ViewIds.returns_3);
      if (returns3 == null) {
        break missingId;
      }

      id = R.ViewIds.year_1;
      TextView year1 = ViewFinder.findChildViewById(rootView, R.ViewIds.year_1);
      if (year1 == null) {
        break missingId;
      }

      id = R.ViewIds.year_2;
      TextView year2 = ViewFinder.findChildViewById(rootView, R.ViewIds.year_2);
      if (year2 == null) {
        break missingId;
      }

      id = R.ViewIds.year_3;
      TextView year3 = ViewFinder.findChildViewById(rootView, R.ViewIds.year_3);
      if (year3 == null) {
        break missingId;
      }

      // The view passed in, such as the historical_returns view, must be a ConstraintLayout;
      // otherwise ClassCastException follows after all seven lookups succeeded.
      return new ReturnsTableBinding((ConstraintLayout) rootView, heading, returns1, returns2,
          returns3, year1, year2, year3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
