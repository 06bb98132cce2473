/*
 * Binds a share row: a LinearLayout root holding one share text. bind takes a view the caller
 * already has, casts it, and the constructor finds the text once. There is no inflate here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.beldavik.android.R;

/** The donation's share row. */
public final class ShareLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final TextView shareText;

  private ShareLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    shareText = rootView.findViewById(R.id.share_text);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareLayoutBinding bind(@NonNull View rootView) {
    return new ShareLayoutBinding((LinearLayout) rootView);
  }
}
