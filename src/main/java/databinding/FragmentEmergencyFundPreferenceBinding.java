/*
 * Binds the emergency-fund preference screen: bind casts the root to a LinearLayout, and the
 * constructor looks up thirteen child views by ID once, storing them in final fields. They cover a
 * scroll container, an on/off switch with an automation section, option views for debit card,
 * frequency, target and periodic amount with their value texts, and a save button. Implementing
 * ViewBinding gives callers a common getRoot.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

/** The views of fragment_emergency_fund_preference that the emergency-fund preference screen reads. */
public final class FragmentEmergencyFundPreferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final LinearLayout automationLayout;
  @NonNull public final LinearLayout cardView;
  @NonNull public final TextView debitCard;
  @NonNull public final TextView frequency;
  @NonNull public final NestedScrollView nestedScrollView;
  @NonNull public final LinearLayout optionDebitCard;
  @NonNull public final TextView optionFrequency;
  @NonNull public final LinearLayout optionGroupTarget;
  @NonNull public final LinearLayout optionPeriodicAmount;
  @NonNull public final TextView periodicAmount;
  @NonNull public final TextView planTarget;
  @NonNull public final MaterialButton saveButton;
  @NonNull public final SwitchMaterial statusSwitch;

  private FragmentEmergencyFundPreferenceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    automationLayout = rootView.findViewById(R.id.automation_layout);
    cardView = rootView.findViewById(R.id.card_view);
    debitCard = rootView.findViewById(R.id.debit_card);
    frequency = rootView.findViewById(R.id.frequency);
    nestedScrollView = rootView.findViewById(R.id.nested_scroll_view);
    optionDebitCard = rootView.findViewById(R.id.option_debit_card);
    // optionFrequency is a TextView while the other option fields are LinearLayouts, so the layout
    // must match each of these types or the assignment's cast fails.
    optionFrequency = rootView.findViewById(R.id.option_frequency);
    optionGroupTarget = rootView.findViewById(R.id.option_group_target);
    optionPeriodicAmount = rootView.findViewById(R.id.option_periodic_amount);
    periodicAmount = rootView.findViewById(R.id.periodic_amount);
    planTarget = rootView.findViewById(R.id.plan_target);
    saveButton = rootView.findViewById(R.id.save_button);
    statusSwitch = rootView.findViewById(R.id.status_switch);
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout return type, which Java's
   * covariant returns permit.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmergencyFundPreferenceBinding bind(@NonNull View rootView) {
    return new FragmentEmergencyFundPreferenceBinding((LinearLayout) rootView);
  }
}
