/*
 * Holds typed references to the views of the add-card dialog layout, so callers use fields instead
 * of repeated id lookups. inflate builds the view tree from the layout, adds it to a parent only
 * on request, and hands the root to bind. bind looks up each required child by id in a fixed order
 * and casts it to its widget type. It then builds the binding, or throws naming the first id it
 * could not find. Instances never change after construction, and the root is reached only through
 * getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.intercom.android.R;

import views.ViewFinder;

/**
 * Every field is final and set once by the private constructor, so a binding keeps the views it
 * was built with; getting views from a new tree means calling bind again.
 */
public final class AddCardDialogBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextInputEditText cardCvv;

  @NonNull
  public final TextInputLayout cardCvvLayout;

  @NonNull
  public final TextInputEditText cardExpiryDate;

  @NonNull
  public final TextInputLayout cardExpiryDateLayout;

  @NonNull
  public final TextInputEditText cardInput;

  @NonNull
  public final TextInputLayout cardInputLayout;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final CheckBox defaultCardCheckbox;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView thinHeader;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup has returned non-null.
   */
  private AddCardDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextInputEditText cardCvv,
      @NonNull TextInputLayout cardCvvLayout, @NonNull TextInputEditText cardExpiryDate,
      @NonNull TextInputLayout cardExpiryDateLayout, @NonNull TextInputEditText cardInput,
      @NonNull TextInputLayout cardInputLayout, @NonNull MaterialButton continueButton,
      @NonNull CheckBox defaultCardCheckbox, @NonNull TextView header, @NonNull TextView subText,
      @NonNull TextView thinHeader, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cardCvv = cardCvv;
    this.cardCvvLayout = cardCvvLayout;
    this.cardExpiryDate = cardExpiryDate;
    this.cardExpiryDateLayout = cardExpiryDateLayout;
    this.cardInput = cardInput;
    this.cardInputLayout = cardInputLayout;
    this.continueButton = continueButton;
    this.defaultCardCheckbox = defaultCardCheckbox;
    this.header = header;
    this.subText = subText;
    this.thinHeader = thinHeader;
    this.toolbar = toolbar;
  }

  /**
   * Returns the view that bind received, already cast to CoordinatorLayout.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attach forced to false so that LayoutInflater returns the inflated root rather
   * than the parent, which is what bind needs; the parent still supplies layout parameters. When
   * attachToParent is true, parent must not be null, because parent.addView is called on it.
   */
  @NonNull
  public static AddCardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from com.beldavik.android.R. The bare R in this file is
    // io.intercom.android.R, so names from the app's R must stay fully qualified.
    View root = inflater.inflate(com.beldavik.android.R.layout.fragment_add_card_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so the binding is built from a tree that is already
    // attached when the caller asked for that.
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first null, so when several views are absent only
   * the first in this order is reported. A view that is present with the wrong type fails its cast
   * with ClassCastException instead of producing the missing-view message.
   */
  @NonNull
  public static AddCardDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump past the constructor call to the error path
    // below; id is declared outside it so the failing id is still set after the break.
    missingId: {
      // Only this lookup and the toolbar lookup use the bare R; the other eleven ids are written
      // with their class in full.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findRequiredView(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.card_cvv;
      TextInputEditText cardCvv = (TextInputEditText) ViewFinder.findRequiredView(rootView, id);
      if (cardCvv == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.card_cvv_layout;
      TextInputLayout cardCvvLayout = (TextInputLayout) ViewFinder.findRequiredView(rootView, id);
      if (cardCvvLayout == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.card_expiry_date;
      TextInputEditText cardExpiryDate = (TextInputEditText) ViewFinder.findRequiredView(rootView, id);
      if (cardExpiryDate == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.card_expiry_date_layout;
      TextInputLayout cardExpiryDateLayout = (TextInputLayout) ViewFinder.findRequiredView(rootView, id);
      if (cardExpiryDateLayout == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.card_input;
      TextInputEditText cardInput = (TextInputEditText) ViewFinder.findRequiredView(rootView, id);
      if (cardInput == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.card_input_layout;
      TextInputLayout cardInputLayout = (TextInputLayout) ViewFinder.findRequiredView(rootView, id);
      if (cardInputLayout == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.continue_button;
      MaterialButton continueButton = (MaterialButton) ViewFinder.findRequiredView(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.default_card_checkbox;
      CheckBox defaultCardCheckbox = (CheckBox) ViewFinder.findRequiredView(rootView, id);
      if (defaultCardCheckbox == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.header;
      TextView header = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.sub_text;
      TextView subText = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.thin_header;
      TextView thinHeader = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (thinHeader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findRequiredView(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast of rootView throws
      // ClassCastException if the layout root is not a CoordinatorLayout.
      return new AddCardDialogBinding((CoordinatorLayout) rootView, appBarLayout, cardCvv,
          cardCvvLayout, cardExpiryDate, cardExpiryDateLayout, cardInput, cardInputLayout,
          continueButton, defaultCardCheckbox, header, subText, thinHeader, toolbar);
    }
    // getResourceName gives the full name of the id, such as "com.beldavik.android:id/card_cvv",
    // so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
