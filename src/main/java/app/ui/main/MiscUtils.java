/*
 * Static helpers for UI and coroutine code: formatted precondition checks, digit conversion,
 * finding the Application behind wrapped contexts, and stretching an AnimatorSet to its longest
 * child. The coroutine helpers build a channel cancellation cause, send exceptions to a context's
 * handler with a fallback, create a continuation for a suspend block, and cache the
 * interceptor-wrapped form of a ContinuationImpl.
 */
package app.ui.main;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import app.elrato.security.R;

import channel.ReceiveChannel;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineExceptionHandler;
import handlers.CoroutineExceptionHandlerImpl;

import intrinsics.RestrictedSuspendContinuation;
import intrinsics.SuspendContinuation;

import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.jvm.internal.Intrinsics;

import kotlin.internal.PlatformImplementationsKt;

import kotlin.Unit;

public class MiscUtils {

    /**
     * message is a String.format pattern that is formatted only when the check fails, so passing
     * calls pay no formatting cost. A malformed pattern shows up only on failure.
     */
    public static void check(boolean expression, String message, Object... params) {
        if(!expression) {
            throw new IllegalStateException(String.format(message, params));
        }
    }

    /**
     * Replaces each ASCII digit with the matching Extended Arabic-Indic digit, U+06F0 to U+06F9.
     * The replacements are not ASCII, so later replace calls never match earlier output. Example:
     * "305" becomes the three digits for 3, 0 and 5.
     */
    public static String toPersianDigits(String input) {
        return input
                .replace("0", "\u06f0")
                .replace("1", "\u06f1")
                .replace("2", "\u06f2")
                .replace("3", "\u06f3")
                .replace("4", "\u06f4")
                .replace("5", "\u06f5")
                .replace("6", "\u06f6")
                .replace("7", "\u06f7")
                .replace("8", "\u06f8")
                .replace("9", "\u06f9");
    }

    /**
     * Unwraps base contexts one level at a time until an Application appears. A null base context
     * ends the loop, because null is not a ContextWrapper. A chain with no Application, or a null
     * context, ends in IllegalStateException.
     */
    public static Application findApplication(Context context) {
        if (context instanceof Application) {
            return (Application) context;
        } else {
            Context baseContext = context;
            while (baseContext instanceof ContextWrapper) {
                baseContext  = ((ContextWrapper) baseContext).getBaseContext();
                if(baseContext instanceof Application) return (Application)baseContext;
            }
            throw new IllegalStateException("Could not find an Application in the given context: " + context);
        }
    }

    public static final int[] LAYOUT_ATTRS = new int[] {
            android.R.attr.layout_gravity,
            R.attr.layout_anchor,
            R.attr.layout_anchorGravity,
            R.attr.layout_behavior,
            R.attr.layout_dodgeInsetEdges,
            R.attr.layout_insetEdge,
            R.attr.layout_keyline
    };

    public static final int[] KEYLINES_ATTRS =
            new int[] {R.attr.keylines, R.attr.statusBarBackground};

    /**
     * Takes the latest end time, duration plus start delay, over all animators and prepends an
     * empty ValueAnimator of that length, so the set lasts at least as long as its longest child.
     * Example: 300 ms with a 100 ms delay and 200 ms with a 400 ms delay give 600 ms. The list is
     * changed in place, so it must be mutable.
     */
    public static void playTogetherWithDelay(AnimatorSet animatorSet, List<Animator> animators){
        long totalDuration = 0;
        for(int i =0; i < animators.size();i++){
            Animator animator = animators.get(i);
            long endTime = animator.getDuration()+animator.getStartDelay();
            totalDuration = Math.max(totalDuration, endTime);
        }
        /*add empty animator with max duration*/
        Animator emptyAnimator = ValueAnimator.ofInt(0, 0);
        emptyAnimator.setDuration(totalDuration);
        animators.add(0, emptyAnimator);
        animatorSet.playTogether(animators);
    }

