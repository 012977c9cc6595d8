/*
 * Shows a dialog that creates or edits a remote, packing its four buttons and active checkbox into
 * one number. When an existing remote is passed in navigation arguments, its fields and value bits
 * prefill the form. The button toggles keep each bit as the button background's drawable level.
 * Submitting opens a confirm dialog whose onMessage callback reads the form, encodes the value and
 * saves on the IO dispatcher. The view model's isSaved flag then closes the dialog.
 */
package app.elrato.security.remote

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.elrato.security.R
import app.elrato.security.utils.G
import app.elrato.security.utils.getDeviceId
import app.binding.FragmentAddEditRemoteDialogBinding
import di.clearDialogBackground
import di.getTrimmedText
import di.hideKeyboard
import di.runDelayed
import di.setDialogWidthFraction
import di.showKeyboard
import di.toPaddedBinary
import app.ui.dialog.ConfirmDialogFragment
import app.ui.dialog.DialogCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import remote.data.AddEditRemoteDialogFragmentArgs
import remote.data.AddEditRemoteDialogFragmentBase
import remote.data.saveRemote

class AddEditRemoteDialogFragment : AddEditRemoteDialogFragmentBase(R.layout.fragment_add_edit_remote_dialog), View.OnClickListener, DialogCallback {
    /**
     * Set in onViewCreated and cleared in onDestroyView, so binding may only be read while the
     * view exists.
     */
    private var _binding: FragmentAddEditRemoteDialogBinding? = null
    private val binding get() = _binding!!

    private val viewModel by viewModels<AddEditRemoteDialogViewModel>()
    private val args by navArgs<AddEditRemoteDialogFragmentArgs>()
    private var confirmDialog: ConfirmDialogFragment? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FragmentAddEditRemoteDialogBinding.bind(view)
        clearDialogBackground()

        binding.btnCancelRemote.setOnClickListener(this)
        binding.btnSubmitRemote.setOnClickListener(this)
        args.remote?.run {
            binding.edtTitleRemote.setText(title)
            binding.edtMobileRemote.setText(mobile)
            // Five binary digits: lock, unlock, speaker off, car, active
            val values = value?.let { it.toPaddedBinary(5).toCharArray() }!!
            binding.chbActiveRemote.isChecked = values[4] == '1'
            // Each digit becomes both the icon level and the background level. Later reads take
            // the background level as the source of truth.
            binding.btnCar.setImageLevel(values[3].toString().toInt())
            binding.btnCar.background.setLevel(values[3].toString().toInt())
            binding.btnSpeakerOff.setImageLevel(values[2].toString().toInt())
            binding.btnSpeakerOff.background.setLevel(values[2].toString().toInt())
            binding.btnUnlock.setImageLevel(values[1].toString().toInt())
            binding.btnUnlock.background.setLevel(values[1].toString().toInt())
            binding.btnLock.setImageLevel(values[0].toString().toInt())
            binding.btnLock.background.setLevel(values[0].toString().toInt())
        }
        binding.btnLock.setOnClickListener(this)
        binding.btnUnlock.setOnClickListener(this)
        binding.btnSpeakerOff.setOnClickListener(this)
        binding.btnCar.setOnClickListener(this)
        // Closing waits for the save result instead of happening on submit, so a save that never
        // reports true leaves the dialog open.
        viewModel.isSaved.observe(viewLifecycleOwner) {
            if (it) {
                binding.edtTitleRemote.hideKeyboard()
                dismiss()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnCancelRemote -> {
                binding.edtTitleRemote.hideKeyboard()
                dismiss()
            }

            R.id.btnCar, R.id.btnLock, R.id.btnUnlock, R.id.btnSpeakerOff -> {
                (v as ImageButton).run {
                    // The new icon level is computed from the background level before the
                    // background flips. Both end up at the same 0 or 1.
                    this.setImageLevel(if (this.background.level == 1) 0 else 1)
                    this.background.setLevel(if (this.background.level == 1) 0 else 1)
                }
            }

            R.id.btnSubmitRemote -> {
                // The click is ignored when this check returns false, so no confirm dialog opens.
                if (!G.checkWaitElapsed(false)) return

                ConfirmDialogFragment().apply {
                    arguments = Bundle().apply {
                        putString("CONFIRM_TYPE", "REMOTE")
                        putString("CONFIRM_TITLE", null)
                    }
                    // A reference to the confirm dialog is kept, and this fragment registers as
                    // its listener so onMessage runs when it reports back.
                    confirmDialog = this
                }.also {
                    it.setListener(this)
                    it.show(parentFragmentManager, "")
                }
            }
        }
    }

    override fun onMessage(message: String) {
        // The form is read when the confirmation arrives, not when submit was pressed.
        val title = binding.edtTitleRemote.getTrimmedText()
        val mobile = binding.edtMobileRemote.getTrimmedText()
        val activeDigit = if (binding.chbActiveRemote.isChecked) "1" else "0"
        val carDigit = binding.btnCar.background.level.toString()
        val speakerOffDigit = binding.btnSpeakerOff.background.level.toString()
        val unlockDigit = binding.btnUnlock.background.level.toString()
        val lockDigit = binding.btnLock.background.level.toString()

        // The digits are joined in the same order they are read in onViewCreated and parsed as
        // base 2. For example, "10101" becomes 21 and is stored as the string "21".
        val value = (lockDigit + unlockDigit + speakerOffDigit + carDigit + activeDigit)
            .toInt(2).toString()
        val remote = Remote(G.getDeviceId(), null, title, mobile, value)
        // When editing, copying the original id and name makes the save target the existing
        // remote. A new remote keeps id and name null.
        args.remote?.let {
            remote.id = it.id
            remote.name = it.name
        }
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.saveRemote(remote)
        }
    }

    override fun onDismiss() {}

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        setDialogWidthFraction()
        runDelayed {
            // The safe calls cover the delayed action running after onDestroyView has cleared the
            // binding.
            _binding?.edtTitleRemote?.showKeyboard()
        }
    }
}
