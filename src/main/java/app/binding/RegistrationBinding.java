/*
 * Holds the sign-up host screen's app bar and toolbar. inflate builds activity_registration, and
 * bind looks up app_bar_layout and then registration_toolbar, failing on the first one missing.
 * The root is cast to CoordinatorLayout, and registrationRoot is that same cast root rather than a
 * looked-up child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import views.ViewFinder;

/**
 * Binding for the sign-up host screen (activity_registration): the root, its app bar and toolbar.
 * The nav host inside is reached through Navigation, not through this binding.
 */
public final class RegistrationBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final CoordinatorLayout registrationRoot;

  public final MaterialToolbar registrationToolbar;

  private RegistrationBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout,
      CoordinatorLayout registrationRoot, MaterialToolbar registrationToolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.registrationRoot = registrationRoot;
    this.registrationToolbar = registrationToolbar;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static RegistrationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RegistrationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root that bind casts. attachToParent
    // true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RegistrationBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it pointing at the view that was
    // missing, and the exception below names that view.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewFinder.find(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The root itself fills this field, so it needs no null check and id is left unchanged for
      // it.
      CoordinatorLayout registrationRoot = (CoordinatorLayout) rootView;

      id = R.id.registration_toolbar;
      MaterialToolbar registrationToolbar = ViewFinder.find(rootView, id);
      if (registrationToolbar == null) {
        break missingId;
      }

      return new RegistrationBinding((CoordinatorLayout) rootView, appBarLayout, registrationRoot,
          registrationToolbar);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
