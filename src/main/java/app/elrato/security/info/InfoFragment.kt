/*
 * Shows the device's model, serial, SIM number, firmware and IMEI from G.device and routes every
 * button and the date and time fields through one click handler. Backup and restore open a
 * ConfirmDialogFragment that calls back into this fragment. The user guide button opens a local
 * PDF, downloads it first, or offers to view it online. The pickers write into the date and time
 * fields, which the send button reads along with the spinner's timezone to build an Info for the
 * view model, while observers of the busy flag and timezone list keep the buttons and spinner in
 * step.
 */
package app.elrato.security.info

import android.app.AlertDialog
import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import app.elrato.security.R
import app.elrato.security.utils.G
import app.info.InjectableFragment
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar
import com.mohamadamin.persianmaterialdatetimepicker.time.RadialPickerLayout
import com.mohamadamin.persianmaterialdatetimepicker.time.TimePickerDialog
import di.DownloadCompleteReceiver
import di.OpenViewerClickListener
import di.getTrimmedText
import di.formatTwoDigits
import app.binding.InfoBinding
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog
import app.ui.dialog.ConfirmDialogFragment
import app.ui.dialog.DialogCallback
import app.ixledor.ui.FragmentObserver
import java.io.File
import java.util.Locale
import v1.ChangeObserver

/**
 * @brief A [Fragment] containing information about the device.
 */
class InfoFragment : InjectableFragment(R.layout.fragment_info), View.OnClickListener, DialogCallback , DatePickerDialog.OnDateSetListener , TimePickerDialog.OnTimeSetListener {

  /**
   * Set by showConfirmDialog; each call replaces the previous dialog reference.
   */
  private var confirmDialog: ConfirmDialogFragment? = null

  /** @brief Backing view for this [Fragment]. */
  @JvmField
  var binding: InfoBinding? = null

  val viewModel: InfoViewModel by viewModels()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

   setHasOptionsMenu(true)

    // The !! accesses in this class assume clicks and picker callbacks arrive only while the view
    // exists, between this assignment and onDestroyView.
    binding = InfoBinding.bind(view)

    // All seven views share this fragment as their listener, and onClick tells them apart by view
    // id.
    binding!!.btnBackupSettings.setOnClickListener(this)
    binding!!.btnDownloadPDFUserGuide.setOnClickListener(this)
    binding!!.btnRestoreSettings.setOnClickListener(this)
    binding!!.btnSendSettingInfo.setOnClickListener(this)
    binding!!.btnUpdateInfo.setOnClickListener(this)
    binding!!.edtDateInfo.setOnClickListener(this)
    binding!!.edtTimeInfo.setOnClickListener(this)



    // Set the text values for the device information
    binding!!.txtModelDevice.text =
      getString(R.string.model_n, G.device.model).uppercase(Locale.ROOT)
    binding!!.txtSerialDevice.text = getString(R.string.serial_n, G.device.serial)
    binding!!.txtSimNoDevice.text = getString(R.string.sim_number_n, G.device.simNumber)
    binding!!.txtFirmwareDevice.text = getString(R.string.firmware_n, G.device.firmware)
    binding!!.txtIMEIDevice.text = getString(R.string.imei_n, G.device.IMEI)



