/*
 * Holds the security question screen's two sets of spinner, text view and answer field, plus a
 * horizontal progress bar and a done button. inflate builds activity_security_question and hands
 * its root to bind. bind looks up all eight children in order and constructs the binding only when
 * every one is found; otherwise it throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldavik.android.R;

import views.ViewFinder;

/**
 * Binds the activity_security_question layout, whose root must be a CoordinatorLayout.
 */
public final class SecurityQuestionBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Spinner spinner1;

  @NonNull
  public final TextView spinnerText1;

  @NonNull
  public final TextInputEditText answer1;

  @NonNull
  public final Spinner spinner2;

  @NonNull
  public final TextView spinnerText2;

  @NonNull
  public final TextInputEditText answer2;

  @NonNull
  public final ProgressBar horizontalPb;

  @NonNull
  public final MaterialButton doneButton;

  private SecurityQuestionBinding(@NonNull CoordinatorLayout rootView, @NonNull Spinner spinner1, @NonNull TextView spinnerText1, @NonNull TextInputEditText answer1, @NonNull Spinner spinner2, @NonNull TextView spinnerText2, @NonNull TextInputEditText answer2, @NonNull ProgressBar horizontalPb, @NonNull MaterialButton doneButton) {
    this.rootView = rootView;
    this.spinner1 = spinner1;
    this.spinnerText1 = spinnerText1;
    this.answer1 = answer1;
    this.spinner2 = spinner2;
    this.spinnerText2 = spinnerText2;
    this.answer2 = answer2;
    this.horizontalPb = horizontalPb;
    this.doneButton = doneButton;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a parent and the
    // caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurityQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, inflate returns the CoordinatorLayout root itself, which bind
    // casts. Attaching happens afterwards through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_security_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurityQuestionBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below without flags or
    // nested ifs. Control only reaches the throw through a break, because the last step returns.
    missingId: {
      // The first set, spinner1, spinnerText1 and answer1, is looked up before the second set,
      // then the progress bar and button. This order decides which id an error names when several
      // views are missing.
      id = R.id.spinner1;
      Spinner spinner1 = ViewFinder.findChildView(rootView, id);
      if (spinner1 == null) {
        break missingId;
      }

      id = R.id.spinner_text1;
      TextView spinnerText1 = ViewFinder.findChildView(rootView, id);
      if (spinnerText1 == null) {
        break missingId;
      }

      id = R.id.answer1;
      TextInputEditText answer1 = ViewFinder.findChildView(rootView, id);
      if (answer1 == null) {
        break missingId;
      }

      id = R.id.spinner2;
      Spinner spinner2 = ViewFinder.findChildView(rootView, id);
      if (spinner2 == null) {
        break missingId;
      }

      id = R.id.spinner_text2;
      TextView spinnerText2 = ViewFinder.findChildView(rootView, id);
      if (spinnerText2 == null) {
        break missingId;
      }

      id = R.id.answer2;
      TextInputEditText answer2 = ViewFinder.findChildView(rootView, id);
      if (answer2 == null) {
        break missingId;
      }

      id = R.id.horizontal_pb;
      ProgressBar horizontalPb = ViewFinder.findChildView(rootView, id);
      if (horizontalPb == null) {
        break missingId;
      }

      id = R.id.done_button;
      MaterialButton doneButton = ViewFinder.findChildView(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout. Another root type throws
      // ClassCastException here, after every child was found.
      return new SecurityQuestionBinding((CoordinatorLayout) rootView, spinner1, spinnerText1, answer1, spinner2, spinnerText2, answer2, horizontalPb, doneButton);
    }
    // getResourceName turns the stored id into its full resource name, so the message reads like
    // package:id/done_button rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
