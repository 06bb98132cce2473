/*
 * Binds the fragment_confirm_nok layout, a ConstraintLayout root with four views: a grey bar, a
 * header, a sub text and a save button. inflate creates the layout and passes it to bind. bind
 * finds each view by id and builds the object, or throws a NullPointerException naming the first
 * id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;

public final class ConfirmNokBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class under the grey_bar id is accepted without a cast
   * failure.
   */
  public final View greyBar;

  public final TextView header;

  public final AppCompatButton saveButton;

  public final TextView subText;

  private ConfirmNokBinding(ConstraintLayout rootView, View greyBar, TextView header,
      AppCompatButton saveButton, TextView subText) {
    this.rootView = rootView;
    this.greyBar = greyBar;
    this.header = header;
    this.saveButton = saveButton;
    this.subText = subText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ConfirmNokBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is done by hand afterwards. A
    // null parent combined with attachToParent set to true makes addView throw.
    View root = inflater.inflate(R.layout.fragment_confirm_nok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConfirmNokBinding bind(View rootView) {
    // A missing view leaves the block with id set to that view's id.
    int id;
    missingId: {
      id = R.id.grey_bar;
      View greyBar = ViewBindings.findChildViewById(rootView, id);
      if (greyBar == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.save_button;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      // Lookups are limited to this root, so the header, sub_text and save_button ids, which other
      // layouts also use, resolve to this layout's own views. A root that is not a
      // ConstraintLayout throws ClassCastException on this cast.
      return new ConfirmNokBinding((ConstraintLayout) rootView, greyBar, header, saveButton,
          subText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
