/*
 * Coroutine body that asks the update service whether a version newer than
 * MainActivity.getAppVersion() exists. create copies the activity into a fresh instance, and
 * invoke runs its body at once, so the coroutine's result is either an AndroidAppUpdateInfo or
 * null.
 */
package app.alerts;

import rs.solbera.lite.MainActivity;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.Result;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class CheckUpdateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
  public final MainActivity activity;
  public Object scope;

  public CheckUpdateContinuation(MainActivity mainActivity, Continuation continuation) {
    super(2, continuation);
    this.activity = mainActivity;
  }

  @Override
  public final Continuation create(Object scope, Continuation continuation) {
    CheckUpdateContinuation task = new CheckUpdateContinuation(this.activity, continuation);
    task.scope = scope;
    return task;
  }

  @Override
  public final Object invoke(Object scope, Object completion) {
    return ((CheckUpdateContinuation) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    MainActivity mainActivity;
    ResultKt.throwOnFailure(result);
    CoroutineScope scope = (CoroutineScope) this.scope;
    mainActivity = this.activity;
    Object outcome;
    try {
      // The client is built inside the try, so a failure while configuring it is caught the same
      // way as a network error.
      UpdateApiClient updateApiClient = new UpdateApiClient(1);
      outcome = updateApiClient.checkLatestVersion(mainActivity.getAppVersion());
    } catch (Throwable failure) {
      outcome = ResultKt.createFailure(failure);
    }
    // A failure and a reply with no newer version both give null, so callers can't tell them
    // apart.
    return outcome instanceof Result.Failure ? null : outcome;
  }
}
