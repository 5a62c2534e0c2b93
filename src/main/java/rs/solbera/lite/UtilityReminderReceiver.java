/*
 * Handles a reminder broadcast keyed by an id and a text. Blank input is ignored. An id already in
 * "notified_ids" only has its entry cleared from "scheduled_reminder_ids". Otherwise, if
 * notification permission is granted, the id is added to the notified set and a notification is
 * shown. The scheduled entry is cleared in both cases, so without permission a reminder is dropped
 * without being marked as notified.
 */
package rs.solbera.lite;

import app.alerts.AddressStore;
import app.alerts.Notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.text.StringsKt;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;


import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class UtilityReminderReceiver extends BroadcastReceiver {
  // Stores the scheduled reminder ids again without the first one equal to reminderId.
  public static void removeScheduledReminder(AddressStore store, String reminderId) {
    Set ids = SetsKt.emptySet();
    SharedPreferences prefs = store.prefs;
    // A missing key returns the empty default; a null result still falls back to it.
    Set<String> stored = prefs.getStringSet("scheduled_reminder_ids", ids);
    if (stored != null) {
      ids = stored;
    }
    // LinkedHashSet keeps the stored order of the ids that remain.
    LinkedHashSet remaining = new LinkedHashSet<>(MapsKt.mapCapacity(ids.size()));
    Iterator iterator = ids.iterator();
    boolean removed = false;
    while (iterator.hasNext()) {
      Object id = iterator.next();
      boolean keep = true;
      // The removed flag drops only the first equal id. For example, {"a","b","c"} with "b" leaves
      // {"a","c"}, and an absent id leaves the set unchanged.
      if (!removed && Intrinsics.areEqual(id, reminderId)) {
        removed = true;
        keep = false;
      }
      if (keep) {
        remaining.add(id);
      }
    }
    // A fresh set is stored instead of editing the one getStringSet returned; apply writes
    // asynchronously.
    prefs.edit().putStringSet("scheduled_reminder_ids", remaining).apply();
  }
  @Override
  public final void onReceive(Context context, Intent intent) {
    String text;
    String id = intent.getStringExtra("reminder_key");
    if (id == null) {
      // Missing extras become empty strings, so the blank check below rejects them.
      id = "";
    }
    String reminderText = intent.getStringExtra("reminder_text");
    text = reminderText != null ? reminderText : "";
    // A blank id or text returns without reading or changing preferences.
    if (!StringsKt.isBlank(id) && !StringsKt.isBlank(text)) {
      AddressStore store = new AddressStore(context, 0);
      Set existingIds = SetsKt.emptySet();
      Set<String> storedIds = store.prefs.getStringSet("notified_ids", existingIds);
      if (storedIds != null) {
        existingIds = storedIds;
      }
      // An id that was already notified, for example from a repeated delivery, gets no second
      // notification.
      if (existingIds.contains(id)) {
        removeScheduledReminder(store, id);
        return;
      }
      if (ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
        Set merged = new LinkedHashSet<>(MapsKt.mapCapacity(existingIds.size() + 1));
        merged.addAll(existingIds);
        merged.add(id);
        // The merged ids, with the new one added last, keep their order in the set passed to
        // saveNotifiedIds.
        Set saved = CollectionsKt.toSet(CollectionsKt.distinct(CollectionsKt.toList(merged)));
        store.saveNotifiedIds(saved);
        Notifications.showNotification(context, "Nova upozorenja za va\u0161e adrese", text, false, "addresses", true);
      }
      // Runs whether or not permission was granted, so each valid reminder leaves the scheduled
      // list once it fires.
      removeScheduledReminder(store, id);
      return;
    }
  }
}
