/*
 * Builds the app's alert dialogs from one custom layout. showDialogRes and showFormattedError
 * resolve string resources, showErrorMessage also filters and rewrites the error text, and all of
 * them end in showAlertDialog. That function fills in the title, the message and up to two
 * buttons, each of which runs its optional callback and then dismisses the dialog. The dialog
 * starts unfocusable; 500 ms later it takes the host activity's system UI visibility and becomes
 * focusable again, and its width is capped at 320 dp.
 */
@file:JvmName("DialogUtils")

package app.ui.dialogs

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.utils.AppUtils
import es.velvitro.pichincha.R

fun showDialogRes(
    context: Context,
    isCancelable: Boolean,
    @StringRes titleRes: Int,
    @StringRes messageRes: Int,
    @StringRes titlePositiveRes: Int = R.string.REUSABLE_KEY_ACCEPT,
    @StringRes titleRightNegativeRes: Int? = null,
    positiveCallback: (() -> Unit)? = null,
    negativeCallback: (() -> Unit)? = null,
) {
    // A titleRes of -1 stands for no title; the resulting empty title hides the title view in
    // showAlertDialog.
    val title = if (titleRes == -1) "" else context.getString(titleRes)
    val message = context.getString(messageRes)
    val buttonPositive = context.getString(titlePositiveRes)
    // Without a negative label the second button is hidden, so negativeCallback can then never
    // run.
    val buttonNegative = if (titleRightNegativeRes != null)
        context.getString(titleRightNegativeRes) else null

    showAlertDialog(
        context = context,
        isCancelable = isCancelable,
        title = title,
        message = message,
        positiveButtonText = buttonPositive,
        buttonNegative = buttonNegative,
        positiveCallback = positiveCallback,
        negativeCallback = negativeCallback
    )
}

fun showAlertDialog(
    context: Context,
    isCancelable: Boolean,
    title: String,
    message: String,
    positiveButtonText: String = context.getString(R.string.REUSABLE_KEY_ACCEPT),
    buttonNegative: String? = null,
    positiveCallback: (() -> Unit)? = null,
    negativeCallback: (() -> Unit)? = null,
) {
    val customAlertLayout = LayoutInflater.from(context)
        .inflate(R.layout.custom_dialog_layout, null)
    val builder = AlertDialog.Builder(context)
        .setView(customAlertLayout)
        .setCancelable(isCancelable)
    val customAlertDialog = builder.create()
    // A transparent window background leaves only what the inflated layout draws visible.
    customAlertDialog.window?.setBackgroundDrawable(
        ColorDrawable(android.graphics.Color.TRANSPARENT)
    )

    customAlertLayout.findViewById<TextView>(R.id.alertTitle).apply {
        text = title
        if (title.isEmpty()) visibility = View.GONE
    }
    customAlertLayout.findViewById<TextView>(R.id.alertMessage).apply {
        text = message
    }
    customAlertLayout.findViewById<Button>(R.id.positiveButton).apply {
        text = positiveButtonText
        // The callback runs before dismiss, so it executes while the dialog is still on screen.
        setOnClickListener {
            positiveCallback?.invoke()
            customAlertDialog.dismiss()
        }
    }
    customAlertLayout.findViewById<Button>(R.id.negativeButton).apply {
        if (buttonNegative != null) {
            text = buttonNegative
            setOnClickListener {
                negativeCallback?.invoke()
                customAlertDialog.dismiss()
            }
        } else {
            visibility = View.GONE
        }
    }

    // Hide system ui after the dialog showing
    customAlertDialog.window?.setFlags(
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
    )
    customAlertLayout.postDelayed({
        // Requires context to be an Activity; the cast runs only when this delayed block fires.
        customAlertDialog.window?.decorView?.systemUiVisibility = (context as Activity).window.decorView.systemUiVisibility
        customAlertDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }, 500)

    customAlertDialog.show()

    customAlertDialog.window?.setLayout(
        if (AppUtils.getScreenWidth(context) <= AppUtils.systemDpToPx(320)) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            AppUtils.systemDpToPx(320)
        },
        ViewGroup.LayoutParams.WRAP_CONTENT,
    )
}

fun showFormattedError(context: Context, @StringRes errorRes: Int, callback: (() -> Unit)? = null) {
    val errorMsg = context.getString(errorRes)
    showErrorMessage(context, errorMsg, callback)
}

fun showErrorMessage(context: Context, errorMessage: String, callback: (() -> Unit)? = null) {
    // Any message containing "cloudfront" returns here: no dialog is shown and the callback is
    // never invoked.
    if (errorMessage.contains("cloudfront")) return
    val title: String = context.getString(R.string.ALERT_TITLE_ERROR)
    // "timeout" in any letter case becomes the generic error text; every other message is shown as
    // given.
    val message: String = if (errorMessage.equals("timeout", ignoreCase = true)) {
        context.getString(R.string.REUSABLE_KEY_GENERIC_ERROR)
    } else {
        errorMessage
    }

    // Not cancelable, so the dialog closes only through Accept, which also runs the callback.
    showAlertDialog(
        context = context,
        isCancelable = false,
        title = title,
        message = message,
        positiveButtonText = context.getString(R.string.REUSABLE_KEY_ACCEPT),
        positiveCallback = callback
    )
}
