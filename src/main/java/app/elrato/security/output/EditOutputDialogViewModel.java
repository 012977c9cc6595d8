package app.elrato.security.output;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import l2.OutputDao;

import di.SmsSender;

public final class EditOutputDialogViewModel extends ViewModel {

  public final SmsSender smsSender;
  public final OutputDao outputDao;
  /**
   * Observed by the edit dialog. Setting true makes it hide the keyboard and call dismiss. False values
   * are ignored.
   */
  public final MutableLiveData<Boolean> dismissEvent;

  public EditOutputDialogViewModel(
      SmsSender smsSender,
      OutputDao outputDao) {
    super();
    Intrinsics.checkNotNullParameter(smsSender, "smsSender");
    Intrinsics.checkNotNullParameter(outputDao, "outputDao");
    this.smsSender = smsSender;
    this.outputDao = outputDao;
    dismissEvent = new MutableLiveData<Boolean>();
  }

}
