/*
 * Binds fragment_plan_type_on_boarding_dialog, a NestedScrollView holding a ViewPager2, a page
 * indicator, a continue button and a next button. inflate produces the tree and delegates to bind,
 * which finds the four children by id and constructs the binding only when all are present. No
 * pages, adapters or listeners are set here; wiring the pager, indicator and buttons together is
 * up to the caller.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;
import com.rd.PageIndicatorView;

import androidx.viewbinding.ViewBindings;

public final class PlanTypeOnBoardingDialogBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton continueBtn;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final PageIndicatorView pageIndicatorView;

  /**
   * ViewPager2 is built on RecyclerView and shows no page until the caller sets an adapter on it.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private PlanTypeOnBoardingDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton continueBtn, @NonNull MaterialButton nextBtn,
      @NonNull PageIndicatorView pageIndicatorView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.nextBtn = nextBtn;
    this.pageIndicatorView = pageIndicatorView;
    this.viewPager = viewPager;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanTypeOnBoardingDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow declaration order. Ids such as continue_btn are resolved only beneath this
      // root, so the same name used in other layouts does not interfere.
      id = R.id.continue_btn;
      AppCompatButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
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

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new PlanTypeOnBoardingDialogBinding((NestedScrollView) rootView, continueBtn, nextBtn,
          pageIndicatorView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PlanTypeOnBoardingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; with attachToParent true it is added through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_plan_type_on_boarding_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
