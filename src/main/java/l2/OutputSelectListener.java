/*
 * Callback that takes one selected Output and returns nothing.
 */
package l2;

import app.elrato.security.output.Output;

public interface OutputSelectListener {
    void onOutputSelected(Output output);
}
