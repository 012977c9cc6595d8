/*
 * Listener told when a dialog is dismissed or has a text message to report.
 */
package app.ui.dialog;

public interface DialogCallback {
    void onDismiss();
    void onMessage(String message);
}
