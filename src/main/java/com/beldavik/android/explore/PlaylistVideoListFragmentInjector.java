package com.beldavik.android.explore;

public interface PlaylistVideoListFragmentInjector {
   /**
    * Supplies dependencies to the given playlist video list fragment instance.
    */
   void injectPlaylistVideoListFragment(PlaylistVideoListFragment instance);
}
