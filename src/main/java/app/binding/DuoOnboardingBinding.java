/*
 * Binds the views of the activity_duo_onboarding layout, which has a CoordinatorLayout root, to
 * nine typed final fields. The one-argument inflate delegates with no parent and no attaching. The
 * three-argument form inflates the layout and hands its root to bind. bind resolves the nine
 * children in a fixed order and builds the object only after all are found, so no field is ever
 * null. Otherwise it throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.beldavik.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.rd.PageIndicatorView;

public final class DuoOnboardingBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton continueBtn;

  @NonNull
  public final MaterialToolbar duoOnboardingToolbar;

  @NonNull
  public final Barrier headerBarrier;

  @NonNull
  public final MaterialTextView headerMoneyDuo;

  @NonNull
  public final MaterialTextView headerWhatsNew;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final PageIndicatorView pageIndicatorView;

  @NonNull
  public final AppBarLayout planDetailsAppbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The constructor is private, so instances only come from bind once all nine views exist.
   */
  private DuoOnboardingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton continueBtn, @NonNull MaterialToolbar duoOnboardingToolbar,
      @NonNull Barrier headerBarrier, @NonNull MaterialTextView headerMoneyDuo,
      @NonNull MaterialTextView headerWhatsNew, @NonNull MaterialButton nextBtn,
      @NonNull PageIndicatorView pageIndicatorView, @NonNull AppBarLayout planDetailsAppbar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.duoOnboardingToolbar = duoOnboardingToolbar;
    this.headerBarrier = headerBarrier;
    this.headerMoneyDuo = headerMoneyDuo;
    this.headerWhatsNew = headerWhatsNew;
    this.nextBtn = nextBtn;
    this.pageIndicatorView = pageIndicatorView;
    this.planDetailsAppbar = planDetailsAppbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DuoOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent. Passing false keeps the
    // three-argument overload from calling addView on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DuoOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root for bind. Any requested attach
    // is done afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_duo_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DuoOnboardingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.continue_btn;
      AppCompatButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.duo_onboarding_toolbar;
      MaterialToolbar duoOnboardingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (duoOnboardingToolbar == null) {
        break missingId;
      }

      id = R.id.header_barrier;
      // A Barrier is a constraint helper but still a View with an id, so it is looked up and
      // required like the other views.
      Barrier headerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (headerBarrier == null) {
        break missingId;
      }

      id = R.id.header_money_duo;
      MaterialTextView headerMoneyDuo = ViewBindings.findChildViewById(rootView, id);
      if (headerMoneyDuo == null) {
        break missingId;
      }

      id = R.id.header_whats_new;
      MaterialTextView headerWhatsNew = ViewBindings.findChildViewById(rootView, id);
      if (headerWhatsNew == null) {
        break missingId;
      }

      id = R.id.next_btn;
      MaterialButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.page_indicator_view;
      PageIndicatorView pageIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorView == null) {
        break missingId;
      }

      id = R.id.plan_details_appbar;
      AppBarLayout planDetailsAppbar = ViewBindings.findChildViewById(rootView, id);
      if (planDetailsAppbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast expects a CoordinatorLayout root; a layout with another root type throws
      // ClassCastException even after every lookup has passed.
      return new DuoOnboardingBinding((CoordinatorLayout) rootView, continueBtn,
          duoOnboardingToolbar, headerBarrier, headerMoneyDuo, headerWhatsNew, nextBtn,
          pageIndicatorView, planDetailsAppbar, viewPager);
    }
    // id holds the value of the lookup that failed. For example, if every view up to
    // page_indicator_view exists but plan_details_appbar does not, the message names
    // plan_details_appbar and view_pager is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
