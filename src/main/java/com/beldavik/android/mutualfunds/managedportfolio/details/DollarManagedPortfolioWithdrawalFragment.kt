/*
 * Shows a Compose withdrawal screen for a dollar managed portfolio, backed by a view model shared
 * across the activity. The composable collects the portfolio name, code, status message and
 * loading flows, plus the investment LiveData, and passes them to WithdrawalForScreen along with a
 * minimum amount read from remote config. The second callback logs an analytics event and then
 * observes getPortfolioDetails for the current code, storing each emitted Resource in local state.
 * A LaunchedEffect keyed on that state shows a success dialog, an error snackbar or the
 * empty-state sheet.
 */
package com.beldavik.android.mutualfunds.managedportfolio.details

import al.SFUTheme
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import com.beldavik.android.user.other.InfoDialogFragment
import com.beldavik.android.user.other.base.BaseFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import f6.composeContent
import portfolio.ManagedPortfolioDetailsViewModel
import com.beldavik.android.R.drawable as DrawableIds
import com.beldavik.android.R.string as StringIds
import com.google.gson.reflect.TypeToken as TypeReference
import resource.DialogState as EmptyResource
import resource.ErrorState as ErrorResource
import resource.LoadingState as LoadingResource
import resource.Resource
import resource.DataResource as SuccessResource
import vm.InvestmentType
import app.util.showNoInternetSheet as showEmptyDialog
import app.util.showErrorSnackbar as showError

class DollarManagedPortfolioWithdrawalFragment : BaseFragment(0) {
  private val viewModelLazy =
          activityViewModels<ManagedPortfolioDetailsViewModel>()
  /**
   * Lazy, so remote config is first read when the composable first uses minimumAmount rather than
   * at construction, and the result is kept for the fragment's lifetime.
   */
  private val minimumAmountLazy = lazy { readMinimumAmount() }

  /**
   * Activity-scoped, so values such as resultMessage are shared with other fragments of the same
   * activity.
   */
  private val viewModel: ManagedPortfolioDetailsViewModel by viewModelLazy
  private val minimumAmount: Double by minimumAmountLazy

  override fun onCreateView(
          inflater: LayoutInflater,
          container: ViewGroup?,
          savedInstanceState: Bundle?,
  ): View {
    return composeContent { BuildScreen() }
  }

  @Composable
  private fun BuildScreen() {
    SFUTheme { BuildContent() }
  }

  @Composable
  private fun BuildContent() {
    val portfolioName by viewModel.portfolioName.collectAsStateWithLifecycle()
    val investmentResult by viewModel.investmentResult.observeAsState()
    val portfolioCode by viewModel.portfolioCode.collectAsStateWithLifecycle()
    val statusMessage by viewModel.statusMessage.collectAsStateWithLifecycle()
    val loading by viewModel.loading.collectAsStateWithLifecycle()
    // Null until the callback's observer emits, and remembered only while this composition lives.
    // A LoadingResource here becomes the boolean flag passed to the screen.
    var resultState by remember { mutableStateOf<Resource<*>?>(null) }
    // Keyed on Unit, so this runs once on entering composition. If investmentResult has not
    // arrived by then, it sends an empty name and a null value.
    LaunchedEffect(Unit) {
      analytics.trackWithdrawalScreen(
              portfolioId = viewModel.portfolioId,
              portfolioName = investmentResult?.data?.name.orEmpty(),
              portfolioValue = investmentResult?.data?.holdings?.currentValue,
      )
    }

    // Re-runs only when resultState changes, so each distinct resource is handled once.
    LaunchedEffect(resultState) {
      when (val result = resultState) {
        is SuccessResource<*> -> {
          viewModel.resetState()
          // Both buttons navigate up, so either choice leaves this screen.
          InfoDialogFragment.show(
                  parentFragmentManager,
                  DrawableIds.successIcon,
                  getString(StringIds.successTitle),
                  viewModel.resultMessage,
                  getString(StringIds.successButtonText),
                  secondaryListener = InfoDialogFragment.ButtonListener { findNavController().navigateUp() },
                  primaryListener = InfoDialogFragment.ButtonListener { findNavController().navigateUp() },
          )
        }
        is ErrorResource -> showError(result.message)
        is EmptyResource -> childFragmentManager.showEmptyDialog()

        else -> Unit
      }
    }

    Surface {
      WithdrawalForScreen(
              investmentResult?.data?.id,
              portfolioName,
              statusMessage,
              portfolioCode,
              minimumAmount,
              loading,
              resultState is LoadingResource,
              { viewModel.updateAmount(it) },
              {
                analytics.trackPortfolioRefresh(
                        viewModel.portfolioId,
                        false,
                        investmentResult?.data?.name.orEmpty(),
                        investmentResult?.data?.holdings?.currentValue,
                        false,
                )
                // Copied into a local so the null check can smart-cast, which a delegated state
                // property does not allow. With a null code the call is skipped.
                val currentPortfolioCode = portfolioCode
                if (currentPortfolioCode != null) {
                  // Each invocation registers another observer tied to the view lifecycle.
                  viewModel.getPortfolioDetails(currentPortfolioCode).observe(viewLifecycleOwner) {
                          result -> resultState = result
                  }
                }
              },
      )
    }
  }

  // Remote config holds a JSON map of minimum amounts keyed by investment type.
  private fun readMinimumAmount(): Double {
    val json = FirebaseRemoteConfig.getInstance().getString("minimum_amount")
    val values: Map<String, Double> =
            try {
              val type = object : TypeReference<Map<String, Double>>() {}.type
              // A null parse result becomes an empty map, and malformed JSON throws and is logged
              // below, so both cases fall through to the default.
              Gson().fromJson<Map<String, Double>>(json, type) ?: emptyMap()
            } catch (exception: Exception) {
              timber.log.Timber.e(exception)
              emptyMap()
            }
    // The lookup key is the investment type's key plus "_withdrawal". A missing entry yields 0.0.
    return values[InvestmentType.DOLLAR_MANAGED_PORTFOLIO.key + "_withdrawal"] ?: 0.0
  }
}
