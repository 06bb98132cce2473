package com.beldavik.android.savings.statement;

public interface DateRangeFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectDateRangeFragment(DateRangeFragment instance);
}
