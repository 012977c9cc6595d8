/*
 * Component entry point that injects dependencies into a SimFragment.
 */
package app.sim.dao;

import app.elrato.security.sim.SimFragment;

public interface SimFragmentInjector {
    void injectSimFragment(SimFragment fragment);
}
