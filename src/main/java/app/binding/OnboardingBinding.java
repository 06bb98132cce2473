/*
 * Binds activity_onboarding, a CoordinatorLayout root with a single required MaterialToolbar. The
 * one-argument inflate delegates with no parent. The three-argument form inflates, optionally
 * attaches, then calls bind. bind performs one lookup and either returns the binding or throws a
 * NullPointerException naming the missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;

import io.intercom.android.R;

import androidx.viewbinding.ViewBindings;

/**
 * This class is designed for activity_onboarding.xml
 */
public final class OnboardingBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  private OnboardingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through the app's fully qualified R class, because the R imported in
    // this file is io.intercom.android.R.
    View root = inflater.inflate(com.beldavik.android.R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This ID comes from the imported io.intercom.android.R, while the layout is
      // com.beldavik.android.R.layout.activity_onboarding. The toolbar in that layout must carry
      // this ID.
      id = R.id.toolbar;
      // The lookup returns a plain View and the cast comes only after the null check. A missing
      // toolbar therefore reaches the error path, while a toolbar of another class throws
      // ClassCastException.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      MaterialToolbar toolbar = (MaterialToolbar) view;
      return new OnboardingBinding((CoordinatorLayout) rootView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
