/*
 * Gives the add-linked-bank screen a typed reference to its toolbar. Both inflate overloads lead
 * to bind, which casts the root to LinearLayout and passes it to the private constructor; that
 * constructor finds the toolbar once by id and leaves the field null if the layout has none.
 */
package ug;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldavik.android.R;

/** The views of activity_add_linked_bank (its nav host is looked up by id). */
public final class ActivityAddLinkedBankBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final MaterialToolbar toolbar;

  private ActivityAddLinkedBankBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    toolbar = rootView.findViewById(R.id.toolbar);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddLinkedBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddLinkedBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root instead of parent; when
    // attachToParent is true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_linked_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddLinkedBankBinding bind(@NonNull View view) {
    // Throws ClassCastException unless the view is a LinearLayout.
    return new ActivityAddLinkedBankBinding((LinearLayout) view);
  }
}
