/*
 * Typeface holder that keeps a reference to the ChipHost it was created for.
 */
package app.ui.chip;

import app.ui.font.TypefaceCallback;

public class ChipStateBridge implements TypefaceCallback.TypefaceHolder {
    public final ChipHost host;

    public ChipStateBridge(ChipHost host) {
        this.host = host;
    }
}
