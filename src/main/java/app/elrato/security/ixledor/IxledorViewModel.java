/*
 * Holds the ixledor screen's shared state and starts its two background jobs, the list request and
 * the delete. Both launch on the IO dispatcher in viewModelScope, so they leave the main thread
 * and are cancelled when the view model is cleared. The fragment writes ixledor and isEdit
 * directly.
 */
package app.elrato.security.ixledor;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.ixledor.ui.IxledorDao;
import app.ixledor.ui.IxledorDeleteJob;
import app.ixledor.ui.IxledorSettingsLoader;

import di.SmsSender;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * View model of the ixledor list. ixledor is the row last tapped; isEdit tells the fragment whether
 * that tap asks to edit (true) or to delete (false) it.
 */
public final class IxledorViewModel extends ViewModel {
  public final SmsSender smsSender;

  public final IxledorDao ixledorDao;

  /**
   * Null until a row action sets it; nothing in this class assigns it.
   */
  public Ixledor ixledor;

  public final MutableLiveData<Boolean> isEdit;

  public final MutableLiveData<Boolean> requestSent;

  public IxledorViewModel(SmsSender smsSender, IxledorDao ixledorDao) {
    super();
    Intrinsics.checkNotNullParameter(smsSender, "smsSender");
    Intrinsics.checkNotNullParameter(ixledorDao, "ixledorDao");

    this.smsSender = smsSender;
    this.ixledorDao = ixledorDao;
    // Both start with no value, so observers get nothing until the first set or post.
    this.isEdit = new MutableLiveData<>();
    this.requestSent = new MutableLiveData<>();
  }

  /** Asks the device for its ixledor list (the reply is stored by the SMS receiver). */
  public final void getIxledorSettings() {
    BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new IxledorSettingsLoader(this, null));
  }

  /** Deletes ixledor on the device and from the list. */
  public final void deleteIxledor() {
    // A new IxledorDeleteJob, holding this view model, is built for each launch.
    BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, cont) -> new IxledorDeleteJob(this).invoke(cont));
  }
}