    // Each emitted list gets a fresh adapter, and the send handler later casts the selected item
    // to Timezone, so the list's elements must be Timezone objects.
    viewModel.timezones.observe(viewLifecycleOwner) { timezones ->
      binding?.spinnerTimezone?.adapter =
        ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, timezones)
    }
    viewModel.busy.observe(viewLifecycleOwner) { busy ->
      binding?.btnSendSettingInfo?.isEnabled = busy != true
      binding?.btnUpdateInfo?.isEnabled = busy != true
    }
    // "Request sent" once the request is out (this also resets busy); the stored date, time and
    // timezone are shown once the timezones are there.
    viewModel.busy.observe(viewLifecycleOwner, ChangeObserver(this, 5))
    viewModel.timezones.observe(viewLifecycleOwner, FragmentObserver(this, 5))
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Releasing the binding lets the view hierarchy be collected while the fragment instance
    // itself lives on.
    binding = null
  }

  override fun onClick(view: View?) {
    // A null view or an id not listed here falls into the empty else branch.
    when (view?.id) {

    R.id.btnBackupSettings -> showConfirmDialog("BACKUP_SETTINGS")
    R.id.btnRestoreSettings -> showConfirmDialog("RESTORE_SETTINGS")
    R.id.btnDownloadPDFUserGuide -> {
      val context = requireContext()
      val url = "https://vendor.example/userguides/guide-" + G.device.model + ".pdf"
      val pdfIntent = Intent(Intent.ACTION_VIEW)
      val local = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "test.pdf")
      pdfIntent.setDataAndType(Uri.fromFile(local), "application/pdf")
      // The query checks only whether some activity can handle a PDF ACTION_VIEW; the file URI
      // just gives the intent its data and type.
      if (context.packageManager.queryIntentActivities(
          pdfIntent,
          PackageManager.MATCH_DEFAULT_ONLY
        ).size > 0
      ) {
        // Takes the text after the last slash, so the model name ends up in a file name such as
        // guide-<model>.pdf.
        val fileName = url.substring(url.lastIndexOf("/") + 1)
        val path = Environment.getExternalStoragePublicDirectory(
          Environment.DIRECTORY_DOWNLOADS
        )
        val file = File(path, fileName)
        Log.e("PDFTools", "File Path:$file")
        if (file.exists()) {
          // A FileProvider content URI with the read grant flag lets another app open the file.
          val uri =
            FileProvider.getUriForFile(context, "app.elrato.security.provider", file)
          val target = Intent(Intent.ACTION_VIEW)
          target.setDataAndType(uri, "application/pdf")
          target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
          context.startActivity(target)
        } else {
          val progress = ProgressDialog.show(
            context,
            context.getString(R.string.pdf_show_local_progress_title),
            context.getString(R.string.pdf_show_local_progress_content),
            true
          )
          val downloadRequest =
            DownloadManager.Request(Uri.parse(url))
          downloadRequest.setDestinationInExternalPublicDir(
            Environment.DIRECTORY_DOWNLOADS,
            fileName
          )
          val downloader =
            context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
          // Registering before enqueue means the receiver is already listening when the completion
          // broadcast is sent; it gets the progress dialog, the manager and the target file.
          context.registerReceiver(
            DownloadCompleteReceiver(progress, downloader, file),
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
          )
          downloader.enqueue(downloadRequest)
        }
      } else {
        // No PDF viewer was found, so the user is asked whether to open the guide online, and the
        // negative button only closes the dialog.
        AlertDialog.Builder(context)
          .setTitle(R.string.pdf_show_online_dialog_title)
          .setMessage(R.string.pdf_show_online_dialog_question)
          .setNegativeButton(R.string.pdf_show_online_dialog_button_no, null)
          .setPositiveButton(
            R.string.pdf_show_online_dialog_button_yes,
            OpenViewerClickListener(context, url)
          )
          .show()
      }
    }
    R.id.btnSendSettingInfo -> {

      val dateIn = binding!!.edtDateInfo.getTrimmedText()
      val timeIn = binding!!.edtTimeInfo.getTrimmedText()
      // Both the date and the time must be filled in.
      if (dateIn.isNotEmpty() && timeIn.isNotEmpty()) {
        if (!G.checkWaitElapsed(true)) return
        // Relies on the spinner having a selected item, which exists only after the timezones
        // observer has set the adapter.
        val timezone = binding!!.spinnerTimezone.selectedItem as Timezone
        val offset = timezone.offset
        val abbr = timezone.abbr

        // Info takes device id, abbreviation, date, time and offset in that order, and the device
        // id must not be null here.
        viewModel.updateInfo(Info(G.device.id!!, abbr, dateIn,timeIn, offset))
      }
    }
    R.id.btnUpdateInfo -> {

      if (!G.checkWaitElapsed(true)) return

      viewModel.infoSetting()
    }
    R.id.edtTimeInfo -> {
      // The picker opens at 11:12 in 24-hour mode regardless of the field's current text, and the
      // chosen value comes back through onTimeSet.
      val timePickerDialog = TimePickerDialog()
      timePickerDialog.mCallback = this
      timePickerDialog.mInitialHourOfDay=11
      timePickerDialog.mInitialMinute=12
      timePickerDialog.mIs24HourMode=true
      timePickerDialog.mInKbMode=false
      timePickerDialog.mTitle =""
      timePickerDialog.mThemeDark=false
      // Uses the activity's platform fragmentManager rather than childFragmentManager; the date
      // picker is shown the same way under the same tag.
      timePickerDialog.show(requireActivity().fragmentManager, "Datepickerdialog")
    }
    R.id.edtDateInfo-> {
      // The date picker starts at today's Persian date.
      val now = PersianCalendar()
      val year = now.persianYear
      val month = now.persianMonth
      val day = now.persianDay
      val datePickerDialog = DatePickerDialog()
      datePickerDialog.persianCalendar.setPersianDate(year, month, day)
      datePickerDialog.onDateSetListener=this // set the listener
      datePickerDialog.themeDark=false
      datePickerDialog.show(requireActivity().fragmentManager, "Datepickerdialog")  // show the dialog
    }
    else -> {}
    }
  }


  /**
   * The action goes in CONFIRM_TYPE with a null title, and the dialog's listener is this
   * fragment's DialogCallback implementation.
   */
  fun showConfirmDialog(type: String) {


    // Open a dialog asking the user to confirm the chosen action.
    val args = Bundle()
    args.putString("CONFIRM_TYPE", type)
    args.putString("CONFIRM_TITLE", null)
    confirmDialog = ConfirmDialogFragment().apply { arguments = args }
    confirmDialog!!.listener = this
    confirmDialog!!.show(childFragmentManager, "")
  }

  override fun onMessage(msg: String?) {

  }

  override fun onDismiss() {

  }

    override fun onDateSet(view: DatePickerDialog?, year: Int, month: Int, day: Int) {
    // The picker's month is zero-based, hence the +1, so month 0 is written as 1 before
    // formatting, giving year/month/day separated by slashes.
    binding!!.edtDateInfo.setText(year.toString() + "/" + (month + 1).formatTwoDigits() + "/" + day.formatTwoDigits())
    }

    override fun onTimeSet(
        view: RadialPickerLayout?,
        hourOfDay: Int,
        minute: Int
    ) {
        // Builds hour:minute:seconds with the seconds fixed at 00, and the send handler forwards
        // this text unchanged as the time.
        binding!!.edtTimeInfo.setText(hourOfDay.formatTwoDigits() + ":" + minute.formatTwoDigits() + ":00")

  }

}
