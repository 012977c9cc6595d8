/*
 * Holds the SMS sender, the preferences and the output DAO, plus LiveData for the output list and
 * for whether a settings request was sent. Construction immediately starts LoadOutputsCoroutine on
 * the IO dispatcher in the view model's own scope.
 */
package app.elrato.security.output;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import di.PreferencesEditor;
import di.SmsSender;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import outputs.LoadOutputsCoroutine;
import l2.OutputDao;

import androidx.lifecycle.ViewModelKt;

/**
 * ViewModel class for OutputFragment.
 * Holds the SMS handler, the preferences and the output DAO used by the fragment.
 */
public final class OutputViewModel extends ViewModel {
    public final SmsSender smsSender;
    public final PreferencesEditor prefManager;
    public final OutputDao outputDao;
    public final MutableLiveData<List<Output>> outputsLive;
    /**
     * This is the same object as outputsLive; the fragment observes it under this name.
     */
    public final MutableLiveData<List<Output>> exposedOutputs;
    /**
     * Starts with no value, so observers receive nothing until something sets it.
     */
    public final MutableLiveData<Boolean> requestSent;
    
    public OutputViewModel(final SmsSender smsSender, final PreferencesEditor prefManager, final OutputDao outputDao) {
        super();
        Intrinsics.checkNotNullParameter(smsSender, "smsSender");
        Intrinsics.checkNotNullParameter(prefManager, "prefManager");
        Intrinsics.checkNotNullParameter(outputDao, "outputDao");
        this.smsSender = smsSender;
        this.prefManager = prefManager;
        this.outputDao = outputDao;
        this.outputsLive = new MutableLiveData<List<Output>>();
        this.exposedOutputs = this.outputsLive;
        this.requestSent = new MutableLiveData<Boolean>();
        // Starts once per view model instance and is cancelled with viewModelScope when the view
        // model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadOutputsCoroutine(this, null));
    }
}
