/*
 * Turns the circle details layout into typed view references. inflate builds the layout and hands
 * its root to bind. bind looks up thirty-one child views by ID and stops at the first one it
 * cannot find. Only when every lookup succeeds does bind cast the root and build the binding,
 * whose final fields then keep the same view objects for the life of the instance. Callers either
 * inflate a fresh layout or call bind on a view tree that already holds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import de.hdodenhof.circleimageview.CircleImageView;

import com.beldavik.android.R;

import views.ViewFinder;

/**
 * Binding for activity_circle_details.xml: one field per view the screen reads. The root must be a CoordinatorLayout.
 */
public final class ActivityCircleDetailsBinding {
  /**
   * Private and exposed only through getRoot. It is the same view bind received, cast to
   * CoordinatorLayout.
   */
  private final CoordinatorLayout rootView;

  public final TextView amount;

  public final TextView amountLabel;

  public final TextView amountPerUnit;

  public final TextView balance;

  public final LinearLayout balanceContainer;

  public final ProgressBar balanceProgress;

  public final MaterialButton button;

  public final TextView circleName;

  public final RecyclerView circlesRecycler;

  public final TextView description;

  public final LinearLayout groupDetails;

  public final LinearLayout indicatorLayout;

  public final TextView interestLabel;

  public final TextView interestValue;

  public final LinearLayout loadingView;

  public final TextView maturityDate;

  public final TextView maturityLabel;

  public final TextView memberCount;

  public final TextView memberLabel;

  public final TextView moreChallenges;

  public final TextView ownerName;

  public final CircleImageView ownersImage;

  public final LinearLayout periodContainer;

  public final ProgressBar progress1;

  public final ProgressBar progress2;

  public final ProgressBar progress3;

  public final SwipeRefreshLayout swipeRefresh;

  public final TextView target;

  public final MaterialToolbar toolbar;

  public final TextView typeLabel;

  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind. The parameters follow the field order and bind's
   * lookup order, so adding a view means adding it in the same place in all three lists.
   */
  private ActivityCircleDetailsBinding(CoordinatorLayout rootView, TextView amount, TextView amountLabel, TextView amountPerUnit, TextView balance, LinearLayout balanceContainer, ProgressBar balanceProgress, MaterialButton button, TextView circleName, RecyclerView circlesRecycler, TextView description, LinearLayout groupDetails, LinearLayout indicatorLayout, TextView interestLabel, TextView interestValue, LinearLayout loadingView, TextView maturityDate, TextView maturityLabel, TextView memberCount, TextView memberLabel, TextView moreChallenges, TextView ownerName, CircleImageView ownersImage, LinearLayout periodContainer, ProgressBar progress1, ProgressBar progress2, ProgressBar progress3, SwipeRefreshLayout swipeRefresh, TextView target, MaterialToolbar toolbar, TextView typeLabel, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountLabel = amountLabel;
    this.amountPerUnit = amountPerUnit;
    this.balance = balance;
    this.balanceContainer = balanceContainer;
    this.balanceProgress = balanceProgress;
    this.button = button;
    this.circleName = circleName;
    this.circlesRecycler = circlesRecycler;
    this.description = description;
    this.groupDetails = groupDetails;
    this.indicatorLayout = indicatorLayout;
    this.interestLabel = interestLabel;
    this.interestValue = interestValue;
    this.loadingView = loadingView;
    this.maturityDate = maturityDate;
    this.maturityLabel = maturityLabel;
    this.memberCount = memberCount;
    this.memberLabel = memberLabel;
    this.moreChallenges = moreChallenges;
    this.ownerName = ownerName;
    this.ownersImage = ownersImage;
    this.periodContainer = periodContainer;
    this.progress1 = progress1;
    this.progress2 = progress2;
    this.progress3 = progress3;
    this.swipeRefresh = swipeRefresh;
    this.target = target;
    this.toolbar = toolbar;
    this.typeLabel = typeLabel;
    this.viewPager = viewPager;
  }

