/*
 * Wraps linkable_item, a ConstraintLayout holding a MaterialCardView that is found once in the
 * constructor. Both inflate overloads end in bind, whose cast requires the root to be a
 * ConstraintLayout.
 */
package ug;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.card.MaterialCardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldavik.android.R;

/** The views of linkable_item, the hint card shown over the first linkable account. */
public final class LinkableItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The card is a descendant of the root, not the root itself, since a MaterialCardView cannot be
   * a ConstraintLayout. Changes made through card do not reach the rest of the root.
   */
  @NonNull public final MaterialCardView card;

  private LinkableItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    card = rootView.findViewById(R.id.card);
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the ConstraintLayout root. A null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.linkable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkableItemBinding bind(@NonNull View view) {
    return new LinkableItemBinding((ConstraintLayout) view);
  }
}
