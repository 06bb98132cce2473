/*
 * Drives a top-up screen that takes an amount and a payment route (bank transfer or card) and
 * hands payment to web handlers. Navigation arguments seed the view model in onCreate.
 * onViewCreated binds the header, streams typed amounts into the view model and observes Paystack
 * results. observeViewModel subscribes to view-model streams that change visibility, button state,
 * progress and field errors, and sends navigation events through destination or an inline when.
 * All binding access must fall between onCreateView and onDestroyView; onResume recomputes button
 * state and rebinds the account-card click.
 */
package com.beldavik.android.user.other.addmoney

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.beldavik.android.R
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AddMoneyInvestmentFragment : Hilt_AddMoneyInvestmentFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws a
     * NullPointerException outside that window.
     */
    private var _binding: FragmentAddMoneyInvestmentBinding? = null
    private val binding: FragmentAddMoneyInvestmentBinding
        get() = _binding!!

    private val viewModel: AddMoneyViewModel by viewModels()
    private val args: AddMoneyFragmentArgs by navArgs()

    @Inject
    @Named(CHECKOUT_FINALISER)
    lateinit var finaliserHandler: WebHandler

    @Inject
    lateinit var headerFormatter: AvailableMoneyFormatter

    @Inject
    lateinit var beldaVikValuesProvider: BeldaVikValuesProvider

    @Inject
    @Named(PAYSTACK)
    lateinit var paystackHandler: WebHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeds the view model once per fragment instance, before any view observer in
        // onViewCreated attaches.
        viewModel.setInitialValues(args.stashDetail, args.nuban, args.investment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddMoneyInvestmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only a Success stash is used: its account number, available balance as currency and both
        // charges are copied into the view model, and any other state is ignored.
        viewModel.stash.observe(viewLifecycleOwner) { stash ->
            if (stash is Success) {
                viewModel.setStashNumberInput(stash.value.getStashAccountNumber())
                viewModel.setProviderCheckoutAmount(stash.value.availableBalance.toCurrency())
                viewModel.setPaystackProviderCharge(
                    stash.value.paystackCharge,
                    stash.value.beldaVikCharge
                )
            }
        }

        binding.availableMoneyTv.apply {
            text = headerFormatter.name.chopText { fitAt = MAX_CARD_NAME_LENGTH }
            setDrawableStart(headerFormatter.downloadLogo { placeholder = R.drawable.ic_cowry_logo })
            setTextColor(headerFormatter.textColor)
        }

        // checkNotNull throws if nuban is absent; navigateToAccountNumber then replaces this
        // listener with one that navigates on later taps.
        binding.addMoneyAccountCard.setOnClickListener {
            checkNotNull(args.nuban)
            navigateToAccountNumber(args.nuban, args.stashDetail)
        }

        binding.amountInputTil.requestFocus()

        // Waits 100 ms after the last keystroke, drops null and empty text, strips currency
        // formatting and passes the number to setPaystackCheckoutAmount; collection stops with the
        // view lifecycle.
        binding.amountInputEt.textChanges()
            .debounce(100L)
            .filterNotNullEmpty()
            .filter(CharSequence::isNotEmpty)
            .map(CharSequence::unformatCurrency)
            .onEach(viewModel::setPaystackCheckoutAmount)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Starting value only; it is replaced when beldaVikValues emits.
        binding.paystackAmountTv.sourceAmount = beldaVikValuesProvider.getMinimumPaystackAmount()

        // Success forwards its value to viewModel.next, a Failure opens an error dialog unless it
        // is a UserCancelledFailure, and any other result is ignored.
        paystackHandler.onResult()
            .observe(
                viewLifecycleOwner,
                Observer { result ->
                    when {
                        result is HandledResult.Success ->
                            viewModel.next(result.value)
                        result is HandledResult.Failure && result !is UserCancelledFailure ->
                            requireStandardDialog { showError(result.error) }
                    }
                }
            )
    }

    @SuppressLint("SetTextI18n")
    override fun observeViewModel(fragment: Boolean) {
        // Observed with the fragment as owner rather than viewLifecycleOwner, unlike the streams
        // below.
        viewModel.canTransact.observe(this) { ok ->
            binding.nextButton.isEnabled = ok
        }
        // Both providers enable the button; only CARD_PAYMENT swaps the account card for the
        // amount input.
        viewModel.topUpProvider.observe(viewLifecycleOwner) { provider ->
            when (provider) {
                TopUpProvider.BANK_TRANSFER -> {
                    enableNextButton()
                }
                TopUpProvider.CARD_PAYMENT -> {
                    enableNextButton()

                    binding.addMoneyAccountCard.visibility = View.GONE
                    binding.amountInputTil.visibility = View.VISIBLE
                    binding.paystackAmountTv.visibility = View.VISIBLE
                }
                else -> Unit
            }
        }
        // On the first event whose get() yields a value, this locks the button behind a spinner
        // and then removes every next observer for this view owner, so later events go unobserved.
        viewModel.next.observe(viewLifecycleOwner) { event ->
            event.get()?.let {
                val progressButton = binding.nextButton
                progressButton.disable()
                showButtonProgress(progressButton, "Loading…")
                viewModel.next.removeObservers(viewLifecycleOwner)
            }
        }
        viewModel.navigateOnce.observe(viewLifecycleOwner) { event ->
            event.get()?.let { action ->
                destination(action)
            }
        }

        // Unlike navigateOnce, which goes through destination, these actions are dispatched
        // inline.
        viewModel.navigateNonce.observe(viewLifecycleOwner) { event ->
            event.get()?.let { action ->
                when (action) {
                    CheckoutAction.BankTransfer ->
                        navigateToAccountNumber(
                            viewModel.nuban.value,
                            viewModel.stashDetail.value
                        )
                    CheckoutAction.CardTransaction ->
                        navigateToChooseFunds(
                            viewModel.beldaVikValues.value,
                            viewModel.startForStash.value
                        )
                    is CheckoutAction.LaunchPayment ->
                        launchPayment(action.payment)
                    is CheckoutAction.PaymentSucceeded ->
                        showSuccess(action.reference)
                }
            }
        }

        viewModel.messages.observe(viewLifecycleOwner) { message ->
            message.choose(
                onResource = ::showError,
                onString = ::showMessage
            )
        }
        // Trims the header to a length of width / 10, so a 400 px wide view gives 40. Assigning
        // the text fires another change, so the comparison stops reassigning once the text already
        // fits.
        binding.availableMoneyTv.textChanges()
            .filternot(CharSequence::isNullOrEmpty)
            .onEach {
                val editTextWidth = binding.availableMoneyTv.width / 10
                val current = binding.availableMoneyTv.text.toString()
                val chopped = current.chopText { fitAt = editTextWidth }
                if (chopped.toString() != current) binding.availableMoneyTv.text = chopped
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // An empty stash gets the same layout as card payment.
        viewModel.stashIsEmpty.observe(viewLifecycleOwner) { stashEmpty ->
            if (stashEmpty) {
                enableNextButton()
                binding.amountInputTil.visibility = View.VISIBLE
                binding.addMoneyAccountCard.visibility = View.GONE
                binding.paystackAmountTv.visibility = View.VISIBLE
            }
        }
        // minimumTopUp sets both the shown and the minimum amount. A positive value, such as 1000,
        // puts it through toCurrencyText into the error text, and zero or less clears the error.
        viewModel.beldaVikValues.observe(viewLifecycleOwner) { values ->
            binding.paystackAmountTv.sourceAmount = values.minimumTopUp
            binding.paystackAmountTv.minValue = values.minimumTopUp

            if (values.minimumTopUp > 0) {
                val difference = values.minimumTopUp
                binding.paystackAmountTv.error = "You can only add up to " +
                    "${difference.toCurrencyText()} at a time." +
                    " Any surplus will be added to the first selected investment."
            } else binding.paystackAmountTv.error = null
        }

        // With stashAmount 5000 and availableBalance 3000, the text asks for 2000 more, formatted
        // by toCurrencyText. This observer and the beldaVikValues observer write the same error
        // field, and the last one to fire wins.
        viewModel.insufficientPrompt.observe(viewLifecycleOwner) { prompt ->
            if (prompt.stashAmount > 0) {
                val difference =
                    prompt.stashAmount - prompt.availableBalance
                binding.paystackAmountTv.error = "You need at least " +
                    "${difference.toCurrencyText()} more."
            } else binding.paystackAmountTv.error = null
        }
    }

    override fun onDestroyView() {
        // Runs before _binding is nulled because hideProgress reads the binding.
        hideProgress(button = binding.nextButton)
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Sets button state from fixed BANK_TRANSFER values first. It then requests the stash
        // number and recomputes from live values, where `!!` throws if topUpProvider or
        // beldaVikValues is unset.
        viewModel.enableDisableNextButton(
            TopUpProvider.BANK_TRANSFER,
            BeldaVikValues(
                0.0,
                7.5,
                0.0,
                15_000.0,
                "",
                "",
                1_000.0,
                0,
                SavingsType.REGULAR,
                8,
                0.0,
                0.0
            )
        )
        viewModel.getStashNumber(viewModel.currentStash.value.getStashAccountNumber())
        viewModel.enableDisableNextButton(
            viewModel.topUpProvider.value!!,
            viewModel.beldaVikValues.value!!
        )

        // Throws if nuban is absent; otherwise it rebinds the account-card click on every resume.
        checkNotNull(args.nuban)
        navigateToAccountNumber(args.nuban, args.stashDetail)
    }

    @SuppressLint("SetTextI18n")
    private fun navigateToAccountNumber(
        nuban: VirtualAccountArgs?,
        stash: Stash?
    ) {
        binding.addMoneyAccountCard.setOnClickListener {
            findNavController().navigateSafely(
                AddMoneyFragmentDirections.actionAddMoneyFragmentToAddMoneyAccountNumberFragment(
                    nuban.requireNotNull(),
                    stash.requireNotNull(),
                    51008
                )
            )
        }

    }

    private fun navigateToChooseFunds(
        beldaVikValues: BeldaVikValues?,
        startForStash: Boolean
    ) {
        val checkedId = binding.addMoneyRg.checkedRadioButtonId
        when (checkedId) {
            R.id.paystack_rb -> reTriggerPaystackPayment()
        }
        binding.paystackAmountTv.setOnClickListener {
            navigateToAccountNumber(
                binding.paystackAmountTv.getEnteredText().replace(",", ".").toDouble(),
                startForStash
            )
        }
    }

    /**
     * checkNotNull throws if no stash is loaded when this is called.
     */
    private fun reTriggerPaystackPayment() {
        checkNotNull(viewModel.stash.value)
        // observe the stash once the next button is tapped
        binding.nextButton.run {
            setOnClickListener {
                // The flag is local to each tap, so each tap's observer acts on only one emission.
                // It stores the stash number, locks the button and re-posts the stash after 5 s.
                var handled = false
                viewModel.stash.observePostSuspend(viewLifecycleOwner) { stash ->
                    if (!handled) {
                        handled = true
                        viewModel.stashNumber = stash.getStashAccountNumber()
                        binding.nextButton.run {
                            disable()
                            showButtonProgress(button = this, text = "Loading")
                        }
                        delayedPost(5_000L)
                    }
                }
            }
        }
    }

    /**
     * The inverse of filter: a value is emitted only when the predicate is false.
     */
    private fun Flow<CharSequence?>.filternot(predicate: (CharSequence?) -> Boolean): Flow<CharSequence?> {
        return transform { value ->
            if (!predicate.invoke(value)) emit(value)
        }
    }

    // re-posts the current stash after the given delay
    private fun delayedPost(delayMillis: Long) {
        // Runs in the fragment's lifecycleScope, not the view's, so it outlives a destroyed view
        // until the fragment is destroyed.
        lifecycleScope.launch {
            delay(delayMillis)
            viewModel.stash.postValue(viewModel.stash.value)
        }
    }

    /**
     * Swaps the button text for a white spinner with the given label.
     */
    private fun showButtonProgress(button: TextView, text: String) {
        button.showProgress {
            buttonText = text
            progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
        }
    }

    /**
     * Overload that navigates right away, converting the amount with toMoneyDouble, and returns
     * whatever navigateSafely returns.
     */
    private fun navigateToAccountNumber(
        amount: Double,
        startForStash: Boolean
    ): ((reference: String) -> Unit)? =
        findNavController().navigateSafely(
            AddMoneyFragmentDirections
                .actionAddMoneyFragmentToAddMoneyAccountNumberFragment(
                    amount.toMoneyDouble()
                )
        )

    private fun hideProgress(button: TextView) {
        // Restores the continue label and re-enables the button that showButtonProgress disabled.
        button.hideProgress(R.string.text_continue)
        button.isEnabled = true
    }

    /**
     * crossinline is required because launchPayment is called inside the observer lambda. Topup
     * messages show success, DebitCard messages launch their web payment, and a null result from
     * observeEvents throws UnsupportedOperationException.
     */
    private inline fun observeCheckoutMessages(
        fragment: Fragment,
        once: Boolean,
        crossinline launchPayment: (WebPayment) -> Unit
    ) {
        val observeCheckoutMessages = viewModel.observeCheckoutMessages(fragment, once)
        val observers = observeCheckoutMessages.observeEvents(fragment) { message ->
            when (message) {
                is CheckoutMessage.Topup ->
                    showSuccess(message)
                is CheckoutMessage.DebitCard ->
                    launchPayment(message.webPayment)
            }
        }

        if (observers == null) throw UnsupportedOperationException()
    }

    private fun destination(value: Any) {

        // A value that is not a CheckoutAction casts to null and is ignored.
        when (val action = value as? CheckoutAction) {

            null -> {}

            // Arms the account-card navigation, shows progress on Next and sorts savings products.
            CheckoutAction.BankTransfer -> {
                navigateToAccountNumber(
                    viewModel.nuban.value,
                    viewModel.stashDetail.value
                )
                showButtonProgress(binding.nextButton, "Loading…")
                sortSavingsProducts()
            }

            CheckoutAction.CardTransaction -> {
                navigateToChooseFunds(
                    viewModel.beldaVikValues.value,
                    viewModel.startForStash.value
                )
                addStash(
                    value = viewModel.stash.value
                )
                // Skipped while beldaVikValues is still null, whereas the topUpProvider `!!`
                // throws if unset.
                viewModel.beldaVikValues.value?.let { values ->
                    enableDisableNextButton(
                        viewModel.topUpProvider.value!!,
                        values
                    )
                }
            }

            // Registers the one-shot message observer with finaliserHandler first, then asks the
            // view model to launch with CardTransaction.
            CheckoutAction.StartPayment -> {
                observeCheckoutMessages(this, once = true) { payment ->
                    launchPayment(
                        payment = payment,
                        finalizer = finaliserHandler,
                        provider = fetchStashDetails()
                    )
                }
                viewModel.launchPayment(CheckoutAction.CardTransaction)
            }

            is HideProgress -> {
                // Same as StartPayment but with paystackHandler. It then recomputes the button,
                // where `!!` throws if either value is unset, and clears the spinner.
                observeCheckoutMessages(this, once = true) { payment ->
                    launchPayment(
                        payment = payment,
                        finalizer = paystackHandler,
                        provider = fetchStashDetails()
                    )
                }
                enableDisableNextButton(
                    viewModel.topUpProvider.value!!,
                    viewModel.beldaVikValues.value!!
                )
                hideProgress(button = binding.nextButton)
            }
            is CheckoutAction.PaymentSucceeded ->
                showSuccess(action.transactionSource)
            is CheckoutAction.LaunchPayment ->
                launchPayment(action.payment)
        }
    }

    /**
     * Marker type that destination matches with `is`.
     */
    interface HideProgress
}
