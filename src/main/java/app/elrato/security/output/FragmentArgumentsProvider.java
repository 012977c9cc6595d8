package app.elrato.security.output;

import a6.a_2;

import android.os.Bundle;
import android.support.v4.media.b_2;

import androidx.fragment.app.n;

import b6.k_2;

/**
 * Supplies the fragment's arguments bundle. Throws IllegalStateException naming the fragment when
 * no arguments were set.
 */
public final class FragmentArgumentsProvider extends k_2 implements a_2 {
  public final n fragment;

  @Override
  public Object a() {
    Bundle arguments = this.fragment.i;
    if (arguments == null) {
      throw new IllegalStateException(b_2.a("Fragment ").append(this.fragment).append(" has null arguments").toString());
    }
    return arguments;
  }

  public FragmentArgumentsProvider(n fragment) {
    super(0);
    this.fragment = fragment;
  }
}
