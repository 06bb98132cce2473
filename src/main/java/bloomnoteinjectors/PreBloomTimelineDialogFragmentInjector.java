package bloomnoteinjectors;

import com.beldavik.android.bloomnote.PreBloomTimelineDialogFragment;

/** Injects PreBloomTimelineDialogFragment (its Hilt_ base casts the component to this). */
public interface PreBloomTimelineDialogFragmentInjector {
  void injectPreBloomTimelineDialogFragment(PreBloomTimelineDialogFragment instance);
}
