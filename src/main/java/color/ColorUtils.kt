package color

import android.graphics.Color
import android.net.Uri
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.Navigation
import java.util.Collections
import kotlin.math.hypot
import kotlin.math.pow

/**
 * Utility class to help using colors.
 */
object ColorUtils {
    /**
     * XYZ coordinates of the D65 white point.
     */
    val whitePoint = floatArrayOf(95.047f, 100.0f, 108.883f)

    /**
     * Converts lstar into an opaque sRGB color.
     *
     * @param lstar lstar value of color
     * @return ARGB representation of grayscale color with lightness
     * matching L*
     */
    fun lstarToArgb(lstar: Float): Int {
        // If tone is ~0, do not convert to RGB because it is going to be
        // undefined, but we already know the RGB value is 0.
        if (lstar < 1.0f) {
            return Color.BLACK
        }

        if (lstar > 99.0f) {
            return Color.WHITE
        }

        // For example, L* 50 gives fy = 66 / 116 ≈ 0.569, a cube of about 0.184, and so Y ≈ 18.4.
        val fy = (lstar + 16.0f) / 116.0f
        val fx = fy
        val fz = fy

        // The cube is used above L* 8 and the linear segment at or below it.
        val yNormalized = if (lstar > 8.0f) fy * fy * fy else lstar / 903.2963f
        val cubeAboveEpsilon = fy * fy * fy > 0.008856452f
        val xNormalized = if (cubeAboveEpsilon) fx * fx * fx else (116.0f * fx - 16.0f) / 903.2963f
        val zNormalized = if (cubeAboveEpsilon) fz * fz * fz else (116.0f * fz - 16.0f) / 903.2963f

        val x = xNormalized * whitePoint[0]
        val y = yNormalized * whitePoint[1]
        val z = zNormalized * whitePoint[2]

        return androidx.core.graphics.ColorUtils.XYZToColor(x.toDouble(), y.toDouble(), z.toDouble())
    }

    /**
     * Converts an L* value to Y in xyz color space, scaled by 100.
     */
    fun lstarToY(lstar: Float): Float {
        // For example, L* 50 gives ≈ 18.42, and L* 8 gives 8 / 903.2963 × 100 ≈ 0.886.
        return (if (lstar > 8.0f) {
            ((lstar + 16.0) / 116.0).pow(3.0).toFloat()
        } else {
            lstar / 903.2963f
        }) * 100.0f
    }

    /**
     * Converts sRGB coordinate to Y in xyz color space.
     *
     * @param argb sRGB coordinate
     * @return Y in xyz color space
     */
    fun argbChannelToY(argb: Int): Float {
        // Channel 0..255 maps to 0..100. For example, 128 gives 0.502, then ((0.502 + 0.055) /
        // 1.055)^2.4 ≈ 0.216, which is ≈ 21.6.
        val normalized = argb / 255.0f
        val linear = if (normalized <= 0.04045f) {
            normalized / 12.92f
        } else {
            ((normalized + 0.055f) / 1.055f).pow(2.4f)
        }
        return 100.0f * linear
    }

    /**
     * Linearly interpolate between two values.
     *
     * @param start start value
     * @param stop stop value
     * @param amount fraction that the interpolated result should be between
     * start and stop values
     * @return interpolated value
     */
    fun lerp(start: Float, stop: Float, amount: Float): Float {
        // The amount is not clamped: 0 gives start, 1 gives stop, and values outside 0..1
        // extrapolate.
        return (1.0f - amount) * start + amount * stop
    }

    /**
     * XYZ to LMS conversion matrix.
     */
    val xyzToLms = arrayOf(
        floatArrayOf(0.401288f, 0.650173f, -0.051461f),
        floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
        floatArrayOf(-0.002079f, 0.048952f, 0.953127f)
    )

