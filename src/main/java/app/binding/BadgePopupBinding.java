/*
 * Binds the badge_popup layout: inflate builds the tree under an optional parent, and bind looks
 * up six children (an animation, two arrows, a page indicator, a text view and a pager) beneath a
 * FrameLayout root. The class keeps no state beyond the view references that the constructor sets
 * once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.beldavik.android.R;
import com.rd.PageIndicatorView;

/**
 * Views of badge_popup (the unlocked-badge and duo-invite popups on Home).
 */
public final class BadgePopupBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final ImageView nextArrow;

  @NonNull
  public final PageIndicatorView pageIndicatorView;

  @NonNull
  public final ImageView previousArrow;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ViewPager2 viewPager;

  private BadgePopupBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull ImageView nextArrow,
      @NonNull PageIndicatorView pageIndicatorView, @NonNull ImageView previousArrow,
      @NonNull TextView textView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.lottieAnimationView = lottieAnimationView;
    this.nextArrow = nextArrow;
    this.pageIndicatorView = pageIndicatorView;
    this.previousArrow = previousArrow;
    this.textView = textView;
    this.viewPager = viewPager;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the root is added by addView below. With
    // attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.badge_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgePopupBinding bind(@NonNull View rootView) {
    // Lookups run in the constructor's parameter order. findChildViewById searches the children of
    // rootView and skips rootView itself.
    LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, R.id.lottie_animation_view);
    ImageView nextArrow = ViewBindings.findChildViewById(rootView, R.id.next_arrow);
    PageIndicatorView pageIndicatorView = ViewBindings.findChildViewById(rootView, R.id.page_indicator_view);
    ImageView previousArrow = ViewBindings.findChildViewById(rootView, R.id.previous_arrow);
    TextView textView = ViewBindings.findChildViewById(rootView, R.id.text_view);
    ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
    // The FrameLayout cast runs after all lookups, so a root of another type throws
    // ClassCastException only at this point.
    return new BadgePopupBinding((FrameLayout) rootView, lottieAnimationView, nextArrow,
        pageIndicatorView, previousArrow, textView, viewPager);
  }
}
