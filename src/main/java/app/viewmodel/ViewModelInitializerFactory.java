/*
 * A ViewModelProvider.Factory that builds view models only from its stored initializers, and only
 * through the create that takes extras. It compares each initializer's class with the requested
 * class by equality, so a subclass request never matches a superclass initializer. It throws
 * IllegalArgumentException when no match produced a ViewModel.
 */
package app.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ViewModelInitializerFactory
implements ViewModelProvider.Factory
{
    public final ViewModelInitializer<?>[] initializers;

    public ViewModelInitializerFactory(ViewModelInitializer<?>... initializers)
    {
        Intrinsics.checkNotNullParameter(initializers, "initializers");
        this.initializers = initializers;
    }

    /**
     * The single-argument create always throws, so callers must supply CreationExtras.
     */
    public ViewModel create(Class modelClass)
    {
        throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
    }
    
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras)
    {
        ViewModel created = null;
        // Every matching initializer is run; the last match decides the result.
        for(ViewModelInitializer initializer:initializers)
        {
            if(Intrinsics.areEqual(initializer.clazz, modelClass))
            {
                Object value = initializer.initializer.invoke(extras);
                if(value instanceof ViewModel)
                {
                    created = (ViewModel)value;
                }
                else
                {
                    // A match that returns null or a non-ViewModel resets created. For example,
                    // two matches that return a model and then null end with the exception.
                    created = null;
                }
            }
        }
        if(created == null)
        {
            StringBuilder sb = new StringBuilder("No initializer set for given class ");
            sb.append(modelClass.getName());
            throw new IllegalArgumentException(sb.toString());
        }
        return (T)created;
    }
}
