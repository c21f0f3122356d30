/*
 * Fills the whole activity content with the account screen.
 */
package profile

import android.os.Bundle
import app.ui.dialog.BaseActivity
import velvitro.reader_kotlin.ui.user.views.UserAccountFragment

/**
 * The patron's profile: hosts the account screen.
 */
class ProfileActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onContentViewSet()
        // A restored activity gets the fragment back from its fragment manager, so it is only made
        // on first creation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, UserAccountFragment())
                .commit()
        }
    }
}
