/*
 * Binds the layout inflated from activity_mutual_fund_dollar_list, whose CoordinatorLayout root
 * holds conservative, moderate and aggressive groups of views. Each group has a layout, a "link
 * more" layout and its own RecyclerView. The root also holds a toolbar, a progress bar, duration
 * and fee texts and a show-more button. inflate creates the tree and passes it to bind, which
 * resolves every child by id before constructing the binding. The root is stored twice: privately
 * as rootView and publicly as container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class ActivityMutualFundDollarListBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout aggressiveLayout;

  @NonNull
  public final LinearLayout aggressiveLinkMore;

  @NonNull
  public final MaterialToolbar appToolbar;

  @NonNull
  public final LinearLayout conservativeLayout;

  @NonNull
  public final LinearLayout conservativeLinkMore;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final LinearLayout moderateLayout;

  @NonNull
  public final LinearLayout moderateLinkMore;

  @NonNull
  public final MaterialProgressBar progress;

  @NonNull
  public final RecyclerView recyclerAggressive;

  @NonNull
  public final RecyclerView recyclerConservative;

  @NonNull
  public final RecyclerView recyclerModerate;

  /**
   * Same object as rootView, because bind passes the cast root for both parameters. This gives
   * public access to the root, since rootView is private.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final MaterialButton showMoreButton;

  @NonNull
  public final TextView transferFeeText;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ActivityMutualFundDollarListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout aggressiveLayout, @NonNull LinearLayout aggressiveLinkMore,
      @NonNull MaterialToolbar appToolbar, @NonNull LinearLayout conservativeLayout,
      @NonNull LinearLayout conservativeLinkMore, @NonNull TextView durationText,
      @NonNull LinearLayout moderateLayout, @NonNull LinearLayout moderateLinkMore,
      @NonNull MaterialProgressBar progress, @NonNull RecyclerView recyclerAggressive,
      @NonNull RecyclerView recyclerConservative, @NonNull RecyclerView recyclerModerate,
      @NonNull CoordinatorLayout container, @NonNull MaterialButton showMoreButton,
      @NonNull TextView transferFeeText) {
    this.rootView = rootView;
    this.aggressiveLayout = aggressiveLayout;
    this.aggressiveLinkMore = aggressiveLinkMore;
    this.appToolbar = appToolbar;
    this.conservativeLayout = conservativeLayout;
    this.conservativeLinkMore = conservativeLinkMore;
    this.durationText = durationText;
    this.moderateLayout = moderateLayout;
    this.moderateLinkMore = moderateLinkMore;
    this.progress = progress;
    this.recyclerAggressive = recyclerAggressive;
    this.recyclerConservative = recyclerConservative;
    this.recyclerModerate = recyclerModerate;
    this.container = container;
    this.showMoreButton = showMoreButton;
    this.transferFeeText = transferFeeText;
  }

  @NonNull
  public static ActivityMutualFundDollarListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root keeps no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMutualFundDollarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false applies parent's layout params without attaching the
    // view. Attaching happens below only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_mutual_fund_dollar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMutualFundDollarListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and each failure breaks out with id naming the view that
    // failed. For example, if everything through durationText is found but moderate_layout is
    // missing, the exception names moderate_layout even if later views are missing too.
    missingId: {
      id = R.id.aggressive_layout;
      // findChildViewById checks each direct child of rootView in order and searches that child's
      // subtree. If two views share an id, the one under the earliest child wins. It returns null
      // when rootView is not a ViewGroup.
      LinearLayout aggressiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (aggressiveLayout == null) {
        break missingId;
      }

      id = R.id.aggressive_link_more;
      LinearLayout aggressiveLinkMore = ViewBindings.findChildViewById(rootView, id);
      if (aggressiveLinkMore == null) {
        break missingId;
      }

      id = R.id.appToolbar;
      MaterialToolbar appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }

      id = R.id.conservative_layout;
      LinearLayout conservativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (conservativeLayout == null) {
        break missingId;
      }

      id = R.id.conservative_link_more;
      LinearLayout conservativeLinkMore = ViewBindings.findChildViewById(rootView, id);
      if (conservativeLinkMore == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.moderate_layout;
      LinearLayout moderateLayout = ViewBindings.findChildViewById(rootView, id);
      if (moderateLayout == null) {
        break missingId;
      }

      id = R.id.moderate_link_more;
      LinearLayout moderateLinkMore = ViewBindings.findChildViewById(rootView, id);
      if (moderateLinkMore == null) {
        break missingId;
      }

      id = R.id.progress;
      MaterialProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler_aggresive;
      RecyclerView recyclerAggressive = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAggressive == null) {
        break missingId;
      }

      id = R.id.recycler_conservative;
      RecyclerView recyclerConservative = ViewBindings.findChildViewById(rootView, id);
      if (recyclerConservative == null) {
        break missingId;
      }

      id = R.id.recycler_moderate;
      RecyclerView recyclerModerate = ViewBindings.findChildViewById(rootView, id);
      if (recyclerModerate == null) {
        break missingId;
      }

      // The root view itself is also exposed as the container
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.show_more_button;
      MaterialButton showMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (showMoreButton == null) {
        break missingId;
      }

      id = R.id.transfer_fee_text;
      TextView transferFeeText = ViewBindings.findChildViewById(rootView, id);
      if (transferFeeText == null) {
        break missingId;
      }

      // The root was already cast when container was taken, so a root that is not a
      // CoordinatorLayout fails there with ClassCastException, before show_more_button and
      // transfer_fee_text are looked up.
      return new ActivityMutualFundDollarListBinding((CoordinatorLayout) rootView, aggressiveLayout,
          aggressiveLinkMore, appToolbar, conservativeLayout, conservativeLinkMore, durationText,
          moderateLayout, moderateLinkMore, progress, recyclerAggressive, recyclerConservative,
          recyclerModerate, container, showMoreButton, transferFeeText);
    }
    // Only reached via a break. getResourceName turns the int id into a package:type/entry name
    // for the message, and the failure surfaces as an unchecked NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
