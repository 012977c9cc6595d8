/*
 * A zero-argument Kotlin function object that always returns the fragment passed to its
 * constructor, usable wherever a Function0 producer is expected.
 */
package app.elrato.security.setting;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        // 0 is the arity, matching Function0.
        super(0);
        this.fragment = fragment;
    }

    /**
     * Returns the fragment it was given, not its parent. The view model is scoped to it.
     */
    @Override
    public Object invoke() {
        return fragment;
    }
}
