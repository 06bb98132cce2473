/*
 * Lets the user type a transfer recipient's email, phone number or username, looks it up through
 * the activity-scoped view model on every edit, and shows the matched person's name and avatar.
 * Each edit detaches the shared observer from the previous lookup LiveData before attaching it to
 * the new one, so only the newest lookup updates the screen. A match for someone other than the
 * signed-in user copies their details into the view model, and Continue navigates only once
 * viewModel.email is non-empty.
 */
package com.beldavik.android.stash.transfer

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import app.util.AppHelper as AppUtils
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import app.util.UserSessionHelper as CustomDataSource
import app.format.capitalizeWords as capitalize
import app.util.hideView as disable
import app.util.setViewAlpha as enable
import app.util.navigateSafely
import app.format.loadImage
import app.util.showNoInternetSheet as showBankingDialogPicker
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentNewCowrywiseUserOptionBinding
import javax.inject.Inject
import responses.InviteInfo
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess

@AndroidEntryPoint
class NewBeldavikUserOptionFragment :
    Hilt_NewBeldavikUserOptionFragment(R.layout.fragment_new_beldavik_user_option) {
    private var _binding: FragmentNewCowrywiseUserOptionBinding? = null
    /**
     * Throws if read before onViewCreated binds the view or after onDestroyView clears it.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so the recipient fields set here outlive this fragment's view.
     */
    private val viewModel by activityViewModels<TransferToUserViewModel>()

    /**
     * Holds the LiveData of the latest lookup so its observer can be removed when the next edit
     * starts a new one.
     */
    private var lookupResult: LiveData<Resource<InviteInfo>>? = null
    /**
     * One fixed instance, so removeObserver detaches exactly the observer that was added.
     */
    private val observer = Observer<Resource<InviteInfo>> { onLookupChanged(it) }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentNewCowrywiseUserOptionBinding.bind(view)
        // Starts disabled; only setLoading(false) re-enables it, after a lookup result arrives.
        binding.continueBtn.disable()

        binding.recipientEmail.requestFocus()
        binding.recipientEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {

                // Blank input starts no lookup and leaves the previous result on screen.
                if (s.isNullOrBlank()) return
                binding.recipientName.visibility = View.INVISIBLE
                binding.recipientAvatar.visibility = View.INVISIBLE
                binding.recipientEmailLayout.error = null

                binding.continueBtn.disable()
                // Without this, an older, slower lookup could still overwrite the result for the
                // newest text.
                lookupResult?.removeObserver(observer)

                val value = s.toString().trim()

                // Order matters: email is tested first, then phone. For example, "@ada" fails both
                // tests and becomes lookupUsername("ada").
                lookupResult = when {
                    AppUtils.isValidEmail(value) -> viewModel.lookupEmail(value)
                    AppUtils.isValidPhoneNumber(value) -> viewModel.lookupPhoneNumber(value)
                    // Anything else is treated as a username, without a leading @
                    else -> viewModel.lookupUsername(value.removePrefix("@"))
                }

                // Tied to viewLifecycleOwner, so delivery stops when the view is destroyed.
                lookupResult?.observe(viewLifecycleOwner, observer)
            }
        })

        binding.continueBtn.setOnClickListener(::onContinueClicked)
    }

    private fun onContinueClicked(view: View) {
        // Tapping does nothing until a successful match has set email.
        if (viewModel.email.isNotEmpty()) findNavController()
            .navigateSafely(R.id.action_newBeldavikUserOptionFragment_to_transferToUserFragment)
    }

    private fun onLookupChanged(resource: Resource<InviteInfo>) {
        when (resource) {
            is LoadingState -> setLoading(true)
            is ResourceSuccess -> {
                setLoading(false)
                // Asserted non-null, so a success state with no data throws here.
                val data = resource.data!!
                // Only status "1" shows a recipient; any other status shows the server's message
                // as the error.
                val message = if (data.status == "1") {
                    // Comparing against the signed-in session's email is what blocks transfers to
                    // oneself.
                    if (data.email != customDataSource.email) {
                        binding.recipientAvatar.loadImage(
                            data.avatar
                        )
                        binding.recipientName.text = "${data.firstName} ${data.lastName}"

                        binding.recipientName.visibility = View.VISIBLE
                        binding.recipientAvatar.visibility = View.VISIBLE
                        binding.recipientEmailLayout.error = null
                        viewModel.firstName = data.firstName!!.capitalize()
                        viewModel.lastName = data.lastName!!.capitalize()
                        viewModel.email = data.email!!
                        viewModel.username = data.username!!
                        viewModel.avatar = data.avatar
                        // Returning skips showError, so the button stays enabled as
                        // setLoading(false) left it.
                        return
                    }
                    "Hey, You can't send money to yourself."
                } else {
                    data.message
                }
                showError(message)
            }
            is ResourceEmpty -> {
                setLoading(false)
                binding.continueBtn.disable()
                // Stops the spinner and keeps Continue disabled while the sheet is shown on the
                // child fragment manager.
                childFragmentManager.showBankingDialogPicker()
            }
            is ErrorState -> {
                setLoading(false)
                // Falls back to the generic string when the error carries no message.
                val message = resource.message ?: getString(R.string.error_unknown)
                showError(message)
            }
        }
    }

    private fun showError(message: String) {
        // The message appears both as the field's error and in the name text, although the name
        // view stays hidden.
        binding.recipientEmailLayout.error = message
        binding.recipientName.text = message
        binding.continueBtn.disable()
    }

    /**
     * True shows a "Verifying User..." spinner and disables the button. False restores the
     * "CONTINUE" label and hides the recipient views, which the success path then shows again.
     */
    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.continueBtn.showProgress {
                buttonText = "Verifying User..."
                progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
            }.also {
                binding.continueBtn.disable()
            }
        } else {
            binding.continueBtn.enable()
            binding.continueBtn.hideProgress("CONTINUE")
            binding.recipientName.visibility = View.INVISIBLE
            binding.recipientAvatar.visibility = View.INVISIBLE
        }
    }
}
