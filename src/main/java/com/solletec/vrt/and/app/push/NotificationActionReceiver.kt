/*
 * Handles the dismiss and suppress actions of push notifications. The companion builds explicit
 * intents carrying the action name plus the NotificationKey's key and stableId, and onReceive
 * reads them back and records the choice in NotificationStore, which PushMessagesService checks
 * before posting later pushes with the same key.
 */
package com.solletec.vrt.and.app.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import notifications.NotificationStore

class NotificationActionReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val action = intent?.getStringExtra("action")
        val key = intent?.getStringExtra("key")
        // getLongExtra returns 0 when the extra is missing, so stableId is null only when the
        // intent itself is null.
        val stableId = intent?.getLongExtra("stableId", 0)

        Log.e("NotificationActionReceiver", "onReceive: $action, $key, $stableId")

        if (action == null || key == null || stableId == null) {
            return
        }

        val store = NotificationStore(context)
        if (action == "dismiss") {
            store.dismiss(key)
        } else if (action == "suppress") {
            store.suppress(key)
            // Only suppress removes the visible notification, using the stable id narrowed to Int,
            // while dismiss just records the key.
            NotificationManagerCompat.from(context).cancel(stableId.toInt())
        }
    }

    companion object {
        fun dismissIntent(context: Context, data: PushData): Intent {
            return buildIntent(context,"dismiss", NotificationKey.from(data))
        }

        fun suppressIntent(context: Context, data: PushData): Intent {
            return buildIntent(context, "suppress", NotificationKey.from(data))
        }

        private fun buildIntent(context: Context, action: String, notificationKey: NotificationKey): Intent {
            return Intent(context, NotificationActionReceiver::class.java).apply {
                putExtra("action", action)

                putExtra("key", notificationKey.key)
                putExtra("stableId", notificationKey.stableId)

                // Intent equality ignores extras, so an action string built from both action and
                // key keeps the intents for different notifications and buttons apart when they
                // are wrapped in PendingIntents.
                setAction("$action-${notificationKey.key} ")
            }
        }

    }

}
