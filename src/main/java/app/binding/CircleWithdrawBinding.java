/*
 * Binds a CoordinatorLayout screen to typed fields: an app bar, a toolbar, an amount field inside
 * its input layout, a plan name label and a button. Construction goes through bind, which looks up
 * six children by id and fails with the resource name of the first missing id. The inflate
 * overloads inflate the layout and then delegate to bind, so every binding they return is
 * complete.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import views.ViewFinder;

public final class CircleWithdrawBinding {
  private final CoordinatorLayout rootView;

  /**
   * Bound to the view with id amount_per_member and cast to TextInputLayout; the field name and
   * the id differ.
   */
  public final TextInputLayout amountPerMemberLayout;

  public final TextInputEditText circleAmount;

  public final AppBarLayout circleDetailsAppbar;

  public final AppCompatButton gotItButton;

  public final MaterialToolbar periodicPlansToolbar;

  public final TextView planName;

  private CircleWithdrawBinding(CoordinatorLayout rootView, TextInputLayout amountPerMemberLayout,
      TextInputEditText circleAmount, AppBarLayout circleDetailsAppbar, AppCompatButton gotItButton,
      MaterialToolbar periodicPlansToolbar, TextView planName) {
    this.rootView = rootView;
    this.amountPerMemberLayout = amountPerMemberLayout;
    this.circleAmount = circleAmount;
    this.circleDetailsAppbar = circleDetailsAppbar;
    this.gotItButton = gotItButton;
    this.periodicPlansToolbar = periodicPlansToolbar;
    this.planName = planName;
  }

  public static CircleWithdrawBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The six lookups run in declaration order. The first null one leaves this block with id still
    // naming it, and the remaining lookups are never attempted.
    missingId: {
      id = R.id.amount_per_member;
      TextInputLayout amountPerMemberLayout = (TextInputLayout) ViewFinder.findView(rootView, R.id.amount_per_member);
      if (amountPerMemberLayout == null) {
        break missingId;
      }

      id = R.id.circle_amount;
      TextInputEditText circleAmount = (TextInputEditText) ViewFinder.findView(rootView, R.id.circle_amount);
      if (circleAmount == null) {
        break missingId;
      }

      id = R.id.circle_details_appbar;
      AppBarLayout circleDetailsAppbar = (AppBarLayout) ViewFinder.findView(rootView, R.id.circle_details_appbar);
      if (circleDetailsAppbar == null) {
        break missingId;
      }

      id = R.id.got_it_button;
      AppCompatButton gotItButton = (AppCompatButton) ViewFinder.findView(rootView, R.id.got_it_button);
      if (gotItButton == null) {
        break missingId;
      }

      id = R.id.periodic_plans_toolbar;
      MaterialToolbar periodicPlansToolbar = (MaterialToolbar) ViewFinder.findView(rootView, R.id.periodic_plans_toolbar);
      if (periodicPlansToolbar == null) {
        break missingId;
      }

      id = R.id.plan_name;
      TextView planName = (TextView) ViewFinder.findView(rootView, R.id.plan_name);
      if (planName == null) {
        break missingId;
      }

      // rootView must be a CoordinatorLayout; any other root fails this cast even when all six
      // children exist.
      return new CircleWithdrawBinding((CoordinatorLayout) rootView, amountPerMemberLayout,
          circleAmount, circleDetailsAppbar, gotItButton, periodicPlansToolbar, planName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated root gets no layout params from a parent and
   * is added nowhere; the caller places it.
   */
  public static CircleWithdrawBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CircleWithdrawBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view itself. When attaching is requested, addView below does
    // it, and parent must then be non-null.
    int id = R.layout.activity_circle_withdraw;
    View root = inflater.inflate(id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
