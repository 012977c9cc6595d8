/*
 * Holds the dependencies and result state for the add/edit dialog; the fragment launches
 * IxledorUpdateJob against this object and observes result.
 */
package app.elrato.security.ixledor;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import di.SmsSender;

import app.ixledor.ui.IxledorDao;

public final class AddEditIxledorDialogViewModel extends ViewModel {
  public final IxledorDao ixledorDao;

  /**
   * Starts with no value; the fragment observes it from onViewCreated.
   */
  public final MutableLiveData<Boolean> result;

  public final SmsSender smsSender;

  public AddEditIxledorDialogViewModel(SmsSender smsSender, IxledorDao ixledorDao) {
    super();
    // A null smsSender or ixledorDao fails here, before any field is assigned.
    Intrinsics.checkNotNullParameter(smsSender, "smsSender");
    Intrinsics.checkNotNullParameter(ixledorDao, "ixledorDao");

    this.smsSender = smsSender;
    this.ixledorDao = ixledorDao;
    this.result = new MutableLiveData<>();
  }
}
