/*
 * Holds typed references to the views of the add-bank screen so callers reach them without
 * repeated lookups. inflate builds the view tree from R.layout.activity_add_bank and hands its
 * root to bind. bind finds each required child by id in a fixed order and constructs the binding
 * only when all eight are present. The first child that cannot be found stops the search and
 * raises a NullPointerException naming that id.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class AddBankBinding {
  /**
   * Root of the inflated tree, returned by getRoot so a caller can place the whole screen in a
   * window or parent.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextInputEditText accountNumberInput;

  @NonNull
  public final TextInputLayout accountNumberInputLayout;

  @NonNull
  public final TextInputEditText chooseBankInput;

  @NonNull
  public final TextInputLayout chooseBankLayout;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final CircleImageView userImage;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field is non-null for
   * the life of the binding.
   */
  private AddBankBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView accountName,
      @NonNull TextInputEditText accountNumberInput,
      @NonNull TextInputLayout accountNumberInputLayout,
      @NonNull TextInputEditText chooseBankInput, @NonNull TextInputLayout chooseBankLayout,
      @NonNull AppCompatButton continueButton, @NonNull MaterialToolbar toolbar,
      @NonNull CircleImageView userImage) {
    this.rootView = rootView;
    this.accountName = accountName;
    this.accountNumberInput = accountNumberInput;
    this.accountNumberInputLayout = accountNumberInputLayout;
    this.chooseBankInput = chooseBankInput;
    this.chooseBankLayout = chooseBankLayout;
    this.continueButton = continueButton;
    this.toolbar = toolbar;
    this.userImage = userImage;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies layout params, and attaching
    // happens below through addView. If attachToParent is true while parent is null, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddBankBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // Labeled block: a fully successful pass returns from inside it. Every break jumps past that
    // return to the error path, with id still holding the id that was not found.
    missingId: {
      id = R.id.account_name;
      TextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.account_number_input;
      TextInputEditText accountNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberInput == null) {
        break missingId;
      }

      id = R.id.account_number_input_layout;
      TextInputLayout accountNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberInputLayout == null) {
        break missingId;
      }

      id = R.id.choose_bank_input;
      TextInputEditText chooseBankInput = ViewBindings.findChildViewById(rootView, id);
      if (chooseBankInput == null) {
        break missingId;
      }

      id = R.id.choose_bank_layout;
      TextInputLayout chooseBankLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseBankLayout == null) {
        break missingId;
      }

      id = R.id.continue_btn;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = io.intercom.android.R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_img;
      CircleImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // The root itself is cast to CoordinatorLayout. Binding a view of any other type therefore
      // throws ClassCastException, even after all children were found.
      return new AddBankBinding((CoordinatorLayout) rootView, accountName, accountNumberInput,
          accountNumberInputLayout, chooseBankInput, chooseBankLayout, continueButton, toolbar,
          userImage);
    }
    // Example: if account_name and account_number_input are found but account_number_input_layout
    // is not, id still holds R.id.account_number_input_layout. The message then ends with that
    // resource's full name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
