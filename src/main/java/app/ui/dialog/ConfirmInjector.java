/*
 * Injection entry point that HiltFragment casts its generated component to.
 */
package app.ui.dialog;

public interface ConfirmInjector {
    void injectConfirmDialogFragment2(ConfirmDialogFragment2 target);
}
