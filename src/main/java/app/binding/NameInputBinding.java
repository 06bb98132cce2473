/*
 * Binds the name-entry layout's continue button, header, text input, its input layout and a sub
 * text to typed fields. Only bind is offered, so the caller must inflate the layout itself and
 * pass in its root. bind finds the five views in order and either returns the binding or throws,
 * naming the first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.beldavik.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import views.ViewFinder;

/**
 * No inflate method exists here; a binding is made only by passing an already inflated root to
 * bind.
 */
public final class NameInputBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextInputEditText nameInput;

  /**
   * nameInputLayout and nameInput are separate lookups, so both the text field and its layout must
   * carry their own ids in the layout.
   */
  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final TextView saveSubtext;

  /**
   * Private; bind calls it only once every view has been found.
   */
  private NameInputBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton continueButton,
      @NonNull TextView header, @NonNull TextInputEditText nameInput,
      @NonNull TextInputLayout nameInputLayout, @NonNull TextView saveSubtext) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.header = header;
    this.nameInput = nameInput;
    this.nameInputLayout = nameInputLayout;
    this.saveSubtext = saveSubtext;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a LinearLayout, or the final cast throws ClassCastException after all five
   * lookups succeed.
   */
  @NonNull
  public static NameInputBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the error path with id left at the value that failed; for example,
    // with name_input missing, the message names name_input.
    missingId: {
      id = R.id.continue_button;
      AppCompatButton continueButton = (AppCompatButton) ViewFinder.findRequiredView(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.name_input;
      TextInputEditText nameInput = (TextInputEditText) ViewFinder.findRequiredView(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.name_input_layout;
      TextInputLayout nameInputLayout = (TextInputLayout) ViewFinder.findRequiredView(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = R.id.save_subtext;
      TextView saveSubtext = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (saveSubtext == null) {
        break missingId;
      }

      return new NameInputBinding((LinearLayout) rootView, continueButton, header, nameInput,
          nameInputLayout, saveSubtext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
