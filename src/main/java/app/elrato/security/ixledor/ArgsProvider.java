/*
 * Supplies the owning fragment's arguments bundle to NavArgsLazy and fails fast when the fragment
 * was created without one.
 */
package app.elrato.security.ixledor;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ArgsProvider extends Lambda implements Function0 {
  public final Fragment fragment;

  public ArgsProvider(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public Object invoke() {
    Bundle arguments = fragment.getArguments();
    if (arguments != null) {
      return arguments;
    }
    // The message includes the fragment's toString so the failing instance can be identified.
    throw new IllegalStateException("Fragment " + fragment + " has null arguments");
  }
}
