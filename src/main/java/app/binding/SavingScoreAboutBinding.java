/*
 * Binds the saving-score about screen, a CoordinatorLayout holding an app bar and a toolbar. The
 * one-argument inflate delegates to the three-argument form with no parent, which inflates the
 * layout and passes its root to bind; bind looks up both children and builds the instance only
 * when both exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import views.ViewFinder;

public final class SavingScoreAboutBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialToolbar toolbar;

  private SavingScoreAboutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavingScoreAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavingScoreAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_saving_score_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavingScoreAboutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The app bar is found under group_details_appbar, an id whose name differs from the field.
      id = R.id.group_details_appbar;
      AppBarLayout appBar = ViewFinder.findRequiredView(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The toolbar id is taken from a library's R class, so the layout must declare that exact
      // id.
      id = io.intercom.android.R.id.toolbar;
      MaterialToolbar toolbar = ViewFinder.findRequiredView(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new SavingScoreAboutBinding((CoordinatorLayout) rootView, appBar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
