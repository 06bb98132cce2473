/*
 * Builds a typed holder for the three views the fragment_choose_pod_type layout needs: a header
 * TextView, a loading LinearLayout and a RecyclerView. Both inflate overloads inflate the layout
 * and pass its root to bind. bind looks each view up by id and builds the holder only once all
 * three are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.beldavik.android.R;

import views.ViewFinder;

/**
 * Binding for fragment_choose_pod_type.xml: one field per view the screen reads. The root must be a LinearLayout.
 */
public final class FragmentChoosePodTypeBinding {
  private final LinearLayout rootView;

  public final TextView header;

  public final LinearLayout loadingLayout;

  public final RecyclerView recyclerPreset;

  private FragmentChoosePodTypeBinding(LinearLayout rootView, TextView header, LinearLayout loadingLayout, RecyclerView recyclerPreset) {
    this.rootView = rootView;
    this.header = header;
    this.loadingLayout = loadingLayout;
    this.recyclerPreset = recyclerPreset;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentChoosePodTypeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentChoosePodTypeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so inflate returns the layout's own root, while parent can still supply
    // layout params. bind needs that root, not the parent. With attachToParent true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_choose_pod_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentChoosePodTypeBinding bind(View rootView) {
    int id;
    // Each step stores its id before the lookup, so a null result breaks out with id naming that
    // view, and no later lookup runs.
    missingId: {
      id = R.id.header;
      TextView header = ViewFinder.find(rootView, R.id.header);
      if (header == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewFinder.find(rootView, R.id.loading_layout);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.recycler_preset;
      RecyclerView recyclerPreset = ViewFinder.find(rootView, R.id.recycler_preset);
      if (recyclerPreset == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentChoosePodTypeBinding((LinearLayout) rootView, header, loadingLayout, recyclerPreset);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
