/*
 * Injection entry point that InjectableFragment casts its generated component to.
 */
package app.info;

import app.elrato.security.info.InfoFragment;

public interface InfoFragmentInjector {
	void injectInfoFragment(InfoFragment fragment);
}
