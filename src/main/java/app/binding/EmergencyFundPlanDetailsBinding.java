/*
 * Wraps the details screen layout in an object that holds typed references to its app bar, toolbar
 * and two text views. Each inflate overload produces the root view and passes it to bind. bind
 * looks up every required child by id in a fixed order, then either builds the binding or throws,
 * naming the first id it could not find.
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

import com.beldavik.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Instances come only from inflate or bind, because the constructor is private. Each public field
 * is set once and is never reassigned.
 */
public final class EmergencyFundPlanDetailsBinding {
  /**
   * Root of the inflated hierarchy. getRoot hands it out so callers can place the whole screen in
   * one step.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView planName;

  @NonNull
  public final TextView skip;

  @NonNull
  public final MaterialToolbar toolbar;

  private EmergencyFundPlanDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView planName, @NonNull TextView skip,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.planName = planName;
    this.skip = skip;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root gets no layout params from a parent, and nothing is
   * attached.
   */
  @NonNull
  public static EmergencyFundPlanDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmergencyFundPlanDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the result is always the layout's own
    // root and never the parent. Attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_emergency_fund_plan_details, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmergencyFundPlanDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks run in this order, so if plan_name and skip are both missing, the message names
      // only plan_name.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewFinder.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.plan_name;
      TextView planName = ViewFinder.findChildViewById(rootView, id);
      if (planName == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewFinder.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      // This id is read from a library's R class rather than the app's own, so the toolbar in the
      // layout must carry that same id.
      id = io.intercom.android.R.id.toolbar;
      MaterialToolbar toolbar = ViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root. Any other root type fails here with
      // ClassCastException rather than with the missing-view error.
      return new EmergencyFundPlanDetailsBinding((CoordinatorLayout) rootView, appBarLayout,
          planName, skip, toolbar);
    }
    // getResourceName turns the numeric id into its full "package:type/entry" name. An id these
    // resources do not know makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
