package app.ui.main;

import app.elrato.security.main.MainViewModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "app.elrato.security.main.MainViewModel", f = "MainViewModel.kt", l = 79, m = "requiredUpdate")
public final class RequiredUpdateContinuation extends ContinuationImpl {
    /**
     * Fields keep isNewFirmwareAvailable's locals and its resume point between suspensions.
     */
    public int savedValue;
    public Object result;
    public int state;
    public final MainViewModel viewModel;

    public RequiredUpdateContinuation(MainViewModel mainViewModel, Continuation<? super RequiredUpdateContinuation> completion) {
        super((Continuation) completion);
        this.viewModel = mainViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this as a resume, so isNewFirmwareAvailable can tell it from a fresh
        // call and continue in this continuation.
        this.state |= Integer.MIN_VALUE;
        return MainViewModel.Companion.isNewFirmwareAvailable(this.viewModel, this);
    }
}
