/*
 * Binds the filter-choice layout to typed fields: two descriptive radio buttons with their
 * description texts, a no-filter radio button, the radio group holding them, a header and a
 * continue button. Only bind is offered, so callers inflate the layout themselves and pass its
 * root. bind resolves eight ids in a fixed order. It returns the binding only when all are present
 * and otherwise throws, naming the first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;

import com.beldavik.android.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

import views.ViewFinder;

/**
 * No inflate method is provided; bind is the only entry point, and it needs a root that is a
 * NestedScrollView.
 */
public final class ReligionFilterBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialRadioButton catholicBtn;

  @NonNull
  public final TextView catholicDescription;

  @NonNull
  public final AppCompatButton continueBtn;

  @NonNull
  public final TextView header;

  /**
   * noFilterBtn is typed as the base RadioButton while the other two options are
   * MaterialRadioButton, so a MaterialRadioButton also passes this cast, but a plain RadioButton
   * under the other two ids does not.
   */
  @NonNull
  public final RadioButton noFilterBtn;

  /**
   * The group is bound separately from its buttons, so its id must exist in the layout even though
   * the three buttons are looked up on their own.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final MaterialRadioButton shariaBtn;

  @NonNull
  public final TextView shariaDescription;

  /**
   * Private; bind constructs it only after all eight lookups have returned non-null.
   */
  private ReligionFilterBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialRadioButton catholicBtn, @NonNull TextView catholicDescription,
      @NonNull AppCompatButton continueBtn, @NonNull TextView header,
      @NonNull RadioButton noFilterBtn, @NonNull RadioGroup radioGroup,
      @NonNull MaterialRadioButton shariaBtn, @NonNull TextView shariaDescription) {
    this.rootView = rootView;
    this.catholicBtn = catholicBtn;
    this.catholicDescription = catholicDescription;
    this.continueBtn = continueBtn;
    this.header = header;
    this.noFilterBtn = noFilterBtn;
    this.radioGroup = radioGroup;
    this.shariaBtn = shariaBtn;
    this.shariaDescription = shariaDescription;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * The order decides which id is reported: with catholic_btn and sharia_btn both absent, the
   * message names catholic_btn, since it is checked first.
   */
  @NonNull
  public static ReligionFilterBinding bind(@NonNull View rootView) {
    int id;
    // A break from this label skips construction, and id keeps the value of the lookup that
    // failed.
    missingId: {
      id = R.id.catholic_btn;
      MaterialRadioButton catholicBtn = (MaterialRadioButton) ViewFinder.findRequiredView(rootView, id);
      if (catholicBtn == null) {
        break missingId;
      }

      id = R.id.catholic_description;
      TextView catholicDescription = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (catholicDescription == null) {
        break missingId;
      }

      id = R.id.continue_btn;
      AppCompatButton continueBtn = (AppCompatButton) ViewFinder.findRequiredView(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.no_filter_btn;
      RadioButton noFilterBtn = (RadioButton) ViewFinder.findRequiredView(rootView, id);
      if (noFilterBtn == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = (RadioGroup) ViewFinder.findRequiredView(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.sharia_btn;
      MaterialRadioButton shariaBtn = (MaterialRadioButton) ViewFinder.findRequiredView(rootView, id);
      if (shariaBtn == null) {
        break missingId;
      }

      id = R.id.sharia_description;
      TextView shariaDescription = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (shariaDescription == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a NestedScrollView, even
      // after every child was found.
      return new ReligionFilterBinding((NestedScrollView) rootView, catholicBtn,
          catholicDescription, continueBtn, header, noFilterBtn, radioGroup, shariaBtn,
          shariaDescription);
    }
    // Reached only through a break. The message carries the full resource name, such as
    // "com.beldavik.android:id/sharia_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
