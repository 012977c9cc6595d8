/*
 * Supplies Kotlin's platform Random with the calling thread's ThreadLocalRandom, so callers on
 * different threads don't contend on one shared generator.
 */
package app.random;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.random.AbstractPlatformRandom;

public final class ThreadRandomProvider extends AbstractPlatformRandom {
    @NotNull
    @Override
    public Random getImpl() {
        // Fetched on each call rather than cached, because ThreadLocalRandom.current() belongs to
        // the thread that calls it.
        ThreadLocalRandom threadLocalRandom = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(threadLocalRandom, "current()");
        return threadLocalRandom;
    }
}