    /**
     * Inverse of [xyzToLms].
     */
    val lmsToXyz = arrayOf(
        floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
        floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
        floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f)
    )

    /**
     * The middle row sums to 1, so white maps to Y = 1.
     */
    val rgbToXyz = arrayOf(
        floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
        floatArrayOf(0.2126f, 0.7152f, 0.0722f),
        floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f)
    )

    /**
     * Finds the NavController of a fragment by walking up its parents, then
     * falling back to its view or, for dialogs, the dialog window.
     */
    fun findNavController(fragment: Fragment): NavController {
        var current: Fragment? = fragment
        // Each fragment is checked as a host itself and then through getParentFragmentManager().primaryNavigationFragment before moving on; the
        // loop ends when the next one is null.
        while (current != null) {
            if (current is NavHostFragment) {
                return current.navController
                    ?: throw NullPointerException("null cannot be cast to non-null type androidx.navigation.NavController")
            }
            val primaryNavigationFragment =
                current.getParentFragmentManager().primaryNavigationFragment
            if (primaryNavigationFragment is NavHostFragment) {
                return primaryNavigationFragment.navController
                    ?: throw NullPointerException("null cannot be cast to non-null type androidx.navigation.NavController")
            }
            current = current.parentFragment
        }
        val host = fragment.view
        return if (host != null) {
            Navigation.findNavController(host)
        } else {
            // With no view, only a DialogFragment with a window can supply a view; any other case
            // throws.
            val dialogFragment = fragment as? DialogFragment
            val dialog = dialogFragment?.dialog

            val view = dialog?.window?.decorView
                ?: throw IllegalStateException("Fragment $fragment does not have a NavController set")

            Navigation.findNavController(view)
        }
    }

    /**
     * Checks whether the uri is a content uri of the media authority.
     *
     * @param uri The uri to check.
     * @return `true` if the uri has the "content" scheme and the "media"
     * authority, `false` otherwise.
     */
    fun isMediaUri(uri: Uri?): Boolean {
        return uri != null && "content" == uri.scheme && "media" == uri.authority
    }

    /**
     * Checks if both dimensions are set and no larger than 512 x 384.
     *
     * @param width The width of the image.
     * @param height The height of the image.
     * @return Whether the dimensions are within the supported range.
     */
    fun isWithinBounds(width: Int, height: Int): Boolean {
        // Int.MIN_VALUE marks an unset dimension. Limits are inclusive, so 512 × 384 passes and
        // 513 fails.
        return width != Int.MIN_VALUE && height != Int.MIN_VALUE && width <= 512 && height <= 384
    }

    fun checkArgument(expression: Boolean, errorMessage: String) {
        if (!expression) {
            throw IllegalArgumentException(errorMessage)
        }
    }

    /**
     * A null message becomes the text "null".
     */
    fun checkArgument(expression: Boolean, errorMessage: Any?) {
        if (!expression) {
            throw IllegalArgumentException(errorMessage.toString())
        }
    }

    fun checkNonNegative(value: Int, errorMessage: String): Int {
        if (value < 0) {
            throw IllegalArgumentException(errorMessage)
        }
        return value
    }

    fun checkNonNegative(value: Int): Int {
        if (value < 0) {
            throw IllegalArgumentException()
        }
        return value
    }

    /**
     * Returns Any, so callers must cast the result back to its type.
     */
    fun checkNotNull(reference: Any?, errorMessage: Any?): Any {
        if (reference == null) {
            throw NullPointerException(errorMessage.toString())
        }
        return reference
    }

    fun checkState(expression: Boolean, errorMessage: String) {
        if (!expression) {
            throw IllegalStateException(errorMessage)
        }
    }

    fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        // hypot avoids overflowing the squared terms and is computed in double.
        return hypot((x2 - x1).toDouble(), (y2 - y1).toDouble()).toFloat()
    }

    fun lastIndex(collection: List<*>): Int {
        // An empty list gives -1.
        return collection.size - 1
    }

    fun throwIndexOverflow(): Nothing {
        throw ArithmeticException("Index overflow has happened.")
    }

    fun singletonListOf(element: Any?): List<*> {
        return Collections.singletonList(element)
    }

    /**
     * Lists of two or more are returned as the same instance, not copied.
     */
    fun compactList(list: List<*>): List<*> {
        return when (list.size) {
            0 -> emptyList<Any>()
            1 -> singletonListOf(list[0])
            else -> list
        }
    }

    var thread: Thread? = null
}
