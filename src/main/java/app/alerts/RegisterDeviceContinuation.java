package app.alerts;

import java.util.ArrayList;

import continuations.Continuation;
import kotlin.Unit;
import coroutines.SuspendLambda;
import functions.Block;
import kotlin.ResultKt;
import scopes.Scope;

/**
 * Coroutine body that sends the device registration once, with a fresh client.
 */
public final class RegisterDeviceContinuation extends SuspendLambda implements Block {
  public final String deviceId;
  public final String appVersion;
  public final boolean notificationsEnabled;
  public final boolean exactAlarmsEnabled;
  public final ArrayList addresses;
  public final String pushToken;
  public Object scope;

  public RegisterDeviceContinuation(String str, String str2, boolean z, boolean z2, ArrayList arrayList, String str3, Continuation continuation) {
    super(2, continuation);
    this.deviceId = str;
    this.appVersion = str2;
    this.notificationsEnabled = z;
    this.exactAlarmsEnabled = z2;
    this.addresses = arrayList;
    this.pushToken = str3;
  }

  @Override
  public final Continuation create(Continuation continuation, Object obj) {
    ArrayList arrayList = this.addresses;
    RegisterDeviceContinuation continuation2 = new RegisterDeviceContinuation(this.deviceId, this.appVersion, this.notificationsEnabled, this.exactAlarmsEnabled, arrayList, this.pushToken, continuation);
    continuation2.scope = obj;
    return continuation2;
  }

  /**
   * Runs the body at once and always returns Unit, discarding whatever the body produced.
   */
  @Override
  public final Object invoke(Object obj, Object obj2) {
    RegisterDeviceContinuation continuation = (RegisterDeviceContinuation) create((Continuation) obj2, (Scope) obj);
    Unit done = Unit.INSTANCE;
    continuation.invokeSuspend(done);
    return done;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // A failure passed in on resume is thrown here, outside the try, so it does reach the caller.
    ResultKt.throwOnFailure(result);
    Scope scope = (Scope) this.scope;
    try {
      // Variant 0 takes the default branch of the client constructor.
      UpdateApiClient updateApiClient = new UpdateApiClient(0);
      boolean z = this.exactAlarmsEnabled;
      UpdateApiClient updateApiClient2 = updateApiClient;
      updateApiClient2.registerDevice(this.deviceId, this.appVersion, this.notificationsEnabled, z, this.addresses, this.pushToken);
    } catch (Throwable failure) {
      // The failure is wrapped and dropped. Registration errors, network ones included, never
      // reach the caller, and nothing is retried.
      ResultKt.createFailure(failure);
    }
    return Unit.INSTANCE;
  }
}
