/*
 * Binds an inflated form layout with name and description inputs, each wrapped in its own input
 * layout, plus a subtext label and a continue button. bind checks the seven required children in
 * order, then wraps the root LinearLayout. The first id that cannot be found becomes a
 * NullPointerException whose message carries that id's resource name. The caller owns inflation
 * and must pass the root of the matching layout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.beldavik.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class CircleDetailsBinding {
  private final LinearLayout rootView;

  public final TextInputEditText circleDescription;

  public final TextInputLayout circleDescriptionLayout;

  public final TextInputEditText circleName;

  public final TextInputLayout circleNameLayout;

  public final TextView circleSubtext;

  public final AppCompatButton continueButton;

  public final LinearLayout descriptionLayout;

  private CircleDetailsBinding(LinearLayout rootView, TextInputEditText circleDescription,
      TextInputLayout circleDescriptionLayout, TextInputEditText circleName,
      TextInputLayout circleNameLayout, TextView circleSubtext, AppCompatButton continueButton,
      LinearLayout descriptionLayout) {
    this.rootView = rootView;
    this.circleDescription = circleDescription;
    this.circleDescriptionLayout = circleDescriptionLayout;
    this.circleName = circleName;
    this.circleNameLayout = circleNameLayout;
    this.circleSubtext = circleSubtext;
    this.continueButton = continueButton;
    this.descriptionLayout = descriptionLayout;
  }

  /**
   * Every field is non-null once this returns, because each lookup either yields a view or breaks
   * out before construction.
   */
  public static CircleDetailsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.circle_description;
      // The edit text and its enclosing TextInputLayout are bound as separate fields. Error text
      // or hints set on the layout do not go through the edit text field.
      TextInputEditText circleDescription = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (circleDescription == null) {
        break missingId;
      }
      id = R.id.circle_description_layout;
      TextInputLayout circleDescriptionLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (circleDescriptionLayout == null) {
        break missingId;
      }
      id = R.id.circle_name;
      TextInputEditText circleName = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (circleName == null) {
        break missingId;
      }
      id = R.id.circle_name_layout;
      TextInputLayout circleNameLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (circleNameLayout == null) {
        break missingId;
      }
      id = R.id.circle_subtext;
      TextView circleSubtext = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (circleSubtext == null) {
        break missingId;
      }
      id = R.id.continue_button;
      AppCompatButton continueButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }
      id = R.id.description_layout;
      // This is a LinearLayout found below the root, distinct from the private root LinearLayout.
      // A mismatched view type throws ClassCastException here rather than being reported as
      // missing.
      LinearLayout descriptionLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }
      // The root cast runs last, so with both a missing child and a non-LinearLayout root the
      // caller sees the missing-id error.
      return new CircleDetailsBinding((LinearLayout) rootView, circleDescription,
          circleDescriptionLayout, circleName, circleNameLayout, circleSubtext, continueButton,
          descriptionLayout);
    }
    // id holds whichever lookup broke out. For example, a missing circle_subtext gives a name
    // ending in id/circle_subtext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
