package app.elrato.security.output;

import a7.v_2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.s_2;

import l2.OutputDao;

import di.SmsSender;

public final class EditOutputDialogViewModel extends ViewModel {

  public final SmsSender smsHandler;
  public final OutputDao outputDao;
  /**
   * Observed by the edit dialog. Setting true makes it hide the keyboard and call z0. False values
   * are ignored.
   */
  public final s_2<Boolean> dismissEvent;

  public EditOutputDialogViewModel(
      SmsSender smsHandler,
      OutputDao outputDao) {
    super();
    v_2.e(smsHandler, "smsHandler");
    v_2.e(outputDao, "outputDao");
    this.smsHandler = smsHandler;
    this.outputDao = outputDao;
    dismissEvent = new s_2<Boolean>();
  }

}
