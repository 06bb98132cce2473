/*
 * Holds the title, subtitle and recycler view of fragment_choose_linkable_bank. Both inflate
 * overloads end in bind, which casts the root to LinearLayout and lets the constructor run each id
 * lookup once.
 */
package ug;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldavik.android.R;

/** The views of fragment_choose_linkable_bank. */
public final class FragmentChooseLinkableBankBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final TextView titleText;
  @NonNull public final TextView subtitleText;
  @NonNull public final RecyclerView recyclerView;

  /**
   * Each id must resolve under the root to the declared type, or the field is null or construction
   * throws ClassCastException.
   */
  private FragmentChooseLinkableBankBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    titleText = rootView.findViewById(R.id.title_text);
    subtitleText = rootView.findViewById(R.id.subtitle_text);
    recyclerView = rootView.findViewById(R.id.recycler_view);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseLinkableBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseLinkableBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the returned view is the layout root for the cast in
    // bind, not the parent. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_choose_linkable_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseLinkableBankBinding bind(@NonNull View view) {
    return new FragmentChooseLinkableBankBinding((LinearLayout) view);
  }
}
