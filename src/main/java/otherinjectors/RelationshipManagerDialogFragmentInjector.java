package otherinjectors;

import com.beldavik.android.user.other.RelationshipManagerDialogFragment;

/** Injects RelationshipManagerDialogFragment (its Hilt_ base casts the component to this). */
public interface RelationshipManagerDialogFragmentInjector {
  void inject(RelationshipManagerDialogFragment instance);
}
