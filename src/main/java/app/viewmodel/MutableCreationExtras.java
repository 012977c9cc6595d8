/*
 * A CreationExtras whose entries can be set after creation, starting from a copy of another extras
 * map.
 */
package app.viewmodel;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Intrinsics;

public final class MutableCreationExtras
extends CreationExtras
{

    public MutableCreationExtras()
    {
        // Mask 1 has bit 0 set, so this resolves to copying CreationExtras.Empty, which leaves map
        // empty.
        this((CreationExtras)null, 1);
    }

    public MutableCreationExtras(CreationExtras initialExtras)
    {
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        map.putAll(initialExtras.map);
    }

    // Bit 0 of the mask selects the empty default extras; the extras argument itself is not used.
    public MutableCreationExtras(CreationExtras initialExtras, int mask)
    {
        this((mask & 1) != 0 ? CreationExtras.Empty.INSTANCE : null);
    }

    /**
     * Returns null when the key was never set; set overwrites any earlier value.
     */
    @Override
    public <T> T get(CreationExtras.Key<T> key)
    { return (T)map.get(key); }

    public final <T> void set(CreationExtras.Key<T> key, T value)
    { map.put(key, value); }
}
