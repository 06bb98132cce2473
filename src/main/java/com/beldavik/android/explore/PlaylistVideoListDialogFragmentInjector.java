package com.beldavik.android.explore;

public interface PlaylistVideoListDialogFragmentInjector {
   /**
    * Supplies dependencies to the given playlist video sheet.
    */
   void injectPlaylistVideoListDialogFragment(PlaylistVideoListDialogFragment instance);
}
