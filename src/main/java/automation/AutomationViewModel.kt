package automation

import androidx.lifecycle.ViewModel

/** The buy screen's second view model; the buy flow calls none of its members. */
class AutomationViewModel : ViewModel()
