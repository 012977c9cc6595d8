package app.elrato.security.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

/** The number pickers of the SIM screen (report time, call count); used as a plain NumberPicker. */
class CustomNumberPicker(context: Context, attrs: AttributeSet?) : NumberPicker(context, attrs)
