/*
 * Inflates the terms sheet layout and finds its two views inside inflate, then passes them to the
 * constructor, which only stores them. inflate is the only factory, so a view inflated elsewhere
 * can't be wrapped.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;

/** Binding for the Global Portfolio terms sheet: the terms text and the agree button. */
public final class GlobalPortfolioTermsBottomSheetBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final MaterialButton agreeButton;

  /**
   * Takes views that were already found; it does no lookups of its own.
   */
  private GlobalPortfolioTermsBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView termsText, @NonNull MaterialButton agreeButton) {
    this.rootView = rootView;
    this.termsText = termsText;
    this.agreeButton = agreeButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalPortfolioTermsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which the LinearLayout cast
    // below needs.
    View root = inflater.inflate(R.layout.global_portfolio_terms_bottom_sheet, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    // Both lookups run on root before the constructor, so a missing id would pass null into a
    // @NonNull parameter.
    return new GlobalPortfolioTermsBottomSheetBinding((LinearLayout) root,
        root.findViewById(R.id.terms_text), root.findViewById(R.id.agree_button));
  }
}
