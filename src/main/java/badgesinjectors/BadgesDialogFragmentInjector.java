package badgesinjectors;

import com.beldavik.android.badges.BadgesDialogFragment;

public interface BadgesDialogFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectBadgesDialogFragment(BadgesDialogFragment instance);
}