    /**
     * A null cause cancels with null, and a CancellationException is passed on as is. Any other
     * cause is wrapped in a new CancellationException whose cause is the original.
     */
    public static void cancelConsumed(ReceiveChannel channel, Throwable cause) {
        CancellationException exception;
        if (cause == null) {
            exception = null;
        } else {
            exception = cause instanceof CancellationException ? (CancellationException) cause : null;
            if (exception == null) {
                CancellationException cancellation = new CancellationException("Channel was consumed, consumer had failed");
                cancellation.initCause(cause);
                exception = cancellation;
            }
        }
        channel.cancel(exception);
    }

    /**
     * Uses the context's CoroutineExceptionHandler when there is one. When there is none, or the
     * handler itself throws, it falls back to handleCoroutineExceptionImpl.
     */
    public static void handleCoroutineException(CoroutineContext context, Throwable exception) {
        try {
            CoroutineExceptionHandler  coroutineExceptionHandler = context.get(CoroutineExceptionHandler.Key.INSTANCE);
            if (coroutineExceptionHandler != null) {
                coroutineExceptionHandler.handleException(context, exception);
                return;
            }
        } catch (Throwable throwable) {
            // A different throwable from the handler is wrapped, and the original is added as
            // suppressed, so neither is lost. If the handler rethrows the same exception, that
            // exception is passed on unwrapped.
            if (exception != throwable) {
                RuntimeException wrapped = new RuntimeException("Exception while trying to handle coroutine exception", throwable);
                addSuppressed(wrapped, exception);
                exception = wrapped;
            }
            CoroutineExceptionHandlerImpl.handleCoroutineExceptionImpl(context, exception);
            return;
        }
        CoroutineExceptionHandlerImpl.handleCoroutineExceptionImpl(context, exception);
    }

    public static Continuation<Unit> createCoroutineUnintercepted(Function2<Object, Continuation<? super Object>, ? extends Object> block, Object receiver, Continuation<? super Object> completion) {
        Intrinsics.checkNotNullParameter(block, "<this>");
        Intrinsics.checkNotNullParameter(completion, "completion");
        // A compiled suspend lambda builds its own continuation through create. Other blocks are
        // wrapped, with the restricted form used only when the completion's context is empty.
        if (block instanceof BaseContinuationImpl) {
            return ((BaseContinuationImpl) block).create(receiver, completion);
        }
        CoroutineContext context = completion.getContext();
        return context == EmptyCoroutineContext.INSTANCE ? new RestrictedSuspendContinuation(completion, block, receiver) : new SuspendContinuation(completion, context, block, receiver);
    }

    /**
     * Only a ContinuationImpl is intercepted, and anything else is returned unchanged. The first
     * call asks the context's ContinuationInterceptor to wrap it and caches the result in
     * intercepted, so later calls return the same object. With no interceptor, or a null result,
     * the continuation itself is cached.
     */
    public static Continuation<Object> intercepted(Continuation<Object> continuation) {
        ContinuationImpl continuationImpl;
        Intrinsics.checkNotNullParameter(continuation, "<this>");
        if (continuation instanceof ContinuationImpl) {
            continuationImpl = (ContinuationImpl) continuation;
        } else {
            continuationImpl = null;
        }
        if (continuationImpl != null) {
            Continuation<Object> cached = continuationImpl.intercepted;
            if (cached != null) {
                continuation = cached;
            } else {
                CoroutineContext context = continuationImpl.getContext();
                ContinuationInterceptor continuationInterceptor = (ContinuationInterceptor) context.get(ContinuationInterceptor.Key.INSTANCE);
                if (continuationInterceptor == null || (continuation = continuationInterceptor.interceptContinuation(continuationImpl)) == null) {
                    continuation = continuationImpl;
                }
                continuationImpl.intercepted = continuation;
            }
        }
        return continuation;
    }

    public static void addSuppressed(Throwable throwable, Throwable exception) {
        Intrinsics.checkNotNullParameter(throwable, "<this>");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // Throwable.addSuppressed rejects self-suppression with IllegalArgumentException, so that
        // case is skipped.
        if (throwable != exception) {
            PlatformImplementationsKt.IMPLEMENTATIONS.addSuppressed(throwable, exception);
        }
    }
}
