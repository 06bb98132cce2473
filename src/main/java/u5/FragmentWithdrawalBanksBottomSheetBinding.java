/*
 * Typed handles for fragment_withdrawal_banks_bottom_sheet: a loading layout, a no-data text, the
 * list of banks and an add-bank button. The only way in is the three-argument inflate, which
 * inflates the layout and wraps the root directly; the private constructor then resolves each view
 * once by id.
 */
package u5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.beldavik.android.R;

/** The views of fragment_withdrawal_banks_bottom_sheet, the saved banks a withdrawal can go to. */
public final class FragmentWithdrawalBanksBottomSheetBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so the loading layout may be any kind of view in the XML.
   */
  @NonNull public final View loadingLayout;
  @NonNull public final TextView noDataTextview;
  @NonNull public final RecyclerView banksBottomRecycler;
  @NonNull public final Button addBankButton;

  private FragmentWithdrawalBanksBottomSheetBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    loadingLayout = rootView.findViewById(R.id.loading_layout);
    noDataTextview = rootView.findViewById(R.id.no_data_textview);
    banksBottomRecycler = rootView.findViewById(R.id.banks_bottom_recycler);
    addBankButton = rootView.findViewById(R.id.add_bank_button);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithdrawalBanksBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching and makes it return the layout's root; with
    // attachToParent true the root is added by hand, so parent must then be non-null, though it
    // may be null otherwise.
    View root = inflater.inflate(R.layout.fragment_withdrawal_banks_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new FragmentWithdrawalBanksBottomSheetBinding((LinearLayout) root);
  }
}
