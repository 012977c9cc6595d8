/*
 * Callbacks from a confirmation dialog; onConfirmed receives the confirmed argument object.
 */
package app.ui.dialog;

public interface ConfirmActionHandler {
    <T> void onConfirmed(T data);

    void onEnableDismissed();
}
