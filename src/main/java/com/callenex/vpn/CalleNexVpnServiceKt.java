/*
 * Posts a notification only when the manager reports notifications enabled. A SecurityException
 * from posting is swallowed, so the caller never sees a refused post.
 */
package com.callenex.vpn;

import android.app.Notification;

import androidx.core.app.NotificationManagerCompat;

public final class CalleNexVpnServiceKt {
    static final void notifyIfAllowed(NotificationManagerCompat notifier, int id, Notification notification) {
        if (notifier.areNotificationsEnabled()) {
            try {
                notifier.notify(id, notification);
            } catch (SecurityException unused) {
                // Ignored: the notification is simply not shown.
            }
        }
    }
}
