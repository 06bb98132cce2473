/*
 * Gives typed access to the parts of a question screen: a label and subtext, a text input with its
 * layout, a Group, an options list and a next button. The caller inflates the layout and passes
 * its root to bind. bind resolves all seven children in order and throws at the first absent one,
 * naming it in the message.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class InputQuestionBinding {
  private final ConstraintLayout rootView;

  public final AppCompatButton buttonNext;

  public final TextInputEditText etInput;

  public final TextInputLayout etInputLayout;

  public final Group inputFieldGroup;

  public final RecyclerView optionsList;

  public final TextView questionLabel;

  public final TextView subText;

  private InputQuestionBinding(ConstraintLayout rootView,
      AppCompatButton buttonNext, TextInputEditText etInput,
      TextInputLayout etInputLayout, Group inputFieldGroup,
      RecyclerView optionsList, TextView questionLabel,
      TextView subText) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.etInput = etInput;
    this.etInputLayout = etInputLayout;
    this.inputFieldGroup = inputFieldGroup;
    this.optionsList = optionsList;
    this.questionLabel = questionLabel;
    this.subText = subText;
  }

  public static InputQuestionBinding bind(View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_next;
      AppCompatButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.et_input;
      TextInputEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.et_input_layout;
      TextInputLayout etInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (etInputLayout == null) {
        break missingId;
      }

      id = R.id.input_field_group;
      // A ConstraintLayout Group is itself a view with an id, so it is found like any other child;
      // changing its visibility applies to every view it references.
      Group inputFieldGroup = ViewBindings.findChildViewById(rootView, id);
      if (inputFieldGroup == null) {
        break missingId;
      }

      id = R.id.options_list;
      RecyclerView optionsList = ViewBindings.findChildViewById(rootView, id);
      if (optionsList == null) {
        break missingId;
      }

      id = R.id.question_label;
      TextView questionLabel = ViewBindings.findChildViewById(rootView, id);
      if (questionLabel == null) {
        break missingId;
      }

      // Each lookup needs the id to be present under rootView at runtime; an id that exists in R
      // but is absent from this layout still compiles and only fails here.
      id = R.id.subText;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new InputQuestionBinding((ConstraintLayout) rootView, buttonNext, etInput,
          etInputLayout, inputFieldGroup, optionsList, questionLabel, subText);
    }
    // id holds the last value assigned before the break, which is the missing view's id, so the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
