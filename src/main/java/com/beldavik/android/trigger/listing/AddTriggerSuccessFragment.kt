package com.beldavik.android.trigger.listing

import androidx.fragment.app.Fragment
import com.beldavik.android.R

/** Shown once a trigger is connected (AddTriggerSummaryFragment's last step). */
class AddTriggerSuccessFragment : Fragment(R.layout.fragment_add_trigger_success)
