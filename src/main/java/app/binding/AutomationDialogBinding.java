/*
 * Binds the views of a dialog layout to final fields: three radio buttons inside a RadioGroup,
 * plus a bar view. inflate creates the tree and forwards its root to bind. bind resolves each id
 * in a fixed order and returns an instance only when all five views exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;

public final class AutomationDialogBinding {
  private final CoordinatorLayout rootView;

  public final RadioButton daily;

  public final View greyBar;

  public final RadioButton monthly;

  public final RadioGroup radioGroup;

  public final RadioButton weekly;

  private AutomationDialogBinding(CoordinatorLayout rootView, RadioButton daily,
      View greyBar, RadioButton monthly, RadioGroup radioGroup,
      RadioButton weekly) {
    this.rootView = rootView;
    this.daily = daily;
    this.greyBar = greyBar;
    this.monthly = monthly;
    this.radioGroup = radioGroup;
    this.weekly = weekly;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static AutomationDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attach is false here so inflate returns the new root itself; the optional attach is done by
    // hand afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_choose_automation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AutomationDialogBinding bind(View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.daily;
      RadioButton daily = ViewBindings.findChildViewById(rootView, id);
      if (daily == null) {
        break missingId;
      }

      id = R.id.grey_bar;
      View greyBar = ViewBindings.findChildViewById(rootView, id);
      if (greyBar == null) {
        break missingId;
      }

      id = R.id.monthly;
      RadioButton monthly = ViewBindings.findChildViewById(rootView, id);
      if (monthly == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.weekly;
      RadioButton weekly = ViewBindings.findChildViewById(rootView, id);
      if (weekly == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; any other root type makes this cast throw
      // ClassCastException even after every child was found.
      return new AutomationDialogBinding((CoordinatorLayout) rootView, daily, greyBar, monthly,
          radioGroup, weekly);
    }
    // Reached only through a break, where id still holds the lookup that failed; getResourceName
    // turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
