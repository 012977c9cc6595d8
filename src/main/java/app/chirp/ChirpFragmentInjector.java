/*
 * Hilt component contract that fills a ChirpFragment's injected fields.
 */
package app.chirp;

import app.elrato.security.chirp.ChirpFragment;

public interface ChirpFragmentInjector {
  void inject(ChirpFragment chirpFragment);
}
