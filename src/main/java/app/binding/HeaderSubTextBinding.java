/*
 * Binds a layout that holds a header TextView and a sub-text TextView under a ConstraintLayout
 * root. bind looks up both children by id and records the id being tried; on the first null it
 * throws a NullPointerException naming that id's resource, and otherwise it casts the root and
 * returns the binding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldavik.android.R;

import views.ViewFinder;

public final class HeaderSubTextBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView subText;

  private HeaderSubTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView header,
      @NonNull TextView subText) {
    this.rootView = rootView;
    this.header = header;
    this.subText = subText;
  }

  @NonNull
  public static HeaderSubTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      TextView header = ViewFinder.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = ViewFinder.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a root that is not a ConstraintLayout
      // surfaces as ClassCastException here.
      return new HeaderSubTextBinding((ConstraintLayout) rootView, header, subText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
