package app.alerts;

import rs.solbera.lite.MainActivity;

import continuations.Continuation;
import kotlin.Unit;
import kotlin.Result;
import coroutines.SuspendLambda;
import functions.Block;
import kotlin.ResultKt;
import scopes.Scope;

/**
 * Coroutine body that asks the update server for a newer version than the installed one.
 */
public final class CheckUpdateContinuation extends SuspendLambda implements Block {
  public final MainActivity activity;
  public Object scope;

  public CheckUpdateContinuation(MainActivity mainActivity, Continuation continuation) {
    super(2, continuation);
    this.activity = mainActivity;
  }

  @Override
  public final Continuation create(Continuation continuation, Object obj) {
    CheckUpdateContinuation continuation2 = new CheckUpdateContinuation(this.activity, continuation);
    continuation2.scope = obj;
    return continuation2;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((CheckUpdateContinuation) create((Continuation) obj2, (Scope) obj)).invokeSuspend(Unit.INSTANCE);
  }

  /**
   * Yields an AndroidAppUpdateInfo, or null. Any thrown error, network failures included, also
   * gives null, so "no update" and "check failed" look the same to the caller.
   */
  @Override
  public final Object invokeSuspend(Object result) {
    MainActivity mainActivity;
    ResultKt.throwOnFailure(result);
    Scope scope = (Scope) this.scope;
    mainActivity = this.activity;
    Object outcome;
    try {
      UpdateApiClient updateApiClient = new UpdateApiClient(1);
      outcome = updateApiClient.checkLatestVersion(mainActivity.getAppVersion());
    } catch (Throwable failure) {
      outcome = ResultKt.createFailure(failure);
    }
    return outcome instanceof Result.Failure ? null : outcome;
  }
}
