/*
 * Hilt_CreateNestActivity casts its generated component to this type and injects itself once, when
 * a context becomes available.
 */
package com.beldavik.android.nest.creation;

public interface CreateNestActivityComponent {
   void injectCreateNestActivity(CreateNestActivity instance);
}
