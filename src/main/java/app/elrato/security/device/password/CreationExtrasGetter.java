package app.elrato.security.device.password;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class CreationExtrasGetter extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    @Override
    public Object invoke() {
        CreationExtras defaultViewModelCreationExtras;
        ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
        HasDefaultViewModelProviderFactory defaultViewModelProviderFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        return (defaultViewModelProviderFactory == null || (defaultViewModelCreationExtras = defaultViewModelProviderFactory.getDefaultViewModelCreationExtras()) == null) ? CreationExtras.Empty.INSTANCE : defaultViewModelCreationExtras;
    }

    public CreationExtrasGetter(Function0 ignored, Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }
}
