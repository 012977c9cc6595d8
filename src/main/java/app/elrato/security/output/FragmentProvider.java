package app.elrato.security.output;

import a6.a_2;

import androidx.fragment.app.n;

import b6.k_2;

/**
 * Returns the fragment itself, for use as the view-model owner source.
 */
public final class FragmentProvider extends k_2 implements a_2 {
  public final n fragment;

  @Override
  public Object a() {
    return this.fragment;
  }

  public FragmentProvider(n fragment) {
    super(0);
    this.fragment = fragment;
  }
}
