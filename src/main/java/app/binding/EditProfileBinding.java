/*
 * Binds the activity_edit_profile layout to typed fields for its toolbar, collapsing toolbar, view
 * pager, progress bar and tab layout. Either inflate overload builds the tree and passes it to
 * bind. The one-argument form inflates with no parent, so nothing is attached. bind resolves the
 * five children in a fixed order and throws on the first one absent, so a returned binding never
 * holds a null field. The root must be a CoordinatorLayout or the cast in bind fails.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.beldavik.android.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * This class will inflate activity_edit_profile.xml
 */
public final class EditProfileBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ViewPager2 profileViewPager;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private EditProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialToolbar toolbar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ViewPager2 profileViewPager, @NonNull MaterialProgressBar progressBar,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.collapsingToolbar = collapsingToolbar;
    this.profileViewPager = profileViewPager;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null together with false keeps the three-argument overload from calling addView on a
    // null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent the inflater has no container from which to derive layout params for the
    // root. Calling this with a null parent and attachToParent true fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The toolbar field is filled from the appToolbar ID, not from an ID named toolbar, so the
      // field name and the XML ID differ.
      id = R.id.appToolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.profile_view_pager;
      ViewPager2 profileViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (profileViewPager == null) {
        break missingId;
      }

      id = R.id.progress;
      MaterialProgressBar progressBar = (MaterialProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The casts here and above throw
      // ClassCastException if the layout uses a view class that is not the expected one, or a
      // subclass of it, at any ID.
      return new EditProfileBinding((CoordinatorLayout) rootView, toolbar, collapsingToolbar,
          profileViewPager, progressBar, tabLayout);
    }
    // Only reached through a break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
