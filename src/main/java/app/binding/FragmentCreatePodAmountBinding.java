/*
 * Binds the pod-amount entry layout. inflate builds the view tree from fragment_create_pod_amount
 * and passes its root to bind. bind then looks up the four amount chips, their chip group, the
 * text input, the continue button, the grey bar, the header and the error text, in that order. The
 * first view not found aborts with a NullPointerException that names it. On success the private
 * constructor stores them all as public final fields beside the ConstraintLayout root returned by
 * getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldavik.android.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;

import views.ViewFinder;

public final class FragmentCreatePodAmountBinding {
  private final ConstraintLayout rootView;

  public final Chip amountChip1;

  public final Chip amountChip2;

  public final Chip amountChip3;

  public final Chip amountChip4;

  public final ChipGroup amountChips;

  public final TextInputEditText amountInput;

  public final AppCompatButton continueBtn;

  public final View greyBar;

  public final TextView header;

  public final TextView tvError;

  /**
   * Called only from bind once every lookup has returned non-null, so all fields are guaranteed
   * present.
   */
  private FragmentCreatePodAmountBinding(ConstraintLayout rootView,
      Chip amountChip1, Chip amountChip2, Chip amountChip3,
      Chip amountChip4, ChipGroup amountChips,
      TextInputEditText amountInput, AppCompatButton continueBtn,
      View greyBar, TextView header, TextView tvError) {
    this.rootView = rootView;
    this.amountChip1 = amountChip1;
    this.amountChip2 = amountChip2;
    this.amountChip3 = amountChip3;
    this.amountChip4 = amountChip4;
    this.amountChips = amountChips;
    this.amountInput = amountInput;
    this.continueBtn = continueBtn;
    this.greyBar = greyBar;
    this.header = header;
    this.tvError = tvError;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentCreatePodAmountBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout root itself; parent only supplies the
    // layout params.
    View root = inflater.inflate(R.layout.fragment_create_pod_amount, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCreatePodAmountBinding bind(View rootView) {
    // id holds the last looked-up view id so the exception can name the missing view.
    int id;
    // The first failing lookup in this sequence decides the message. If amount_chip_2 and tv_error
    // are both missing, only amount_chip_2 is named.
    missingId: {
      id = R.id.amount_chip_1;
      Chip amountChip1 = (Chip) ViewFinder.findChildViewById(rootView, id);
      if (amountChip1 == null) {
        break missingId;
      }

      id = R.id.amount_chip_2;
      Chip amountChip2 = (Chip) ViewFinder.findChildViewById(rootView, id);
      if (amountChip2 == null) {
        break missingId;
      }

      id = R.id.amount_chip_3;
      Chip amountChip3 = (Chip) ViewFinder.findChildViewById(rootView, id);
      if (amountChip3 == null) {
        break missingId;
      }

      id = R.id.amount_chip_4;
      Chip amountChip4 = (Chip) ViewFinder.findChildViewById(rootView, id);
      if (amountChip4 == null) {
        break missingId;
      }

      id = R.id.amount_chips;
      ChipGroup amountChips = (ChipGroup) ViewFinder.findChildViewById(rootView, id);
      if (amountChips == null) {
        break missingId;
      }

      id = R.id.amount_input;
      TextInputEditText amountInput = (TextInputEditText) ViewFinder.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.continue_btn;
      AppCompatButton continueBtn = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.grey_bar;
      // No cast is applied to grey_bar, so any view type with that id passes.
      View greyBar = ViewFinder.findChildViewById(rootView, id);
      if (greyBar == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The root is cast here, after all children resolved, so a non-ConstraintLayout root
      // surfaces as a ClassCastException, not as a missing view.
      return new FragmentCreatePodAmountBinding((ConstraintLayout) rootView, amountChip1,
          amountChip2, amountChip3, amountChip4, amountChips, amountInput, continueBtn, greyBar,
          header, tvError);
    }
    // id is left at the lookup that broke out of the block, so the resource name reported is
    // exactly the missing view's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
