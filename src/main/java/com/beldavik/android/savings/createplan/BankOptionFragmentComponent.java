package com.beldavik.android.savings.createplan;

/** Injects CreatePlanGoalTargetFragment (the fragment component its Hilt base casts to). */
public interface BankOptionFragmentComponent {
    void injectCreatePlanGoalTargetFragment(CreatePlanGoalTargetFragment fragment);
}
