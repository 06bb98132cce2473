/*
 * Wraps the duo-creation screen layout, whose root is a CoordinatorLayout, and holds direct
 * references to its app bar, title text and toolbar. Both inflate methods build the view tree and
 * hand it to bind; callers that already have a tree can call bind directly. bind looks up each
 * required child by id in a fixed order and stops at the first one that is missing. Every
 * reference is final and set once, so a binding describes a single view tree for its whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import io.intercom.android.R;

import views.ViewFinder;

public final class ActivityDuoCreationBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final TextView title;

  public final MaterialToolbar toolbar;

  private ActivityDuoCreationBinding(CoordinatorLayout rootView,
      AppBarLayout appBarLayout, TextView title,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.title = title;
    this.toolbar = toolbar;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * to anything.
   */
  public static ActivityDuoCreationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDuoCreationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the returned view is the layout root rather than
    // the parent, which bind needs. Attaching happens separately afterward, so parent may be null
    // only when attachToParent is false.
    View root = inflater.inflate(com.beldavik.android.R.layout.activity_duo_creation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDuoCreationBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores its id before searching, so a break leaves id on the view that failed. For
    // example, if the app bar and title are found but the toolbar is not, id holds the toolbar id
    // and its resource name goes into the exception message.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // If the supplied root is not a CoordinatorLayout, this cast throws ClassCastException even
      // when every child was found.
      return new ActivityDuoCreationBinding((CoordinatorLayout) rootView, appBarLayout, title,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
