package com.beldavik.android.circles.discovercircle;

public interface DiscoverCirclesFragment_GeneratedInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectDiscoverCirclesFragment(DiscoverCirclesFragment instance);
}
