/*
 * Binds an update-target layout rooted in a NestedScrollView to fifteen typed child views, several
 * in numbered pairs. These are two ChipGroups, two TextInputEditTexts, two TextInputLayouts, two
 * headers, an arrow image, a badge MaterialButton, an or text view, a MaterialCardView with a
 * header and sub text, and an update button. The class offers no inflate, so callers pass an
 * already inflated root. bind returns a binding only when all fifteen ids resolve, and otherwise
 * throws NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import views.ViewFinder;

public final class UpdateTargetBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ChipGroup amountChips0;

  @NonNull
  public final ChipGroup amountChips1;

  @NonNull
  public final TextInputEditText amountInput0;

  @NonNull
  public final TextInputEditText amountInput1;

  @NonNull
  public final TextInputLayout amountInputLayout0;

  @NonNull
  public final TextInputLayout amountInputLayout1;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final MaterialButton badge;

  @NonNull
  public final TextView header0;

  @NonNull
  public final TextView header1;

  @NonNull
  public final AppCompatTextView or;

  @NonNull
  public final MaterialCardView recommendedCard;

  @NonNull
  public final TextView recommendedHeader;

  @NonNull
  public final TextView recommendedSubText;

  @NonNull
  public final AppCompatButton updateTargetBtn;

  /**
   * Parameter order must match the call in bind. Pairs of identically typed views sit next to each
   * other, so a swapped 0 and 1 argument compiles and silently exchanges the two fields.
   */
  private UpdateTargetBinding(@NonNull NestedScrollView rootView,
      @NonNull ChipGroup amountChips0, @NonNull ChipGroup amountChips1,
      @NonNull TextInputEditText amountInput0, @NonNull TextInputEditText amountInput1,
      @NonNull TextInputLayout amountInputLayout0, @NonNull TextInputLayout amountInputLayout1,
      @NonNull AppCompatImageView arrow, @NonNull MaterialButton badge, @NonNull TextView header0,
      @NonNull TextView header1, @NonNull AppCompatTextView or,
      @NonNull MaterialCardView recommendedCard, @NonNull TextView recommendedHeader,
      @NonNull TextView recommendedSubText, @NonNull AppCompatButton updateTargetBtn) {
    this.rootView = rootView;
    this.amountChips0 = amountChips0;
    this.amountChips1 = amountChips1;
    this.amountInput0 = amountInput0;
    this.amountInput1 = amountInput1;
    this.amountInputLayout0 = amountInputLayout0;
    this.amountInputLayout1 = amountInputLayout1;
    this.arrow = arrow;
    this.badge = badge;
    this.header0 = header0;
    this.header1 = header1;
    this.or = or;
    this.recommendedCard = recommendedCard;
    this.recommendedHeader = recommendedHeader;
    this.recommendedSubText = recommendedSubText;
    this.updateTargetBtn = updateTargetBtn;
  }

  @NonNull
  public static UpdateTargetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Fifteen lookups run in field order, each setting id first. For example, if
    // amount_input_layout_1 is the only absent view, the first five succeed, the break leaves id
    // at R.id.amount_input_layout_1, and arrow through update_target_btn are never checked.
    missingId: {
      id = R.id.amount_chips_0;
      ChipGroup amountChips0 = (ChipGroup) ViewFinder.find(rootView, id);
      if (amountChips0 == null) {
        break missingId;
      }

      id = R.id.amount_chips_1;
      ChipGroup amountChips1 = (ChipGroup) ViewFinder.find(rootView, id);
      if (amountChips1 == null) {
        break missingId;
      }

      id = R.id.amount_input_0;
      TextInputEditText amountInput0 = (TextInputEditText) ViewFinder.find(rootView, id);
      if (amountInput0 == null) {
        break missingId;
      }

      id = R.id.amount_input_1;
      TextInputEditText amountInput1 = (TextInputEditText) ViewFinder.find(rootView, id);
      if (amountInput1 == null) {
        break missingId;
      }

      id = R.id.amount_input_layout_0;
      TextInputLayout amountInputLayout0 = (TextInputLayout) ViewFinder.find(rootView, id);
      if (amountInputLayout0 == null) {
        break missingId;
      }

      id = R.id.amount_input_layout_1;
      TextInputLayout amountInputLayout1 = (TextInputLayout) ViewFinder.find(rootView, id);
      if (amountInputLayout1 == null) {
        break missingId;
      }

      id = R.id.arrow;
      // The inflated view must actually be an AppCompatImageView, as the or view below must be an
      // AppCompatTextView. A plain ImageView or TextView with these ids throws ClassCastException.
      AppCompatImageView arrow = (AppCompatImageView) ViewFinder.find(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.badge;
      // Cast to MaterialButton, so the view with this id must be one, not just any Button.
      MaterialButton badge = (MaterialButton) ViewFinder.find(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.header0;
      TextView header0 = (TextView) ViewFinder.find(rootView, id);
      if (header0 == null) {
        break missingId;
      }

      id = R.id.header1;
      TextView header1 = (TextView) ViewFinder.find(rootView, id);
      if (header1 == null) {
        break missingId;
      }

      id = R.id.or;
      AppCompatTextView or = (AppCompatTextView) ViewFinder.find(rootView, id);
      if (or == null) {
        break missingId;
      }

      id = R.id.recommended_card;
      MaterialCardView recommendedCard = (MaterialCardView) ViewFinder.find(rootView, id);
      if (recommendedCard == null) {
        break missingId;
      }

      id = R.id.recommended_header;
      TextView recommendedHeader = (TextView) ViewFinder.find(rootView, id);
      if (recommendedHeader == null) {
        break missingId;
      }

      id = R.id.recommended_sub_text;
      TextView recommendedSubText = (TextView) ViewFinder.find(rootView, id);
      if (recommendedSubText == null) {
        break missingId;
      }

      id = R.id.update_target_btn;
      AppCompatButton updateTargetBtn = (AppCompatButton) ViewFinder.find(rootView, id);
      if (updateTargetBtn == null) {
        break missingId;
      }

      // Reached only with all fifteen views found. The root cast assumes a NestedScrollView root,
      // and a different root throws ClassCastException after every child check has passed.
      return new UpdateTargetBinding((NestedScrollView) rootView, amountChips0, amountChips1,
          amountInput0, amountInput1, amountInputLayout0, amountInputLayout1, arrow, badge, header0,
          header1, or, recommendedCard, recommendedHeader, recommendedSubText, updateTargetBtn);
    }
    // id still holds the failing lookup's id, for example R.id.badge if the badge was the first
    // absent view, and getResourceName gives its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
