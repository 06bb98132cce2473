/*
 * Wraps the views of one screen layout: an app bar, a logo, a segmented progress bar and a
 * toolbar. The inflate overloads create the view tree and hand it to bind. bind resolves each view
 * by id in a fixed order and builds the instance only when all four are present; otherwise it
 * throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.carlosmuvi.segmentedprogressbar.SegmentedProgressBar;
import com.beldavik.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import views.ViewFinder;

public final class EndOfYearBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final SegmentedProgressBar progressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  private EndOfYearBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView logo, @NonNull SegmentedProgressBar progressBar,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.logo = logo;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EndOfYearBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-derived layout params and is never attached.
    // The caller places it, for example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EndOfYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_end_of_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EndOfYearBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order: app_bar, logo, progress_bar, then toolbar. The id left in id
    // at a break is therefore the earliest missing one.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewFinder.findView(rootView, R.id.app_bar);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = (ImageView) ViewFinder.findView(rootView, R.id.logo);
      if (logo == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      SegmentedProgressBar progressBar = (SegmentedProgressBar) ViewFinder.findView(rootView, R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      // The toolbar id is taken from a library's R class rather than the app's, so the layout must
      // use that same resource id.
      id = io.intercom.android.R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findView(rootView, io.intercom.android.R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after every child is found. A root of another
      // type throws ClassCastException, not the missing-view exception.
      return new EndOfYearBinding((CoordinatorLayout) rootView, appBar, logo, progressBar, toolbar);
    }
    // getResourceName turns the int id into its "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
