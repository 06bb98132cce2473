/*
 * Holds a fund stock row's logo image and name text for direct access. inflate builds the row from
 * its layout and hands the root to bind, which casts it to LinearLayout and looks up both children
 * by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldavik.android.R;

/**
 * Binding for one stock row of a fund's composition sheet: the stock's logo and code.
 */
public final class MutualFundStockItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView name;

  private MutualFundStockItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView logo, @NonNull TextView name) {
    this.rootView = rootView;
    this.logo = logo;
    this.name = name;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MutualFundStockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the row itself rather than the parent, so bind gets
    // the layout root. A given parent still supplies layout params, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.mutual_fund_stock_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MutualFundStockItemBinding bind(@NonNull View rootView) {
    return new MutualFundStockItemBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.logo), rootView.findViewById(R.id.name));
  }
}
