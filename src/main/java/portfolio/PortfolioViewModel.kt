package portfolio

import androidx.lifecycle.ViewModel

class PortfolioViewModel : ViewModel()
