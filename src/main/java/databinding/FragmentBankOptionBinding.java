/*
 * Wraps an inflated fragment_bank_option view and keeps the fee text, two recycler views, loading
 * and empty-state views, and the new-bank button, each looked up by id once. Only bind is offered,
 * so the caller inflates the layout.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import com.beldavik.android.R;

/** The views of fragment_bank_option: the fee, the recent and saved banks, and the new-bank button. */
public final class FragmentBankOptionBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.TextView transferFeeText;
  /**
   * Each RecyclerView needs its own adapter and layout manager before it shows anything; the
   * binding only finds the views.
   */
  @NonNull public final androidx.recyclerview.widget.RecyclerView recentTransfersRecyclerView;
  @NonNull public final androidx.recyclerview.widget.RecyclerView userBanksRecyclerView;
  /**
   * Both are plain View, so only View methods such as visibility are available without a cast.
   */
  @NonNull public final android.view.View loadingView;
  @NonNull public final android.view.View emptyStateView;
  @NonNull public final com.google.android.material.button.MaterialButton newBankButton;

  private FragmentBankOptionBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    transferFeeText = rootView.findViewById(R.id.transfer_fee_text);
    recentTransfersRecyclerView = rootView.findViewById(R.id.recent_transfers_recycler_view);
    userBanksRecyclerView = rootView.findViewById(R.id.user_banks_recycler_view);
    loadingView = rootView.findViewById(R.id.loading_view);
    emptyStateView = rootView.findViewById(R.id.empty_state_view);
    newBankButton = rootView.findViewById(R.id.new_bank_button);
  }

  @NonNull public android.widget.LinearLayout getRoot() { return rootView; }

  /**
   * Throws ClassCastException if the view is not a LinearLayout.
   */
  @NonNull public static FragmentBankOptionBinding bind(@NonNull View view) { return new FragmentBankOptionBinding((android.widget.LinearLayout) view); }
}
