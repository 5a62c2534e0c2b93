/*
 * Coroutine body that sends one device registration through UpdateApiClient.registerDevice, using
 * the values given at construction. create copies all six values and the scope into a new
 * instance, and invoke then runs the body at once. An exception from building the client or from
 * the request is caught, and the coroutine still finishes with Unit, so the caller sees no error.
 */
package app.alerts;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class RegisterDeviceContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
  public final String deviceId;
  public final String appVersion;
  public final boolean notificationsEnabled;
  public final boolean exactAlarmsEnabled;
  public final ArrayList addresses;
  public final String pushToken;
  public Object scope;

  public RegisterDeviceContinuation(String deviceId, String appVersion, boolean notificationsEnabled, boolean exactAlarmsEnabled, ArrayList addresses, String pushToken, Continuation continuation) {
    super(2, continuation);
    this.deviceId = deviceId;
    this.appVersion = appVersion;
    this.notificationsEnabled = notificationsEnabled;
    this.exactAlarmsEnabled = exactAlarmsEnabled;
    this.addresses = addresses;
    this.pushToken = pushToken;
  }

  @Override
  public final Continuation create(Object scope, Continuation continuation) {
    // The fresh instance is what runs; the original only serves as a template for create.
    RegisterDeviceContinuation task = new RegisterDeviceContinuation(this.deviceId, this.appVersion, this.notificationsEnabled, this.exactAlarmsEnabled, this.addresses, this.pushToken, continuation);
    task.scope = scope;
    return task;
  }

  /**
   * Runs the body at once and always returns Unit, discarding whatever the body produced.
   */
  @Override
  public final Object invoke(Object scope, Object completion) {
    RegisterDeviceContinuation continuation = (RegisterDeviceContinuation) create((CoroutineScope) scope, (Continuation) completion);
    Unit done = Unit.INSTANCE;
    continuation.invokeSuspend(done);
    return done;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    CoroutineScope scope = (CoroutineScope) this.scope;
    try {
      // Variant 0 takes the constructor's default branch.
      UpdateApiClient updateApiClient = new UpdateApiClient(0);
      updateApiClient.registerDevice(this.deviceId, this.appVersion, this.notificationsEnabled, this.exactAlarmsEnabled, this.addresses, this.pushToken);
    } catch (Throwable failure) {
      ResultKt.createFailure(failure);
    }
    return Unit.INSTANCE;
  }
}
