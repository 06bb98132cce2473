/*
 * Binds one plan row's views: an arrow icon, the plan balance and name texts, and a separator.
 * inflate builds the row without letting the inflater attach it, then calls bind. bind resolves
 * the four ids in order and either returns a fully populated instance or throws, naming the first
 * id not found.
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

import com.beldavik.android.R;

import views.ViewFinder;

public final class LinePlanItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView planBalance;

  @NonNull
  public final TextView planName;

  @NonNull
  public final View separator;

  private LinePlanItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView planBalance, @NonNull TextView planName, @NonNull View separator) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.planBalance = planBalance;
    this.planName = planName;
    this.separator = separator;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Typical list use passes the list as parent with attachToParent false. The row then gets the
   * list's layout params but is not added.
   */
  @NonNull
  public static LinePlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.line_plan_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinePlanItemBinding bind(@NonNull View rootView) {
    int id;
    // If arrow resolves but plan_balance does not, id still holds plan_balance at the break, and
    // the exception names it.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = (ImageView) ViewFinder.findView(rootView, R.id.arrow);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.plan_balance;
      TextView planBalance = (TextView) ViewFinder.findView(rootView, R.id.plan_balance);
      if (planBalance == null) {
        break missingId;
      }

      id = R.id.plan_name;
      TextView planName = (TextView) ViewFinder.findView(rootView, R.id.plan_name);
      if (planName == null) {
        break missingId;
      }

      id = R.id.separator;
      // The separator is kept as a plain View with no cast, so any view class under this id is
      // accepted.
      View separator = ViewFinder.findView(rootView, R.id.separator);
      if (separator == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new LinePlanItemBinding((ConstraintLayout) rootView, arrow, planBalance, planName,
          separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
