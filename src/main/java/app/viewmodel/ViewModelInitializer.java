/*
 * Pairs a ViewModel class with the function that builds it from CreationExtras.
 * ViewModelInitializerFactory matches on clazz and then invokes initializer.
 */
package app.viewmodel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ViewModelInitializer<T extends ViewModel>
{
    public final Class<T> clazz;
    public final Function1<CreationExtras, T> initializer;

    public ViewModelInitializer(Class<T> clazz, Function1<? super CreationExtras, ? extends T> initializer)
    {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        this.clazz = clazz;
        // The unchecked cast narrows the wildcard types so the function can be invoked with plain
        // CreationExtras.
        this.initializer = (Function1<CreationExtras, T>)(Function1)initializer;
    }
}
