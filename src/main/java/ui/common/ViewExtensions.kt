package ui.common

import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import velvitro.reader.utils.widgets.CircleFillProgress
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputLayout

/**
 * Shows the view, or removes it from the layout (GONE).
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Fades the view in, or fades it out and then removes it from the layout.
 */
fun View.setVisibleAnimated(visible: Boolean) {
    animate().cancel()
    if (visible) {
        if (visibility != View.VISIBLE) alpha = 0f
        visibility = View.VISIBLE
        animate().alpha(1f).setDuration(FADE_DURATION)
    } else {
        animate().alpha(0f).setDuration(FADE_DURATION).withEndAction {
            visibility = View.GONE
            alpha = 1f
        }
    }
}

private const val FADE_DURATION = 200L

/**
 * When [apply], pads the top of the view by the status bar's height, so a toolbar drawn under a
 * transparent status bar keeps its content below it.
 */
fun View.applyStatusBarInset(apply: Boolean) {
    val top = paddingTop
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val inset = if (apply) insets.getInsets(WindowInsetsCompat.Type.statusBars()).top else 0
        view.setPadding(view.paddingLeft, top + inset, view.paddingRight, view.paddingBottom)
        insets
    }
    ViewCompat.requestApplyInsets(this)
}

/**
 * Shows the view when [visible], otherwise gives it [hiddenVisibility] (GONE or INVISIBLE).
 */
fun View.setVisibleIf(visible: Boolean, hiddenVisibility: Int = View.GONE) {
    visibility = if (visible) View.VISIBLE else hiddenVisibility
}

/**
 * The activity the view lives in, looked up through its context.
 */
fun View.findActivity(): FragmentActivity? {
    var current = context
    while (current is ContextWrapper) {
        if (current is FragmentActivity) return current
        current = current.baseContext
    }
    return null
}

/**
 * The owner to observe with: the fragment or activity the view is attached to, or else the
 * activity of its context (a row not attached yet).
 */
fun View.findLifecycleOwner(): LifecycleOwner? = findViewTreeLifecycleOwner() ?: findActivity()

private fun <T> View.observe(data: LiveData<T>, onChanged: (T) -> Unit) {
    findLifecycleOwner()?.let { owner -> data.observe(owner) { onChanged(it) } }
}

/**
 * Keeps the view's visibility (VISIBLE, INVISIBLE or GONE) in step with [visibility].
 */
infix fun View.bindVisibility(visibility: LiveData<Int>) = observe(visibility) { this.visibility = it }

infix fun TextView.bindText(text: LiveData<String>) = observe(text) { this.text = it }

infix fun CompoundButton.bindChecked(checked: LiveData<Boolean>) = observe(checked) { isChecked = it }

/**
 * Shows [progress], and [secondaryProgress] when given.
 */
fun ProgressBar.bindProgressBar(progress: LiveData<Int>, secondaryProgress: LiveData<Int>?) {
    observe(progress) { this.progress = it }
    secondaryProgress?.let { observe(it) { value -> this.secondaryProgress = value } }
}

/**
 * Fills [view] to [progress], in percent.
 */
fun bindProgress(view: CircleFillProgress, progress: LiveData<Int>) = view.observe(progress) { view.setProgress(it) }

/**
 * The card's background colour (a colour value, not a resource).
 */
fun CardView.setCardColor(color: LiveData<Int>) = observe(color) { setCardBackgroundColor(it) }

/**
 * The image drawable resource to show.
 */
fun ImageView.bindBackground(background: LiveData<Int>) = observe(background) { setImageResource(it) }

fun ImageView.setImageRes(@DrawableRes resId: Int) {
    setImageResource(resId)
}

/**
 * Loads the image at [url] (a network address or a local path) with Glide; a null or empty url
 * clears the view.
 */
fun ImageView.loadImage(url: String?) {
    if (url.isNullOrEmpty()) {
        Glide.with(this).clear(this)
        setImageDrawable(null)
    } else {
        Glide.with(this).load(url).into(this)
    }
}

fun RecyclerView.addDivider(drawable: Drawable?) {
    val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
    drawable?.let { divider.setDrawable(it) }
    addItemDecoration(divider)
}

/**
 * The field's hint.
 */
fun TextInputLayout.setPrompt(prompt: LiveData<String>) = observe(prompt) { hint = it }

/**
 * The error shown under the field; null or empty clears it.
 */
fun TextInputLayout.setErrorText(error: LiveData<String?>) = observe(error) {
    this.error = it
    isErrorEnabled = !it.isNullOrEmpty()
}

/**
 * A read-only field takes no focus and no input.
 */
fun EditText.setReadOnly(readOnly: LiveData<Boolean>) = observe(readOnly) {
    isFocusable = !it
    isFocusableInTouchMode = !it
    isCursorVisible = !it
    isLongClickable = !it
}

/**
 * Marks the field as in error (activated state, for its background selector) while [error] holds
 * a message.
 */
fun EditText.setEditErrorState(error: LiveData<String?>) = observe(error) { isActivated = !it.isNullOrEmpty() }
