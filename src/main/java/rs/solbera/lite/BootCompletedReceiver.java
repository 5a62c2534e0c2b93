/*
 * Restores background work after a device boot, a locked boot or an app update. For each of these
 * three actions it schedules the periodic checks and then launches a WidgetRefreshJob on the IO
 * dispatcher. goAsync keeps the broadcast open past onReceive, and its PendingResult is passed to
 * that job. A null action or any other action does nothing.
 */
package rs.solbera.lite;

import app.alerts.Notifications;
import app.alerts.WidgetRefreshJob;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;

public final class BootCompletedReceiver extends BroadcastReceiver {
  @Override
  public final void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    if (action != null) {
      // The switch picks a case by the action's hash, and equals then confirms the exact string
      // because different strings can share a hash; a mismatch breaks out with no work done.
      switch (action.hashCode()) {
        case -905063602:
          if (!action.equals("android.intent.action.LOCKED_BOOT_COMPLETED")) {
            break;
          } else {
            final Context appContext = context.getApplicationContext();
            // goAsync must be called inside onReceive, before it returns; the PendingResult is
            // handed to WidgetRefreshJob along with the application context.
            final BroadcastReceiver.PendingResult pending = goAsync();
            // Throws if the application context is null, before anything is scheduled.
            Intrinsics.checkNotNull(appContext);
            Notifications.schedulePeriodicChecks(appContext);
            // The coroutine scope is created here and not kept, so the launched job is not tied to
            // the receiver's lifetime; it runs on the IO dispatcher, off the main thread.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WidgetRefreshJob(pending, appContext, null));
            return;
          }
        case 798292259:
          if (!action.equals("android.intent.action.BOOT_COMPLETED")) {
            break;
          } else {
            final Context appContext = context.getApplicationContext();
            final BroadcastReceiver.PendingResult pending = goAsync();
            Intrinsics.checkNotNull(appContext);
            Notifications.schedulePeriodicChecks(appContext);
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WidgetRefreshJob(pending, appContext, null));
            return;
          }
        case 1737074039:
          if (!action.equals("android.intent.action.MY_PACKAGE_REPLACED")) {
            break;
          } else {
            final Context appContext = context.getApplicationContext();
            final BroadcastReceiver.PendingResult pending = goAsync();
            Intrinsics.checkNotNull(appContext);
            Notifications.schedulePeriodicChecks(appContext);
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WidgetRefreshJob(pending, appContext, null));
            return;
          }
      }
    }
  }
}
