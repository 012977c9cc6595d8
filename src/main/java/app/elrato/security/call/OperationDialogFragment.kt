/*
 * Two buttons write one boolean into the previous back stack entry and then close the dialog.
 */
package app.elrato.security.call

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.findNavController
import app.elrato.security.R
import di.HiltDialogFragmentBase

/**
 * Asks whether to edit or delete the row picked in a list (calls, remotes) and hands the answer back
 * to that list under "result": true for edit, false for delete.
 */
class OperationDialogFragment : HiltDialogFragmentBase(R.layout.fragment_operation_dialog) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireViewById throws if the layout lacks either button, so a missing id fails when the
        // dialog opens rather than on click.
        ViewCompat.requireViewById<View>(view, R.id.btnEditOperation).setOnClickListener { setResult(true) }
        ViewCompat.requireViewById<View>(view, R.id.btnDeleteOperation).setOnClickListener { setResult(false) }
    }

    private fun setResult(edit: Boolean) {
        // With no previous entry nothing is written but the dialog still closes, so the list
        // receives no result.
        findNavController().previousBackStackEntry?.savedStateHandle?.set("result", edit)
        dismiss()
    }
}
