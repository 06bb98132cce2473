package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldavik.android.R;

import views.ViewFinder;

/**
 * Binds the activity_two_factor_deactivate_security_questions layout, whose root must be a CoordinatorLayout.
 */
public final class ActivityTwoFactorDeactivateSecurityQuestionsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialToolbar registrationToolbar;

  @NonNull
  public final TextInputEditText answer1;

  @NonNull
  public final TextInputEditText answer2;

  @NonNull
  public final TextInputLayout answerLayout1;

  @NonNull
  public final TextInputLayout answerLayout2;

  @NonNull
  public final TextView contactUs;

  @NonNull
  public final AppCompatButton doneButton;

  @NonNull
  public final TextView resetSecurityQuestions;

  private ActivityTwoFactorDeactivateSecurityQuestionsBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialToolbar registrationToolbar, @NonNull TextInputEditText answer1, @NonNull TextInputEditText answer2, @NonNull TextInputLayout answerLayout1, @NonNull TextInputLayout answerLayout2, @NonNull TextView contactUs, @NonNull AppCompatButton doneButton, @NonNull TextView resetSecurityQuestions) {
    this.rootView = rootView;
    this.registrationToolbar = registrationToolbar;
    this.answer1 = answer1;
    this.answer2 = answer2;
    this.answerLayout1 = answerLayout1;
    this.answerLayout2 = answerLayout2;
    this.contactUs = contactUs;
    this.doneButton = doneButton;
    this.resetSecurityQuestions = resetSecurityQuestions;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTwoFactorDeactivateSecurityQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTwoFactorDeactivateSecurityQuestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_two_factor_deactivate_security_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTwoFactorDeactivateSecurityQuestionsBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.registration_toolbar;
      MaterialToolbar registrationToolbar = ViewFinder.findChildView(rootView, id);
      if (registrationToolbar == null) {
        break missingId;
      }

      id = R.id.answer_1;
      TextInputEditText answer1 = ViewFinder.findChildView(rootView, id);
      if (answer1 == null) {
        break missingId;
      }

      id = R.id.answer_2;
      TextInputEditText answer2 = ViewFinder.findChildView(rootView, id);
      if (answer2 == null) {
        break missingId;
      }

      id = R.id.answer_layout_1;
      TextInputLayout answerLayout1 = ViewFinder.findChildView(rootView, id);
      if (answerLayout1 == null) {
        break missingId;
      }

      id = R.id.answer_layout_2;
      TextInputLayout answerLayout2 = ViewFinder.findChildView(rootView, id);
      if (answerLayout2 == null) {
        break missingId;
      }

      id = R.id.contact_us;
      TextView contactUs = ViewFinder.findChildView(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.done_button;
      AppCompatButton doneButton = ViewFinder.findChildView(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.reset_security_questions;
      TextView resetSecurityQuestions = ViewFinder.findChildView(rootView, id);
      if (resetSecurityQuestions == null) {
        break missingId;
      }

      return new ActivityTwoFactorDeactivateSecurityQuestionsBinding((CoordinatorLayout) rootView, registrationToolbar, answer1, answer2, answerLayout1, answerLayout2, contactUs, doneButton, resetSecurityQuestions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
