/*
 * Holds the rollover screen's toolbar, amount and interest texts, date row, maturity date text and
 * rollover button. inflate builds activity_rollover_fixed_savings and passes its root to bind.
 * bind fetches the seven children in field order and casts the root to LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/** The fixed-savings rollover screen: the plan's amount, interest and maturity date, a date row and the button. */
public final class RolloverFixedSavingsBinding {
  private final LinearLayout rootView;

  public final MaterialToolbar toolbar;
  public final TextView amountText;
  public final LinearLayout interestLayout;
  public final TextView interestText;
  public final LinearLayout dateLayout;
  public final TextView maturityDateText;
  public final MaterialButton rolloverButton;

  private RolloverFixedSavingsBinding(LinearLayout rootView, MaterialToolbar toolbar, TextView amountText,
      LinearLayout interestLayout, TextView interestText, LinearLayout dateLayout, TextView maturityDateText,
      MaterialButton rolloverButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.amountText = amountText;
    this.interestLayout = interestLayout;
    this.interestText = interestText;
    this.dateLayout = dateLayout;
    this.maturityDateText = maturityDateText;
    this.rolloverButton = rolloverButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static RolloverFixedSavingsBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent and does not attach, for callers that place the root as their
    // content themselves.
    return inflate(inflater, null, false);
  }

  public static RolloverFixedSavingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root instead of the parent, which
    // bind needs for its cast. Attaching is done afterwards with addView, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_rollover_fixed_savings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RolloverFixedSavingsBinding bind(View rootView) {
    // id starts at the toolbar's id because the toolbar is looked up first, and each later step
    // reassigns id before its lookup.
    int id = R.id.toolbar;
    missing: {
      // findChildViewById gives null when no child has the id. Any null jumps past the constructor
      // to the throw, so a binding is built only when all seven views exist.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) break missing;
      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) break missing;
      id = R.id.interest_layout;
      LinearLayout interestLayout = ViewBindings.findChildViewById(rootView, id);
      if (interestLayout == null) break missing;
      id = R.id.interest_text;
      TextView interestText = ViewBindings.findChildViewById(rootView, id);
      if (interestText == null) break missing;
      id = R.id.date_layout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) break missing;
      id = R.id.maturity_date_text;
      TextView maturityDateText = ViewBindings.findChildViewById(rootView, id);
      if (maturityDateText == null) break missing;
      id = R.id.rollover_button;
      MaterialButton rolloverButton = ViewBindings.findChildViewById(rootView, id);
      if (rolloverButton == null) break missing;
      return new RolloverFixedSavingsBinding((LinearLayout) rootView, toolbar, amountText, interestLayout,
          interestText, dateLayout, maturityDateText, rolloverButton);
    }
    // getResourceName gives the full name of the id still held. For example, a missing button
    // reports package:id/rollover_button.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
