/*
 * Rebuilds HelpArgs from a navigation Bundle; the url entry is required, and a missing or null one
 * makes fromBundle throw IllegalArgumentException.
 */
package args

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the help destination: the page to show. */
data class HelpArgs(@JvmField val url: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HelpArgs {
            bundle.classLoader = HelpArgs::class.java.classLoader
            val url = requireNotNull(bundle.getString("url")) { "Required argument \"url\" is missing" }
            return HelpArgs(url)
        }
    }
}
