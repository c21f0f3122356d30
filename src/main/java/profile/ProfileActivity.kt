package profile

import android.os.Bundle
import app.ui.dialog.BaseActivity
import velvitro.reader.userData.view.UserDataViewFragment

/**
 * The patron's profile: hosts the screen that edits the user's data.
 */
class ProfileActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onContentViewSet()
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, UserDataViewFragment())
                .commit()
        }
    }
}
