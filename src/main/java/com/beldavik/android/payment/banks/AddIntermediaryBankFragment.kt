/*
 * Collects intermediary bank details in a form and, once they pass validation, writes the trimmed
 * values into a BankViewModel shared with the host activity before navigating to the next
 * destination. The view binding exists only between onViewCreated and onDestroyView, and every
 * access goes through requireBinding. Continue runs validateInputs first and only then pushes the
 * values and navigates. Each field has a watcher that clears its error as soon as the user edits
 * that field, so an error stays visible until that field changes.
 */
package com.beldavik.android.payment.banks

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import bankaccount.BankViewModel
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.beldavik.android.R.layout as Layouts
import com.beldavik.android.R.id as NavDestinations
import ug.FragmentAddIntermediaryBankBinding
import common.ViewUtils
import app.util.EdgeToEdgeUtils

/**
 * The layout id is passed to the generated Hilt base constructor so Fragment inflates it, and
 * onViewCreated only binds the already inflated view.
 */
@AndroidEntryPoint(Fragment::class)
class AddIntermediaryBankFragment : Hilt_AddIntermediaryBankFragment(Layouts.fragment_add_intermediary_bank) {
    /**
     * Null before onViewCreated and after onDestroyView, so it never holds a destroyed view
     * hierarchy.
     */
    private var binding: FragmentAddIntermediaryBankBinding? = null

    /**
     * Throws a NullPointerException if used outside the view's lifetime, such as from a callback
     * that runs after onDestroyView.
     */
    private val requireBinding get() = binding!!

    /**
     * Scoped to the activity, so the values set here outlive this fragment and are visible after
     * navigation.
     */
    private val viewModel: BankViewModel by activityViewModels()

    /**
     * The view model receives nothing unless every check passes, and each value is trimmed exactly
     * as validateInputs trimmed it, so what is stored is what was validated.
     */
    private fun onContinueClicked(v: View) {
        if (validateInputs()) {
            viewModel.setIntermediaryBankName(requireBinding.bankNameInput.text.toString().trim())
            viewModel.setIntermediaryBankAddress(requireBinding.bankAddressInput.text.toString().trim())
            viewModel.setIntermediaryBankAbaNumber(requireBinding.bankAbaNumberInput.text.toString().trim())
            viewModel.setIntermediaryBankAccountNumber(requireBinding.accountNumberInput.text.toString().trim())
            viewModel.setIntermediaryBankSwiftCode(requireBinding.swiftCodeInput.text.toString().trim())

            val navHost = findNavController()

            // Navigation happens only after all five setters have run, so the next destination
            // sees the complete set of values.
            ViewUtils.navigate(navHost, NavDestinations.afterIntermediaryBank)
        }
    }

    /**
     * The checks run in a fixed order: swift code, name, address, ABA, then account number. The
     * first failure sets one error and returns, so only one field is flagged per tap. Only trimmed
     * length is checked, never the character content.
     */
    private fun validateInputs(): Boolean {
        // Swift code
        if (requireBinding.swiftCodeInput.text.toString().trim().isEmpty()) {
            requireBinding.intermediaryBankSwiftCodeTextInputLayout.error = "Please enter a valid intermediary bank swift code"
            return false
        }

        // Bank Name
        if (requireBinding.bankNameInput.text.toString().trim().isEmpty()) {
            requireBinding.intermediaryBankNameTextInputLayout.error = "Please enter a valid intermediary bank name"
            return false
        }

        // Bank Address
        if (requireBinding.bankAddressInput.text.toString().trim().isEmpty()) {
            requireBinding.intermediaryBankAddressTextInputLayout.error = "Please enter a valid intermediary bank address"
            return false
        }

        // Bank ABA
        if (requireBinding.bankAbaNumberInput.text.toString().trim().length < 6) {
            // The accepted ABA length is 6 to 9 trimmed characters. For example, "12345" fails
            // here, "123456" passes, and "1234567890" fails the next check.
            requireBinding.intermediaryBankAbaNumberTextInputLayout.error = "Intermediary ABA No. must be more than 5 characters"
            return false
        }

        if (requireBinding.bankAbaNumberInput.text.toString().trim().length > 9) {
            requireBinding.intermediaryBankAbaNumberTextInputLayout.error = "Intermediary ABA No. must be less than 10 characters"
            return false
        }

        // Bank account number
        if (requireBinding.accountNumberInput.text.toString().trim().length < 8) {
            // The account number has a minimum of 8 characters and no upper limit.
            requireBinding.intermediaryBankAccountNumberTextInputLayout.error = "Intermediary account number must be at least 8 characters"
            return false
        }

        return true
    }


    override fun onDestroyView() {
        // The binding is cleared before super so a fragment kept on the back stack does not hold
        // on to its old views.
        binding = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentAddIntermediaryBankBinding.bind(view)

        // The button is registered with the progress-button library, and its text changes are
        // animated.
        bindProgressButton(requireBinding.continueBtn)
        requireBinding.continueBtn.attachTextChangeAnimator()

        // Real-time error handling
        requireBinding.bankNameInput.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            // Any edit clears this field's error. Validation itself runs again only when Continue
            // is tapped.
            override fun afterTextChanged(p0: Editable?) {
                requireBinding.intermediaryBankNameTextInputLayout.error = null
            }
        })

        // Real-time error handling
        requireBinding.bankAddressInput.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun afterTextChanged(p0: Editable?) {
                requireBinding.intermediaryBankAddressTextInputLayout.error = null
            }
        })

        // Real-time error handling
        requireBinding.bankAbaNumberInput.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun afterTextChanged(p0: Editable?) {
                requireBinding.intermediaryBankAbaNumberTextInputLayout.error = null
            }
        })

        // Real-time error handling
        requireBinding.swiftCodeInput.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun afterTextChanged(p0: Editable?) {
                requireBinding.intermediaryBankSwiftCodeTextInputLayout.error = null
            }
        })

        // Real-time error handling
        requireBinding.accountNumberInput.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun afterTextChanged(p0: Editable?) {
                requireBinding.intermediaryBankAccountNumberTextInputLayout.error = null
            }
        })

        // The method reference matches the single-argument View.OnClickListener signature.
        requireBinding.continueBtn.setOnClickListener(::onContinueClicked)

        // The whole root view is adjusted for edge-to-edge display.
        EdgeToEdgeUtils.adjustViewForEdgeToEdge(requireBinding.root)
    }
}
