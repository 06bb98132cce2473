package com.beldavik.android.savings.createplan;

/** Injects GoalsActivity (the activity component its Hilt base casts to). */
public interface NewBankOptionFragmentComponent {
    void injectGoalsActivity(GoalsActivity activity);
}
