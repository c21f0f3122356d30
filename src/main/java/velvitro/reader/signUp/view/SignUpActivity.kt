/*
 * This activity hosts ValidateCodeFragment in view_container under the sign-up title. When the
 * fragment reports an accepted code through ValidateCodeListener, it opens InformationActivity in
 * its register mode and closes itself.
 */
package velvitro.reader.signUp.view

import android.content.Intent
import android.os.Bundle
import app.ui.binding.ContentMainBinding
import app.ui.dialog.BaseActivity
import app.ui.signup.ValidateCodeFragment
import es.velvitro.pichincha.R
import listeners.ValidateCodeListener
import models.InformationType
import velvitro.reader.information.view.InformationActivity

/**
 * Sign-up with a code: hosts the code form, and once the library accepts the code opens the
 * registration page.
 */
class SignUpActivity : BaseActivity(), ValidateCodeListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ContentMainBinding.inflate(layoutInflater).root)
        onContentViewSet()
        setTitle(R.string.SIGNUP_BUTTON)
        // A recreated activity keeps the restored form fragment and whatever the patron typed,
        // instead of replacing it with a blank one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.view_container, ValidateCodeFragment.newInstance())
                .commit()
        }
    }

    override fun onCodeValidated(code: String) {
        // The mode is passed as InformationType.REGISTER.code under the string key that
        // InformationActivity reads.
        startActivity(
            Intent(this, InformationActivity::class.java)
                .putExtra("information_load_type_intent_param", InformationType.REGISTER.code)
        )
        // Finishing takes the code form off the back stack, so going back from registration does
        // not return to it.
        finish()
    }
}
