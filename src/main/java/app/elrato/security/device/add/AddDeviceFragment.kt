/*
 * Drives the screen that adds a new device or edits the one passed in the navigation arguments.
 * When a device is passed, the form, title, button text and selected icon are filled from it. The
 * view model supplies the SIM list for the spinner and reports the save result, which shows a
 * toast and navigates back on success. On save, a Device is built from the form, fields the form
 * lacks are copied from the original, and a change to SIM number, SIM id or password may stop the
 * save before viewModel.saveDevice runs on the IO dispatcher.
 */
package app.elrato.security.device.add

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.elrato.security.R
import app.elrato.security.device.Device
import app.elrato.security.utils.G
import base.AddDeviceFragmentArgs
import base.BaseFragment
import binding.FragmentAddDeviceBinding
import common.Status
import di.dpToPx
import di.getMainActivity
import di.getTrimmedText
import di.showToast
import adddevice.saveDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddDeviceFragment : BaseFragment(R.layout.fragment_add_device), View.OnClickListener {
    private var _binding: FragmentAddDeviceBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private val viewModel: AddDeviceViewModel by viewModels()
    private val args: AddDeviceFragmentArgs by navArgs()
    /**
     * Set while the icon buttons are built; onClick reads its tag as the device type and deselects
     * it when another icon is tapped.
     */
    private lateinit var lastSelectedIcon: View

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment holds no views after they are destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FragmentAddDeviceBinding.bind(view)

        binding.btnAddDevice.setOnClickListener(this)
        binding.btnEditDevice.setOnClickListener(this)
        getMainActivity().setToolbarTitle(getString(R.string.add_device))

        // A non-null device means edit mode, so this title replaces the one set just above.
        args.device?.let {
            getMainActivity().setToolbarTitle(getString(R.string.edit_device))
            binding.edtNameDevice.setText(it.name)
            binding.edtPassDevice.setText(it.password)
            binding.edtSimNumber.setText(it.simNumber)
            binding.chbSavePassDevice.isChecked = it.isSavePassword
            binding.btnAddDevice.setText(getString(R.string.update))
        }

        viewModel.insertResult.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                Status.SUCCESS -> {
                    // A null device argument means the device was added rather than updated, which
                    // picks the message.
                    showToast(getString(if (args.device == null) R.string.device_is_added else R.string.device_updated))
                    findNavController().navigateUp()
                }

                Status.ERROR -> showToast(result.message)
                Status.LOADING -> {}
                else -> {}
            }
        }

        viewModel.phoneSims.observe(viewLifecycleOwner) { result ->
            val adapter = ArrayAdapter(requireContext(), R.layout.layout_spinner, result)
            binding.spinnerSimTypeDevice.adapter = adapter
            // -1 when adding, so no SIM matches, indexOfFirst gives -1 and the spinner starts at
            // index 0.
            val selectedSubscriptionId = args.device?.simId ?: -1
            // Falls back to the first entry when the saved SIM is not present
            val index = result.indexOfFirst { it.subscriptionId == selectedSubscriptionId }.coerceAtLeast(0)
            binding.spinnerSimTypeDevice.setSelection(index)
        }

        val items = arrayListOf(
            DeviceIcon(1, "1", R.drawable.ic_home),
            DeviceIcon(2, "2", R.drawable.ic_shop),
            DeviceIcon(3, "3", R.drawable.ic_office),
            DeviceIcon(4, "4", R.drawable.ic_tree)
        )

        items.forEachIndexed { index, item ->
            val button = ImageButton(requireContext())
            button.setImageResource(item.icon)
            button.elevation = dpToPx(2f).toFloat()
            button.setBackgroundResource(R.drawable.bg_icon_selector)

            // Zero width with weight 1 splits the container width equally among the four buttons.
            val params = LinearLayout.LayoutParams(
                0, dpToPx(56f), 1f
            )
            // Index 0 gets end 2dp, indexes 1 and 2 get end 16dp, and index 3 gets start 2dp and
            // end 16dp.
            val startMargin = if (index == 3) dpToPx(2f) else 0
            val topMargin = dpToPx(8f)
            val endMargin = if (index == 0) dpToPx(2f) else dpToPx(16f)
            val bottomMargin = dpToPx(8f)
            params.setMargins(startMargin, topMargin, endMargin, bottomMargin)
            button.layoutParams = params

            // onClick compares this tag, and parses it to an Int as the device type.
            button.tag = item.tag
            button.setOnClickListener(this)
            binding.containerIcons.addView(button)
            if (args.device == null) {
                if (index == 0) {
                    lastSelectedIcon = button
                    lastSelectedIcon.isSelected = true
                }
            }
            // Selects the button whose tag matches the device type as text, e.g. type 3 matches
            // tag "3", the office icon.
            args.device?.let {
                if (it.type.toString() == button.tag) {
                    lastSelectedIcon = button
                    lastSelectedIcon.isSelected = true
                }
            }
        }
    }

    override fun onClick(view: View?) {
        when {
            view?.id == R.id.btnAddDevice -> {
                // The spinner yields subscription id 0 when no SIM item is selected.
                val device = Device(
                    binding.edtNameDevice.getTrimmedText(),
                    binding.edtSimNumber.getTrimmedText(),
                    lastSelectedIcon.tag.toString().toInt(),
                    binding.edtPassDevice.getTrimmedText(),
                    binding.chbSavePassDevice.isChecked,
                    (binding.spinnerSimTypeDevice.selectedItem as PhoneSim?)?.subscriptionId ?: 0
                )

                // Copies fields not on the form, so the update keeps the stored id and hardware
                // details.
                args.device?.let {
                    device.id = it.id
                    device.model = it.model
                    device.serial = it.serial
                    device.firmware = it.firmware
                    device.IMEI = it.IMEI
                    device.adminType = it.adminType
                    device.controlledBy = it.controlledBy
                    device.isEnable = it.isEnable
                    device.activeType = it.activeType
                    device.remoteReportEnable = it.remoteReportEnable
                }

                // When adding, each value is compared with null, so these flags are true unless
                // the new device's value is also null.
                val simDataChanged = args.device?.simNumber != device.simNumber
                val simIdChanged = args.device?.simId != device.simId
                val passChanged = args.device?.password != device.password
                val simChanged = (simDataChanged || simIdChanged || passChanged)

                if (simChanged) {
                    // Nothing is saved unless checkWaitElapsed returns true.
                    if (!G.checkWaitElapsed(true))
                        return
                }
                // The save runs in viewModelScope, not tied to this view; its outcome arrives
                // through the insertResult observer.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.saveDevice(device, simChanged)
                }
            }

            view?.id == R.id.btnEditDevice -> {
                // Leaves without saving.
                findNavController().navigateUp()
            }

            // These tags are the ones given to the icon buttons from DeviceIcon.
            view != null && (view.tag == "1" || view.tag == "2" || view.tag == "3" || view.tag == "4") -> {
                // Deselecting the previous icon first keeps a single icon selected.
                lastSelectedIcon.isSelected = false
                view.isSelected = true
                lastSelectedIcon = view
            }
        }
    }
}
