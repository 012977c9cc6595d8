package l2;

import app.elrato.security.output.EditOutputDialogFragment;

/**
 * Implemented by the Hilt component. HiltEditOutputDialogFragment casts generatedComponent() to it.
 */
public interface EditOutputDialogInjector {

    void injectEditOutputDialogFragment(EditOutputDialogFragment editOutputDialogFragment);
}
