/*
 * Keeps AlertWorker.doWork's suspended locals in its fields; invokeSuspend stores the resumed
 * value and re-enters doWork with this object.
 */
package app.alerts;

import java.util.List;

import rs.solbera.lite.AlertWorker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AlertWorkerContinuation extends ContinuationImpl {
  public final AlertWorker worker;
  public int resultFlags;
  public Object result;
  public Object savedState;
  public List items;
  public AlertWorker alertWorker;

  public AlertWorkerContinuation(AlertWorker worker, ContinuationImpl continuation) {
    super(continuation);
    this.worker = worker;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Sets only the sign bit and keeps the lower bits, before doWork runs again.
    this.resultFlags |= Integer.MIN_VALUE;
    return this.worker.doWork(this);
  }
}
