/*
 * Supplies a fragment's arguments Bundle to lazies such as NavArgsLazy.
 */
package app.elrato.security.output;

import kotlin.jvm.functions.Function0;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;

public final class FragmentArgumentsProvider extends Lambda implements Function0 {
  public final Fragment fragment;

  @Override
  public Object invoke() {
    Bundle arguments = this.fragment.getArguments();
    // A missing Bundle fails fast with an IllegalStateException that names the fragment.
    if (arguments == null) {
      throw new IllegalStateException(new StringBuilder("Fragment ").append(this.fragment).append(" has null arguments").toString());
    }
    return arguments;
  }

  public FragmentArgumentsProvider(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }
}
