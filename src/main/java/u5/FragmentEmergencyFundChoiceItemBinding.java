/*
 * Gives typed access to the single RecyclerView of fragment_emergency_fund_choice_item: bind
 * passes a view that is already inflated, the constructor finds the list once by id, and no root
 * is kept.
 */
package u5;

import android.view.View;
import androidx.annotation.NonNull;
import com.beldavik.android.R;

/** The views of fragment_emergency_fund_choice_item. */
public final class FragmentEmergencyFundChoiceItemBinding {
  @NonNull public final androidx.recyclerview.widget.RecyclerView choiceList;

  private FragmentEmergencyFundChoiceItemBinding(@NonNull View rootView) {
    choiceList = rootView.findViewById(R.id.choice_list);
  }

  @NonNull public static FragmentEmergencyFundChoiceItemBinding bind(@NonNull View view) { return new FragmentEmergencyFundChoiceItemBinding(view); }
}
