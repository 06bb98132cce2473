/*
 * Holds direct references to the three text views of the earnings_item_2 layout, so a row can be
 * filled without searching the view tree each time. inflate builds the tree against a parent and
 * passes it to bind. bind finds each child by ID and either returns a binding or throws, naming
 * the first ID it could not find. getRoot returns the layout's root, which must be a
 * ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldavik.android.R;

import androidx.viewbinding.ViewBindings;

public final class EarningsItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView earningsView;

  private EarningsItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountView,
      @NonNull TextView dateView, @NonNull TextView earningsView) {
    this.rootView = rootView;
    this.amountView = amountView;
    this.dateView = dateView;
    this.earningsView = earningsView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EarningsItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent to build the root's layout params, and
    // makes the inflater return the inflated view rather than the parent; attaching is then done
    // separately by addView.
    View root = inflater.inflate(R.layout.earnings_item_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EarningsItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it at the lookup that failed. For example,
    // if amount is found but date is absent, id equals R.id.date at the break and the exception
    // names that resource; earnings is never checked.
    missingId: {
      id = R.id.amount;
      TextView amountView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.date;
      TextView dateView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.earnings;
      TextView earningsView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (earningsView == null) {
        break missingId;
      }

      return new EarningsItemBinding((ConstraintLayout) rootView, amountView, dateView, earningsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
