/*
 * Wraps the inflated no-internet bottom sheet and keeps only its LinearLayout root. There are no
 * child views to look up, so bind only checks for a null root and casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.beldavik.android.R;

/**
 * Binding for {@code layout/fragment_no_internet_bottom_sheet.xml}.
 */
public final class NoInternetBottomSheetBinding {
  private final LinearLayout rootView;

  private NoInternetBottomSheetBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static NoInternetBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_no_internet_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NoInternetBottomSheetBinding bind(View rootView) {
    // Null input fails at once with a message naming the parameter. A non-null root of another
    // type fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NoInternetBottomSheetBinding((LinearLayout) rootView);
  }
}
