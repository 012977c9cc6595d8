package app.ixledor.ui;

import java.util.List;

import l2.OutputDao;
import l2.OutputDaoImpl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Work passed to the transaction runner. It dispatches to the ixledor or the output
 * delete-and-update defaults.
 */
public final class ReplaceBisimsFunction implements Function1<Continuation<? super Unit>, Object> {
  // 0: ixledor dao, otherwise output dao
  public final int type;

  public final Object dao;

  public final long deviceId;

  public final List items;

  public ReplaceBisimsFunction(final Object dao, final long deviceId, final List items, final int type) {
    this.type = type;
    this.dao = dao;
    this.deviceId = deviceId;
    this.items = items;
  }

  @Override
  public Object invoke(Continuation<? super Unit> continuation) {
    switch (type) {
      case 0:
        // For type 0 dao must be an IxledorDaoImpl, otherwise an OutputDaoImpl, or the cast fails.
        return IxledorDao.DefaultImpls.deleteAndUpdate((IxledorDaoImpl) dao, deviceId, items, continuation);
      default:
        return OutputDao.DefaultImpls.replaceOutputs((OutputDaoImpl) dao, deviceId, items, continuation);
    }
  }
}
