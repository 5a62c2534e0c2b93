package app.alerts;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import core.Done;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import results.ResultUtils;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that sends the device registration once, with a fresh client.
 */
public final class RegisterDeviceContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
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
  public final Continuation create(Object obj, Continuation continuation) {
    ArrayList arrayList = this.addresses;
    RegisterDeviceContinuation continuation2 = new RegisterDeviceContinuation(this.deviceId, this.appVersion, this.notificationsEnabled, this.exactAlarmsEnabled, arrayList, this.pushToken, continuation);
    continuation2.scope = obj;
    return continuation2;
  }

  /**
   * Runs the body at once and always returns Done, discarding whatever the body produced.
   */
  @Override
  public final Object invoke(Object obj, Object obj2) {
    RegisterDeviceContinuation continuation = (RegisterDeviceContinuation) create((CoroutineScope) obj, (Continuation) obj2);
    Done done = Done.INSTANCE;
    continuation.invokeSuspend(done);
    return done;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // A failure passed in on resume is thrown here, outside the try, so it does reach the caller.
    ResultUtils.throwOnFailure(result);
    CoroutineScope scope = (CoroutineScope) this.scope;
    try {
      // Variant 0 takes the default branch of the client constructor.
      UpdateApiClient updateApiClient = new UpdateApiClient(0);
      boolean z = this.exactAlarmsEnabled;
      UpdateApiClient updateApiClient2 = updateApiClient;
      updateApiClient2.registerDevice(this.deviceId, this.appVersion, this.notificationsEnabled, z, this.addresses, this.pushToken);
    } catch (Throwable failure) {
      // The failure is wrapped and dropped. Registration errors, network ones included, never
      // reach the caller, and nothing is retried.
      ResultUtils.createFailure(failure);
    }
    return Done.INSTANCE;
  }
}
