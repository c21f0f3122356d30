/*
 * Asks Firebase Cloud Messaging for the device token asynchronously. On success it stores the
 * token through SessionPreferences.setNickname. A failed task is dropped without logging or retry.
 */
package app.util

import app.download.SessionPreferences
import di.ServiceLocator
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging

class FcmTokenManager {

    companion object {
        fun fetchFcmToken() {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task -> saveFcmToken(task) }
        }

        private fun saveFcmToken(task: Task<String>) {
            if (!task.isSuccessful) {
                return
            }
            val token = task.result
            // The preferences are looked up only once the task completes, not when fetchFcmToken
            // is called.
            val localFileDataSource = ServiceLocator.inject(SessionPreferences::class.java).value
            localFileDataSource.setNickname(token)
        }
    }

}
