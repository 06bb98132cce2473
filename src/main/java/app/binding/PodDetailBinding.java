/*
 * Binds the detail screen layout's app bar, plan name text and toolbar to typed fields. The
 * one-argument inflate delegates with no parent; the three-argument form inflates, attaches only
 * on request, and calls bind. bind resolves the three ids in order and returns the binding only
 * when all are found. Otherwise it throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import views.ViewFinder;

public final class PodDetailBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView planName;

  @NonNull
  public final MaterialToolbar toolbar;

  private PodDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull TextView planName, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.planName = planName;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and attachToParent false, so the addView branch is never taken and the null
   * parent is never touched.
   */
  @NonNull
  public static PodDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attach false, LayoutInflater returns the layout root, which bind needs; a true
   * attachToParent requires a non-null parent for addView.
   */
  @NonNull
  public static PodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pod_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block, so construction happens only when all three views
    // exist.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findRequiredView(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.plan_name;
      TextView planName = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (planName == null) {
        break missingId;
      }

      // The toolbar id is read from another package's R class written in full, while the two ids
      // above come from the imported R.
      id = io.intercom.android.R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findRequiredView(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new PodDetailBinding((CoordinatorLayout) rootView, appBarLayout, planName, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
