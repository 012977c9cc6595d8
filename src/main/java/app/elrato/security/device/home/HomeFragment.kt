/*
 * Shows the stored devices in a list and routes each row action to a dialog, a navigation step or
 * the view model. The view model's device list refills the adapter, and its status result either
 * dismisses the open delete dialog on success or shows the error message. Opening a disabled
 * device asks for confirmation to enable it. Opening an enabled device goes to the status screen
 * if its password is saved, and otherwise to a password dialog. Confirming a delete comes back
 * through onConfirmed, which asks the view model to remove the device.
 */
package app.elrato.security.device.home

import adapter.DeviceAdapter
import app.device.db.DeviceListener
import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.elrato.security.R
import app.elrato.security.device.Device
import app.elrato.security.utils.G
import base.AddDeviceClickListener
import base.BaseFragment
import app.binding.MainListBinding
import app.ui.dialog.ConfirmActionHandler
import app.ui.dialog.ConfirmDialogFragment
import app.ui.dialog.ConfirmDialogFragment2
import app.ui.dialog.DialogCallback
import admin.tasks.PasswordHelper
import di.PermissionRequest
import di.Resource
import di.getMainActivity
import di.showToast
import common.Status

class HomeFragment : BaseFragment(R.layout.fragment_home),
    DeviceListener, ConfirmActionHandler, DialogCallback {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so the non-null assertions below hold
     * only while the view exists.
     */
    private var binding: MainListBinding? = null
    private lateinit var deviceAdapter: DeviceAdapter
    /**
     * Kept so that a successful status result can dismiss the delete dialog that was shown.
     */
    private var confirmDialog: ConfirmDialogFragment2? = null
    private var enableDialog: ConfirmDialogFragment? = null

    private val viewModel: HomeViewModel by viewModels()

    /**
     * Checked at the end of onViewCreated, and a request is made when any of them is missing.
     */
    private val permissions = arrayOf(
        Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS,
        Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS
    )

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so it does not hold the destroyed view.
        binding = null
    }

    /**
     * The device travels in the dialog arguments under CONFIRM_OBJ, and this fragment is set as
     * the listener that receives the confirmation.
     */
    override fun onDeleteRequested(device: Device) {
        ConfirmDialogFragment2().also {
            it.arguments = bundleOf(
                "CONFIRM_TYPE" to "DELETE", "CONFIRM_OBJ" to device
            )
            confirmDialog = it
            it.listener = this
            it.show(childFragmentManager, "")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = MainListBinding.bind(view)

        binding!!.btnOpenAddDevice.setOnClickListener(AddDeviceClickListener(this))

        getMainActivity().closeDrawer(GravityCompat.START)
        // The drawer stays locked closed while this list is shown.
        getMainActivity().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        binding!!.recyclerView.setHasFixedSize(true)

        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding!!.recyclerView.layoutManager = layoutManager

        deviceAdapter = DeviceAdapter(requireContext(), this@HomeFragment)
        binding!!.recyclerView.adapter = deviceAdapter

        viewModel.dbDeviceList.observe(viewLifecycleOwner) { result ->
            // Clear first so the new list is always submitted as a fresh one
            deviceAdapter.submitList(null)
            deviceAdapter.submitList(result)
        }

        viewModel.statusResult.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                // Only the delete dialog is dismissed here; enableDialog is left as it is.
                Status.SUCCESS -> confirmDialog?.dismiss()
                Status.ERROR -> showToast(result.message)
                else -> {}
            }
        }

        permissionRequest = PermissionRequest(this, this, true)
        if (!permissionRequest.checkPermissions(permissions)) {
            permissionRequest.requestPermissions()
        }
    }

    override fun onDeviceOpened(device: Device) {
        if (!device.isEnable) {
            // When G.checkWaitElapsed(false) is false, nothing happens and no dialog is shown.
            if (!G.checkWaitElapsed(false)) return
            G.device = device

            ConfirmDialogFragment().also {
                it.arguments = bundleOf("CONFIRM_TYPE" to "ENABLE_DEVICE", "CONFIRM_TITLE" to null)
                enableDialog = it; it.listener = this
                it.show(childFragmentManager, "")
            }
        } else {
            // With a saved password, the device is stored in G and the status screen opens without
            // arguments; otherwise the password dialog gets the device and type "devicePass".
            if (device.isSavePassword) {
                G.device = device
                findNavController()
                    .navigate(R.id.action_home_to_status, null, null)
            } else {
                findNavController().navigate(R.id.action_global_devicePassDialogFragment,
                    bundleOf("device" to device, "type" to "devicePass"), null)
            }
        }
    }

    override fun onEditRequested(device: Device) {
        findNavController()
            .navigate(R.id.action_home_to_addDevice, bundleOf("device" to device), null)
    }

    override fun onEnableDismissed() {}

    override fun onMessage(message: String) {
        // Sends the registration code built from the stored password
        viewModel.smsSender.send(G, "*${PasswordHelper.readPassword(G,
            "password")}*reg#")
    }

    override fun onDismiss() {}

    /**
     * The model is treated as a Device before it is passed to deleteDevice.
     */
    override fun <T> onConfirmed(model: T) {
        model as Device
        viewModel.deleteDevice(model)
    }
}
