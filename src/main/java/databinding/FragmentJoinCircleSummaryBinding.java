/*
 * Inflates or wraps the summary layout, whose root is a NestedScrollView, and resolves every view
 * it reads in the constructor, including a nested avatars binding built from the duo_image_layout
 * subtree. Creation runs inflate, then bind, then the constructor; the one-argument inflate
 * inflates with no parent. It doesn't implement ViewBinding, so code typed on that interface can't
 * take it, though it still offers getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import com.beldavik.android.R;
import com.google.android.material.card.MaterialCardView;

/** The views of fragment_join_circle_summary as the older duo flow's summary reads them. */
public final class FragmentJoinCircleSummaryBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The avatar views are reached through this nested binding's own fields, not through fields of
   * this class.
   */
  @NonNull public final DuoSummaryAvatarsBinding duoImageLayout;
  @NonNull public final MaterialCardView imageCardView;
  @NonNull public final TextView startIn;
  @NonNull public final TextView title;
  /**
   * This field and paymentMethodGroup are ConstraintLayout Groups: setting a Group's visibility
   * shows or hides every view it references at once.
   */
  @NonNull public final Group termsAndConditionGroup;
  @NonNull public final AppCompatButton button;
  @NonNull public final CheckBox terms;
  @NonNull public final TextView amount;
  @NonNull public final TextView frequency;
  @NonNull public final TextView matureIn;
  @NonNull public final TextView interestRateText;
  @NonNull public final TextView choosePaymentOption;
  @NonNull public final Group paymentMethodGroup;
  @NonNull public final TextView cardName;
  @NonNull public final ImageView cardIcon;
  /**
   * Typed as plain View, so only View methods such as visibility and click listeners apply without
   * a cast.
   */
  @NonNull public final View debitCardOptions;

  private FragmentJoinCircleSummaryBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
    // The nested bind receives whatever findViewById returns for duo_image_layout, so that id must
    // exist in this layout.
    duoImageLayout = DuoSummaryAvatarsBinding.bind(rootView.findViewById(R.id.duo_image_layout));
    imageCardView = rootView.findViewById(R.id.imageCardView);
    startIn = rootView.findViewById(R.id.start_in);
    title = rootView.findViewById(R.id.title);
    termsAndConditionGroup = rootView.findViewById(R.id.terms_and_condition_group);
    button = rootView.findViewById(R.id.button);
    terms = rootView.findViewById(R.id.terms);
    amount = rootView.findViewById(R.id.amount);
    frequency = rootView.findViewById(R.id.frequency);
    matureIn = rootView.findViewById(R.id.mature_in);
    interestRateText = rootView.findViewById(R.id.interestRateText);
    choosePaymentOption = rootView.findViewById(R.id.choose_payment_option);
    paymentMethodGroup = rootView.findViewById(R.id.payment_method_group);
    cardName = rootView.findViewById(R.id.card_name);
    cardIcon = rootView.findViewById(R.id.card_icon);
    debitCardOptions = rootView.findViewById(R.id.debit_card_options);
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJoinCircleSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root's layout_ attributes have no parent to
    // build LayoutParams from until the view is attached somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJoinCircleSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below. With attachToRoot true,
    // inflate would return the parent instead of the layout root, and the cast in bind would not
    // hold.
    View root = inflater.inflate(R.layout.fragment_join_circle_summary, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJoinCircleSummaryBinding bind(@NonNull View view) {
    // Throws ClassCastException if the view isn't a NestedScrollView.
    return new FragmentJoinCircleSummaryBinding((NestedScrollView) view);
  }
}
