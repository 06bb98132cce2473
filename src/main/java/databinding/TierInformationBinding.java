/*
 * Binds the tier list: a FrameLayout root holding one RecyclerView. inflate inflates the layout,
 * adds it to parent when asked, and builds the binding from the cast root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beldavik.android.R;

/** The views of tier_information: the list of tiers. */
public final class TierInformationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull public final RecyclerView tierRecyclerView;

  private TierInformationBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    tierRecyclerView = rootView.findViewById(R.id.tier_recycler_view);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TierInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The cast happens here, before any attaching, so a root of another type throws before parent
    // is touched.
    FrameLayout root = (FrameLayout) inflater.inflate(R.layout.tier_information, parent, false);
    // Both conditions must hold, so a null parent with attachToParent true returns a detached root
    // instead of calling addView on null.
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return new TierInformationBinding(root);
  }
}
