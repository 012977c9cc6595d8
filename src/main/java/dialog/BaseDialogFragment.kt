package dialog

import di.HiltDialogFragmentBase

/** Base of the password dialogs: a Hilt dialog fragment showing [layoutId]. */
abstract class BaseDialogFragment(layoutId: Int) : HiltDialogFragmentBase(layoutId)
