/*
 * This activity exists only to host the add-review dialog. It starts loading the record into its
 * view model, shows the dialog once on a fresh start, and finishes itself when the dialog's
 * fragment is destroyed outside a configuration change.
 */
package velvitro.reader.review.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui.binding.ContentMainBinding
import app.ui.dialog.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader_kotlin.ui.record.AddReviewFragment
import velvitro.reader_kotlin.ui.record.RecordDetailViewModel

/**
 * Rates and reviews the title whose id comes in [EXTRA_RECORD_ID]: shows the add-review dialog
 * over the record it loads, and closes with the dialog.
 */
class AddReviewActivity : BaseActivity() {

    companion object {
        /**
         * Callers put the record id under this key. A missing extra becomes "" through orEmpty
         * before load is called.
         */
        const val EXTRA_RECORD_ID = "record_id"
    }

    /**
     * Koin's viewModel() ties the model to this activity, so it outlives a rotation.
     */
    private val recordDetailViewModel: RecordDetailViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ContentMainBinding.inflate(layoutInflater).root)
        // Runs on every onCreate, including after a rotation.
        recordDetailViewModel.load(intent.getStringExtra(EXTRA_RECORD_ID).orEmpty())
        // false means not recursive: only fragments held directly by supportFragmentManager are
        // watched.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                // On rotation the dialog fragment is destroyed and restored, and finishing then
                // would close the screen. Only a real dismissal ends the activity.
                if (f is AddReviewFragment && !isChangingConfigurations) finish()
            }
        }, false)
        // After a recreation, the fragment manager restores the dialog itself. Showing it again
        // here would put a second dialog on top.
        if (savedInstanceState == null) {
            AddReviewFragment().show(supportFragmentManager, AddReviewFragment::class.java.name)
        }
    }
}
