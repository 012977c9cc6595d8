package app.elrato.security.device.password;

import androidx.fragment.app.n0_2;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import base.Lazy;

import functions.Function0;

import internal.Lambda;

import viewmodel.CreationExtras;

public final class CreationExtrasGetter extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    @Override
    public Object invoke() {
        CreationExtras defaultViewModelCreationExtras;
        ViewModelStoreOwner owner = n0_2.a(ownerLazy);
        HasDefaultViewModelProviderFactory defaultViewModelProviderFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        return (defaultViewModelProviderFactory == null || (defaultViewModelCreationExtras = defaultViewModelProviderFactory.getDefaultViewModelCreationExtras()) == null) ? CreationExtras.Empty.INSTANCE : defaultViewModelCreationExtras;
    }

    public CreationExtrasGetter(Function0 ignored, Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }
}
