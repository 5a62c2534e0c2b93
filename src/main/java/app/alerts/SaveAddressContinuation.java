/*
 * Coroutine body that calls the activity's weatherRepository.fetchWeather for one WatchAddress and
 * returns the result wrapped in an Outcome. create binds the activity and the address to a new
 * instance, and invoke runs it at once.
 */
package app.alerts;

import core.Failure;
import rs.solbera.lite.MainActivity;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import core.Outcome;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class SaveAddressContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
  public final MainActivity activity;
  public final WatchAddress address;
  public Object scope;

  public SaveAddressContinuation(MainActivity mainActivity, WatchAddress address, Continuation continuation) {
    super(2, continuation);
    this.activity = mainActivity;
    this.address = address;
  }

  @Override
  public final Continuation create(Object scope, Continuation continuation) {
    SaveAddressContinuation coroutine = new SaveAddressContinuation(this.activity, this.address, continuation);
    coroutine.scope = scope;
    return coroutine;
  }

  @Override
  public final Object invoke(Object scope, Object completion) {
    return ((SaveAddressContinuation) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // A resumed failure is rethrown here, before any work starts.
    ResultKt.throwOnFailure(result);
    Object saved;
    try {
      saved = this.activity.weatherRepository.fetchWeather(this.address);
    } catch (Throwable failure) {
      // A thrown exception becomes a Failure value, so the returned Outcome holds either the fetch
      // result or that Failure, and nothing propagates.
      saved = new Failure(failure);
    }
    return new Outcome(saved);
  }
}
