package app.util

import app.di.ServiceLocator
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import velvitro.reader.data.source.LocalFileDataSource

class FcmTokenManager {

    companion object {
        fun fetchFcmToken() {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task -> saveFcmToken(task) }
        }

        /**
         * A failed token request is ignored and leaves the stored value unchanged.
         */
        private fun saveFcmToken(task: Task<String>) {
            if (!task.isSuccessful) {
                return
            }
            val token = task.result
            val localFileDataSource = ServiceLocator.inject(LocalFileDataSource::class.java).value as LocalFileDataSource
            localFileDataSource.nickname = token
        }
    }

}
