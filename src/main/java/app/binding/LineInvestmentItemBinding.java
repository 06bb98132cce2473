/*
 * Holds typed references to the views of one investment line item under a ConstraintLayout root:
 * an arrow, the fund balance, the fund name, the plan name and a separator. Only the
 * three-argument inflate is declared, so a parent, or null, must always be given. It inflates the
 * layout, attaches it if asked, and then calls bind, which finds each child by id or throws naming
 * the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewFinder;

import com.beldavik.android.R;

/**
 * The fields are public and final, so callers read the views directly. Each inflated copy of the
 * layout needs its own binding.
 */
public final class LineInvestmentItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView fundBalance;

  @NonNull
  public final TextView fundName;

  @NonNull
  public final TextView fundPlanName;

  /**
   * The separator is declared as a plain View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View separator;

  private LineInvestmentItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView fundBalance, @NonNull TextView fundName, @NonNull TextView fundPlanName,
      @NonNull View separator) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.fundBalance = fundBalance;
    this.fundName = fundName;
    this.fundPlanName = fundPlanName;
    this.separator = separator;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineInvestmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false lets the parent supply the root's layout params.
    // Whether to attach is decided separately below.
    View root = inflater.inflate(R.layout.line_investment_item, parent, false);
    // With attachToParent true and parent null, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineInvestmentItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewFinder.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.fund_balance;
      TextView fundBalance = ViewFinder.findChildViewById(rootView, id);
      if (fundBalance == null) {
        break missingId;
      }

      id = R.id.fund_name;
      TextView fundName = ViewFinder.findChildViewById(rootView, id);
      if (fundName == null) {
        break missingId;
      }

      id = R.id.fund_plan_name;
      TextView fundPlanName = ViewFinder.findChildViewById(rootView, id);
      if (fundPlanName == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewFinder.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Otherwise this cast throws ClassCastException, even
      // though all five lookups succeeded.
      return new LineInvestmentItemBinding((ConstraintLayout) rootView, arrow, fundBalance,
          fundName, fundPlanName, separator);
    }
    // For example, if fund_name is missing, arrow and fund_balance were found first and the
    // message names fund_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
