/*
 * Builds a picture-source options menu and routes the chosen option to a TakePictureDialogView
 * callback. show() adds gallery and camera options, and adds delete only when
 * appPreferences.rsVelvitroProfileUser is non-empty. It uses a CustomOptionsDialogFragment on
 * tablets and an OptionsBottomSheetDialog otherwise. Either dialog's listener sends the option id
 * through handleOption, which maps 0, 1 and 2 to the view's three callbacks, then dismisses the
 * dialog.
 */
package picture

import androidx.fragment.app.FragmentManager
import app.ui.dialog.CustomOptionsDialogFragment
import app.ui.dialog.OptionsBottomSheetDialog
import app.util.AppPreferences
import app.utils.AppUtils
import di.ServiceLocator
import es.velvitro.pichincha.R
import velvitro.reader_kotlin.ui.commons.models.Option

class TakePictureOptionsDialog(
    private val takePictureCustomAlertDialogView: TakePictureDialogView,
) {
    /**
     * Codes match the ids given to the Option entries in show. Any other code triggers no
     * callback.
     */
    private fun handleOption(optionCode: Int) {
        when (optionCode) {
            0 -> {
                takePictureCustomAlertDialogView.onGallerySelected()
            }

            1 -> {
                takePictureCustomAlertDialogView.onCameraSelected()
            }

            2 -> {
                takePictureCustomAlertDialogView.onDeleteSelected()
            }
        }
    }

    /**
     * Callers must pass a non-null fragmentManager, because both branches unwrap it with !! before
     * showing.
     */
    fun show(fragmentManager: FragmentManager?) {

        val appPreferences: AppPreferences = ServiceLocator.getService(AppPreferences::class.java)
        val optionsList: ArrayList<Option> = ArrayList()

        optionsList.add(
            Option(
                0,
                R.string.USER_DATA_PHOTO_GALLERY,
                R.drawable.i_format_image_24,
            )
        )

        optionsList.add(
            Option(
                1,
                R.string.USER_DATA_PHOTO_CAMERA,
                R.drawable.i_camera_24,
            )
        )

        // Delete is offered only when getRsVelvitroProfileUser returns a non-empty value, so code 2
        // can only come from that case.
        if (appPreferences.rsVelvitroProfileUser.isNotEmpty()) {
            optionsList.add(
                Option(
                    2,
                    R.string.USER_DATA_DELETE_PHOTO,
                    R.drawable.i_delete_24
                )
            )
        }

        if (AppUtils.isTablet()) {
            val dialog = CustomOptionsDialogFragment.newInstance(optionsList).apply {
                // The selected Option is destructured to its first component, which is used as the
                // option id. That id is handled before the dialog dismisses itself.
                optionSelectedListener = { (optionId) ->
                    handleOption(optionId)
                    dismissAllowingStateLoss()
                }
            }
            dialog.show(fragmentManager!!, dialog.tag)
        } else {
            // Same flow as the tablet branch. Only the dialog type differs.
            val dialog = OptionsBottomSheetDialog.newInstance(optionsList).apply {
                optionSelectedListener = { (optionId) ->
                    handleOption(optionId)
                    dismissAllowingStateLoss()
                }
            }
            dialog.show(fragmentManager!!, dialog.tag)
        }
    }


    /**
     * Receives the three menu choices. The implementer decides what gallery, camera and delete do.
     */
    interface TakePictureDialogView {
        fun onGallerySelected()


        fun onCameraSelected()


        fun onDeleteSelected()

    }
}
