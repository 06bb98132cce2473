package listinginjectors;

import com.beldavik.android.trigger.listing.SocialTriggerLinkPromptFragment;

public interface SocialTriggerLinkPromptComponent {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectSocialTriggerLinkPrompt(SocialTriggerLinkPromptFragment instance);
}
