package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.beldavik.android.R;

/** The views of fragment_landing: its three buttons (a: a plan, b: a mutual fund, c: top up). */
public final class FragmentLandingBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView a;
  @NonNull public final TextView b;
  @NonNull public final TextView c;

  private FragmentLandingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    a = rootView.findViewById(R.id.a);
    b = rootView.findViewById(R.id.b);
    c = rootView.findViewById(R.id.c);
  }

  @NonNull public LinearLayout getRoot() { return rootView; }

  @NonNull public static FragmentLandingBinding bind(@NonNull View view) { return new FragmentLandingBinding((LinearLayout) view); }
}
