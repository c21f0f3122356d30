/*
 * Holds an activity and a prebuilt intent for DeactivateActivity; attach must run before launch,
 * because launch reads both lateinit fields.
 */
package devices.deactivate

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import velvitro.reader_kotlin.ui.welretor.view.DeactivateActivity

class DeactivateLauncher {
    private lateinit var mIntent: Intent
    private lateinit var activity: Activity

    fun attach(activity: AppCompatActivity) {
        this.activity = activity
        mIntent = Intent(activity, DeactivateActivity::class.java)
            .apply {
                // Brings an existing DeactivateActivity instance forward instead of stacking a new
                // one.
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }
    }

    fun launch() {
        activity.startActivity(mIntent)
    }
}
