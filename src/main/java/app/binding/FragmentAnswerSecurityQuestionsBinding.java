/*
 * Binds a layout with two text-input fields and their enclosing input layouts, a done button, two
 * header texts, a reset text and a toolbar, built from
 * R.layout.fragment_answer_security_questions. inflate builds the tree unattached, adds it to the
 * parent when asked, and passes it to bind. bind looks up the nine children by id in field order
 * and constructs the instance only when all nine are present. A missing child aborts with a
 * NullPointerException carrying that id's resource name, so a constructed instance never has a
 * null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentAnswerSecurityQuestionsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The edit field and its enclosing TextInputLayout (answerLayout1) are bound as separate fields.
   * Text is read from this field, while error or hint state set through TextInputLayout goes on
   * answerLayout1; the same pairing holds for answer2 and answerLayout2.
   */
  @NonNull
  public final TextInputEditText answer1;

  @NonNull
  public final TextInputEditText answer2;

  @NonNull
  public final TextInputLayout answerLayout1;

  @NonNull
  public final TextInputLayout answerLayout2;

  @NonNull
  public final AppCompatButton doneButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView resetSecurityQuestions;

  @NonNull
  public final TextView subHeader;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentAnswerSecurityQuestionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputEditText answer1, @NonNull TextInputEditText answer2,
      @NonNull TextInputLayout answerLayout1, @NonNull TextInputLayout answerLayout2,
      @NonNull AppCompatButton doneButton, @NonNull TextView header,
      @NonNull TextView resetSecurityQuestions, @NonNull TextView subHeader,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.answer1 = answer1;
    this.answer2 = answer2;
    this.answerLayout1 = answerLayout1;
    this.answerLayout2 = answerLayout2;
    this.doneButton = doneButton;
    this.header = header;
    this.resetSecurityQuestions = resetSecurityQuestions;
    this.subHeader = subHeader;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnswerSecurityQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflated view itself is returned for bind, rather than the
    // parent. parent is still passed so the root's layout params fit that parent's type.
    View root = inflater.inflate(R.layout.fragment_answer_security_questions, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnswerSecurityQuestionsBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Order matters for the error message: if answer_1 and done_button are both missing,
      // answer_1 is reported, because it is checked first.
      id = R.id.answer_1;
      TextInputEditText answer1 = ViewBindings.findChildViewById(rootView, id);
      if (answer1 == null) {
        break missingId;
      }

      id = R.id.answer_2;
      TextInputEditText answer2 = ViewBindings.findChildViewById(rootView, id);
      if (answer2 == null) {
        break missingId;
      }

      id = R.id.answer_layout_1;
      TextInputLayout answerLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (answerLayout1 == null) {
        break missingId;
      }

      id = R.id.answer_layout_2;
      TextInputLayout answerLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (answerLayout2 == null) {
        break missingId;
      }

      id = R.id.done_button;
      AppCompatButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.reset_security_questions;
      TextView resetSecurityQuestions = ViewBindings.findChildViewById(rootView, id);
      if (resetSecurityQuestions == null) {
        break missingId;
      }

      id = R.id.sub_header;
      TextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      // The toolbar id comes from another package's R class rather than the same R used for the
      // other ids. The layout must give its toolbar that id, or bind fails on this last lookup.
      id = io.intercom.android.R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All nine lookups have passed by this point. The only failure left is a ClassCastException
      // if the root is not a CoordinatorLayout.
      return new FragmentAnswerSecurityQuestionsBinding((CoordinatorLayout) rootView, answer1,
          answer2, answerLayout1, answerLayout2, doneButton, header, resetSecurityQuestions,
          subHeader, toolbar);
    }
    // Reached only through a break, with id holding the lookup that failed. getResourceName
    // converts it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
