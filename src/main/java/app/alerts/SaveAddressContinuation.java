package app.alerts;

import core.Failure;
import rs.solbera.lite.MainActivity;

import continuations.Continuation;
import kotlin.Unit;
import core.Outcome;
import coroutines.SuspendLambda;
import functions.Block;
import kotlin.ResultKt;
import scopes.Scope;

/**
 * Coroutine body that saves one address through the activity's repository.
 */
public final class SaveAddressContinuation extends SuspendLambda implements Block {
  public final MainActivity activity;
  public final WatchAddress address;
  public Object scope;

  public SaveAddressContinuation(MainActivity mainActivity, WatchAddress watchAddress, Continuation continuation) {
    super(2, continuation);
    this.activity = mainActivity;
    this.address = watchAddress;
  }

  @Override
  public final Continuation create(Continuation continuation, Object obj) {
    SaveAddressContinuation continuation2 = new SaveAddressContinuation(this.activity, this.address, continuation);
    continuation2.scope = obj;
    return continuation2;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((SaveAddressContinuation) create((Continuation) obj2, (Scope) obj)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    Scope scope = (Scope) this.scope;
    Object saved;
    try {
      saved = this.activity.weatherRepository.fetchWeather(this.address);
    } catch (Throwable failure) {
      // Errors from save are captured, not thrown. The caller gets an Outcome holding either the
      // saved value or a Failure and must check which.
      saved = new Failure(failure);
    }
    return new Outcome(saved);
  }
}
