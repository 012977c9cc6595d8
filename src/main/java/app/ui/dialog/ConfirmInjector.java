package app.ui.dialog;

/**
 * The generated component is cast to this type in HiltFragment.injectOnce, so it must implement
 * it.
 */
public interface ConfirmInjector {
    void inject(ConfirmDialogFragment2 target);
}