  /**
   * Returns the layout's own root, not a parent. When inflate attached the view, the parent still
   * holds it.
   */
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent and is never
   * attached. It suits a screen that sets the root as its content itself.
   */
  public static ActivityCircleDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   */
  public static ActivityCircleDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout's root, which bind needs,
    // rather than the parent. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_circle_details, parent, false);
    // Attaching happens only after inflating, so the root added to parent is the same view that
    // bind then reads.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views strictly in the order below, so a layout missing several views reports only
   * the first. It works on any view tree that holds these IDs, not only one built by inflate.
   */
  public static ActivityCircleDetailsBinding bind(View rootView) {
    // Set just before each lookup, so after a break it still names the view that was not found.
    int id;
    missingId: {
      // The constant assigned to id and the one passed to find are written out separately. When an
      // ID is renamed, both must change, or the error would name the wrong view.
      id = R.id.amount;
      TextView amount = ViewFinder.find(rootView, R.id.amount);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amount_label;
      TextView amountLabel = ViewFinder.find(rootView, R.id.amount_label);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.amount_per_unit;
      TextView amountPerUnit = ViewFinder.find(rootView, R.id.amount_per_unit);
      if (amountPerUnit == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewFinder.find(rootView, R.id.balance);
      if (balance == null) {
        break missingId;
      }

      id = R.id.balance_container;
      LinearLayout balanceContainer = ViewFinder.find(rootView, R.id.balance_container);
      if (balanceContainer == null) {
        break missingId;
      }

      // For example, if the layout lacks balance_progress, the five lookups above succeed, this
      // one returns null, and the exception names balance_progress. Views from button onward are
      // never looked up.
      id = R.id.balance_progress;
      ProgressBar balanceProgress = ViewFinder.find(rootView, R.id.balance_progress);
      if (balanceProgress == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewFinder.find(rootView, R.id.button);
      if (button == null) {
        break missingId;
      }

      id = R.id.circle_name;
      TextView circleName = ViewFinder.find(rootView, R.id.circle_name);
      if (circleName == null) {
        break missingId;
      }

      id = R.id.circles_recycler;
      RecyclerView circlesRecycler = ViewFinder.find(rootView, R.id.circles_recycler);
      if (circlesRecycler == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewFinder.find(rootView, R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.group_details;
      LinearLayout groupDetails = ViewFinder.find(rootView, R.id.group_details);
      if (groupDetails == null) {
        break missingId;
      }

      id = R.id.indicator_layout;
      LinearLayout indicatorLayout = ViewFinder.find(rootView, R.id.indicator_layout);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.interest_label;
      TextView interestLabel = ViewFinder.find(rootView, R.id.interest_label);
      if (interestLabel == null) {
        break missingId;
      }

      id = R.id.interest_value;
      TextView interestValue = ViewFinder.find(rootView, R.id.interest_value);
      if (interestValue == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LinearLayout loadingView = ViewFinder.find(rootView, R.id.loading_view);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.maturity_date;
      TextView maturityDate = ViewFinder.find(rootView, R.id.maturity_date);
      if (maturityDate == null) {
        break missingId;
      }

      id = R.id.maturity_label;
      TextView maturityLabel = ViewFinder.find(rootView, R.id.maturity_label);
      if (maturityLabel == null) {
        break missingId;
      }

      id = R.id.member_count;
      TextView memberCount = ViewFinder.find(rootView, R.id.member_count);
      if (memberCount == null) {
        break missingId;
      }

      id = R.id.member_label;
      TextView memberLabel = ViewFinder.find(rootView, R.id.member_label);
      if (memberLabel == null) {
        break missingId;
      }

      id = R.id.more_challenges;
      TextView moreChallenges = ViewFinder.find(rootView, R.id.more_challenges);
      if (moreChallenges == null) {
        break missingId;
      }

      id = R.id.owner_name;
      TextView ownerName = ViewFinder.find(rootView, R.id.owner_name);
      if (ownerName == null) {
        break missingId;
      }

      id = R.id.owners_image;
      CircleImageView ownersImage = ViewFinder.find(rootView, R.id.owners_image);
      if (ownersImage == null) {
        break missingId;
      }

      id = R.id.period_container;
      LinearLayout periodContainer = ViewFinder.find(rootView, R.id.period_container);
      if (periodContainer == null) {
        break missingId;
      }

      id = R.id.progress1;
      ProgressBar progress1 = ViewFinder.find(rootView, R.id.progress1);
      if (progress1 == null) {
        break missingId;
      }

      id = R.id.progress2;
      ProgressBar progress2 = ViewFinder.find(rootView, R.id.progress2);
      if (progress2 == null) {
        break missingId;
      }

      id = R.id.progress3;
      ProgressBar progress3 = ViewFinder.find(rootView, R.id.progress3);
      if (progress3 == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewFinder.find(rootView, R.id.swipe_refresh);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.target;
      TextView target = ViewFinder.find(rootView, R.id.target);
      if (target == null) {
        break missingId;
      }

      // The toolbar is looked up like any other child, so a layout whose toolbar carries a
      // different ID fails here rather than leaving the field null.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewFinder.find(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.type_label;
      TextView typeLabel = ViewFinder.find(rootView, R.id.type_label);
      if (typeLabel == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all thirty-one fields are
      // non-null.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewFinder.find(rootView, R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after every lookup. A root that is not a CoordinatorLayout therefore
      // passes all thirty-one checks and only then throws ClassCastException.
      return new ActivityCircleDetailsBinding((CoordinatorLayout) rootView, amount, amountLabel, amountPerUnit, balance, balanceContainer, balanceProgress, button, circleName, circlesRecycler, description, groupDetails, indicatorLayout, interestLabel, interestValue, loadingView, maturityDate, maturityLabel, memberCount, memberLabel, moreChallenges, ownerName, ownersImage, periodContainer, progress1, progress2, progress3, swipeRefresh, target, toolbar, typeLabel, viewPager);
    }
    // The message gives the full resource name of the missing ID. getResourceName itself throws
    // Resources.NotFoundException if the ID cannot be resolved, and that exception replaces this
    // one.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
