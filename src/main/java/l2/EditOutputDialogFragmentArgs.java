/*
 * Holds the one required Output argument of the edit-output dialog and rebuilds it from a
 * navigation Bundle under the key "output". fromBundle throws on a missing key, on a null value,
 * or when Output is neither Parcelable nor Serializable. Equality, hash and text all depend on
 * that single Output.
 */
package l2;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Parcelable;

import app.elrato.security.output.Output;

import androidx.navigation.NavArgs;

import java.io.Serializable;

public final class EditOutputDialogFragmentArgs implements NavArgs {

    public final Output output;

    public static final EditOutputDialogFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before any read so the Bundle can unparcel the Output class.
        bundle.setClassLoader(EditOutputDialogFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("output")) {
            throw new IllegalArgumentException("Required argument \"output\" is missing and does not have an android:defaultValue");
        }
        // The test is on the class, not on the stored value, so it gives the same answer on every
        // call.
        if (Parcelable.class.isAssignableFrom(Output.class) || Serializable.class.isAssignableFrom(Output.class)) {
            Output output = (Output) bundle.get("output");
            if (output != null) {
                return new EditOutputDialogFragmentArgs(output);
            }
            throw new IllegalArgumentException("Argument \"output\" is marked as non-null but was passed a null value.");
        }
        throw new UnsupportedOperationException(Output.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }

    public EditOutputDialogFragmentArgs(Output output) {
        this.output = output;
    }


    /**
     * Two args are equal when their outputs are equal by Output.equals, which matches hashCode
     * below.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EditOutputDialogFragmentArgs)) {
            return false;
        }
        EditOutputDialogFragmentArgs that = (EditOutputDialogFragmentArgs) other;
        if (!Intrinsics.areEqual(this.output, that.output)) {
            return false;
        }
        return true;
    }


    public int hashCode() {
        return this.output.hashCode();
    }


    public String toString() {
        return "EditOutputDialogFragmentArgs(output=" + this.output + ')';
    }
}
