@file:JvmName("ExtensionsKt")

package app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.BidiFormatter
import android.text.SpannableString
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.PointerIcon
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.SeekBar
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar

import app.utils.AppUtils

import app.ui.dialogs.showAlertDialog

import es.velvitro.pichincha.R

import grid.ColumnInfo
import grid.ItemSize

import org.readium.r2.shared.publication.Locator

import java.net.URI
import java.net.URISyntaxException
import java.text.DecimalFormat
import java.text.Normalizer
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

import kotlin.math.abs
import kotlin.math.log10
import kotlin.math.pow

/**
 * Replaces whitespace in a String with hyphens (-), strips other special characters and lower-cases the result.
 * */
fun String.slugify(): String {
    // Whitespace becomes hyphens before NFD splits accented letters into a base letter plus a
    // combining mark. The ASCII-only \w then drops the marks and other symbols, so "Café Olé!"
    // becomes "cafe-ole". Each whitespace character gives its own hyphen, so two spaces become
    // "--".
    return Pattern.compile("[^\\w-]")
        .matcher(
            Normalizer.normalize(
                Pattern.compile("[\\s]").matcher(this).replaceAll("-"),
                Normalizer.Form.NFD
            )
        )
        .replaceAll("").lowercase(
            Locale.getDefault()
        )
}

/**
 * Drops a single trailing "[" or "(", never more than one. An empty string comes back unchanged.
 */
fun String.trimTrailingBracket(): String{
    if(this.isNotEmpty()){
        val index = this.length - 1
        if (this.substring(index) == "[" || this.substring(index) == "(")
            return this.substring(0, index)
    }
    return this
}

/**
 * This function will add clickable action with the view
 * Action will be added with the accessibility of the View
 * @param actionText action text should be added with the View
 * @see ViewCompat.setAccessibilityDelegate
 * */
fun View.setAccessibilityActionText(actionText: String) {
    // Replaces any delegate already set on this view. Only the spoken label of the click action
    // changes; the click still goes to the view's own listener.
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                AccessibilityNodeInfoCompat.ACTION_CLICK,
                actionText))
        }
    })
}

/**
 * This function shows an update snackbar with a restart action
 * @param viewModelAction this will call view model function on snackbar action
 * */
fun AppCompatActivity.showUpdateSnackbar(viewModelAction: () -> Unit) {
    // LENGTH_INDEFINITE keeps the bar on screen until the restart action runs or it is dismissed.
    val snackbar = Snackbar.make(
        findViewById<View>(android.R.id.content),
        R.string.ALERT_APP_UPDATE,
        Snackbar.LENGTH_INDEFINITE
    )
    snackbar.setAction(R.string.REUSABLE_KEY_RESTART) {
        viewModelAction()
    }
    snackbar.setActionTextColor(ContextCompat.getColor(baseContext,R.color.app_color))
    snackbar.show()
}

/**
 * Sets the action bar back navigation icon
 */
fun AppCompatActivity.setBackArrow() {
    setActionBarIcon(R.drawable.i_arrow_back_header_24)
}

/**
 * Sets the action bar icon.
 *
 * @param icon Replace the icon with custom one and by default it displays a close icon when null or no parameter
 */
fun AppCompatActivity.setActionBarIcon(@DrawableRes icon: Int? = null) {
    // A null icon falls back to the close drawable. Nothing changes when there is no support
    // action bar.
    val drawable = ContextCompat.getDrawable(this, icon ?: R.drawable.i_close_24_suggest)
    supportActionBar?.let {
        it.setDisplayHomeAsUpEnabled(true)
        it.setHomeButtonEnabled(true)
        it.setDisplayShowHomeEnabled(true)
        it.setHomeAsUpIndicator(drawable)
        it.setHomeActionContentDescription(R.string.STRING_REUSABLE_BACK_BUTTON)
    }
}

/**
 * Sets the default title text on action bar and also set the back navigation
 */
fun AppCompatActivity.setActionBarTitle(title: String?, showBackButton: Boolean) {
    // Without a support action bar this does nothing, and the title is not set either.
    if (supportActionBar != null) {
        supportActionBar!!.show()
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        if (showBackButton) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            supportActionBar!!.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.i_arrow_back_header_24))
            supportActionBar!!.setHomeActionContentDescription(R.string.STRING_REUSABLE_BACK_BUTTON)
        } else {
            supportActionBar!!.setDisplayHomeAsUpEnabled(false)
            supportActionBar!!.setDisplayShowHomeEnabled(false)
        }
        setTitle(title)
    }
}

/**
 * Apply orientation settings of the current device
 */
fun AppCompatActivity.applyScreenOrientation() {
    // The ARC check runs first, so those devices get full-sensor rotation whatever isTablet says.
    // Tablets that are not ARC keep their current orientation setting.
    if (AppUtils.isArcDevice(this)) {
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
    } else if (!AppUtils.isTablet()) {
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}

fun View.setDimmed(value: Boolean) {
    alpha = if (value) 0.5f else 1.0f
    isEnabled = !value
}

fun View.setClickListener(listener: View.OnClickListener?) {
    setOnClickListener(listener)

    // Pointer icons exist only from API 24, so older devices just get the listener. Clearing the
    // listener also resets the hand cursor.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        pointerIcon = if (listener != null) {
            PointerIcon.getSystemIcon(context, PointerIcon.TYPE_HAND)
        } else {
            null
        }
    }
}

fun SeekBar.setOnSeekStopListener(listener: (seekBar: SeekBar) -> Unit) {
    // Replaces any existing change listener. The callback fires only when a touch drag ends, not
    // on progress set from code.
    setOnSeekBarChangeListener(object :
        SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
        override fun onStartTrackingTouch(seekBar: SeekBar?) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            listener(seekBar)
        }
    })
}
fun AppCompatEditText.setReadOnlyMode(isReadOnly: Boolean, inputType: Int) {

    setFocusable(!isReadOnly)
    setFocusableInTouchMode(!isReadOnly)
    setCursorVisible(!isReadOnly)
    setClickable(!isReadOnly)
    setInputType(inputType)
}

/**
 * Sets text to TextView with a separator based on the text direction mode (LTR or RTL).
 *
 * @param text1 The first text part.
 * @param text2 The second text part.
 * @param chapterSeparate The separator string placed between the two text parts.
 */
fun AppCompatTextView.setTextWithSeparator(text1: String, text2: String, chapterSeparate: String) {
    // In right-to-left layouts the parts are swapped, giving text2, separator, text1.
    val isLeftToRight = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_LTR

    text =
        if (isLeftToRight) text1 + chapterSeparate + text2 else text2 + chapterSeparate + text1
}

fun AppCompatTextView.setTextStyle(@StyleRes styleId: Int) {

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        setTextAppearance(styleId)
    } else {
        @Suppress("DEPRECATION")
        setTextAppearance(context, styleId)
    }
}

fun String.isNetworkUrl(): Boolean = URLUtil.isNetworkUrl(this)

fun String.getTokenFromUrl(): String {
    // A missing token parameter gives an empty result rather than null.
    return Uri.parse(this).getQueryParameter("token") ?: ""
}

fun View.show2() {
    this.visibility = View.VISIBLE
}

fun View.hide() {
    this.visibility = View.GONE
}

fun formatDate(
    timeStamp: Long,
    formatter: SimpleDateFormat = AppUtils.createDateFormat(),
): String {
    return formatter.format(Date(timeStamp))
}

/**
 * function to format grouped number string with locale specific separators. returns the same string if not a number
 */
fun String.formatGroupedNumber(): String {
    val decimalFormat = NumberFormat.getInstance(Locale.getDefault())
    var stringValue: String = this
    if (this.toDoubleOrNull() != null) {
        // Every "." in the locale-formatted output is removed unless it is that locale's decimal
        // separator. NumberFormat also rounds to at most three fraction digits.
        stringValue = decimalFormat.format(this.toDouble())
        if ((decimalFormat as? DecimalFormat)?.decimalFormatSymbols?.decimalSeparator != '.')
            stringValue = stringValue.replace(".", "")
    }

    return stringValue
}

/**
 * Formats a string representing a decimal number.
 *
 * This function takes a string representation of a decimal number and formats it according to
 * the requirements provided. If the input string is not a valid decimal number, it returns the
 * input string as is.
 *
 * @return A formatted string representing the decimal number.
 *         If the input string is a valid decimal number, the function returns the formatted
 *         decimal number as a string.
 *         If the input string is not a valid decimal number, the function returns the input
 *         string as is.
 */
fun String.formatDecimal(): String {
    val decimalFormat = NumberFormat.getInstance(Locale.getDefault())
    return if (this.toDoubleOrNull() != null) {
        val formattedValue = (decimalFormat as? DecimalFormat)?.apply {
            // Keeps one to two fraction digits with the locale's separators. In an English locale
            // "1234.567" becomes "1,234.57" and "5" becomes "5.0". If the instance is not a
            // DecimalFormat, the input is returned as it was.
            applyPattern("#,##0.0#")
        }?.format(this.toDouble())
        formattedValue ?: this
    } else this
}


fun Context.formatDuration(duration: Long): String {
    // Integer division drops the seconds and hours have no upper cap. For example, 5,430,000 ms is
    // 90 minutes, which gives "01", the hours suffix, "30" and the minutes suffix.
    val minutes = (duration / 1000 / 60).toInt()
    val hours = minutes / 60
    val minutesPart = (minutes % 60)
    val hoursSuffix = getString(R.string.HOURS_COUNTER)
    val minutesSuffix = getString(R.string.MINUTES_COUNTER)
    val locale = Locale.getDefault()
    val bidiFormatter = BidiFormatter.getInstance()
    val durationFormat = "%02d%s %02d%s"
    val format = String.format(locale, durationFormat, hours, hoursSuffix, minutesPart, minutesSuffix)
    // Wrapping keeps digits and suffixes in order when the surrounding text is right-to-left.
    return bidiFormatter.unicodeWrap(format)
}

fun RecyclerView.calculateCardLayout(
    minWidthRes: Int = R.dimen.rv_card_min_width,
    maxWidthRes: Int = R.dimen.max_width_small_card,
    itemMargin: Int = R.dimen.shared_item_margin_horizontal
): ColumnInfo {
    val itemMarginValue = context.resources.getDimension(itemMargin)
    val minimalCardWidth = resources.getDimension(minWidthRes)
    val minimalCardWidthWithMargin = minimalCardWidth + itemMarginValue
    // Reads measuredWidth, so this must run after measurement; a width of 0 falls back to 1
    // column. Example: width 1080, card 300 plus margin 16 gives 3 columns, and each item is
    // 1080/3 − 32 = 328. With a 400 maximum, the result is SMALL.
    val columnCount = measuredWidth / minimalCardWidthWithMargin.toInt()
    val columnCountInt: Int = if (columnCount == 0) 1 else columnCount
    val maxItemWidth = resources.getDimension(maxWidthRes)
    val widthSize = measuredWidth / columnCountInt - (itemMarginValue * 2)
    val itemSize = if (widthSize <= maxItemWidth) ItemSize.SMALL else ItemSize.BIG
    return ColumnInfo(itemSize, columnCountInt)
}

// Returns the relative time string
fun formatRelativeTime(timeMilliSeconds: Long): String {
    // With DAY_IN_MILLIS resolution the result is counted in days, never hours or minutes.
    val relativeTime = DateUtils.getRelativeTimeSpanString(
        timeMilliSeconds, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE
    ).toString()

    var chineseDate = relativeTime

    // getISO3Language returns the three-letter ISO 639-2/T code, which is "zho" for Chinese.
    if (Locale.getDefault().isO3Language.equals("zho", true)) {
        val relativeChineseTime = DateUtils.getRelativeTimeSpanString(
            timeMilliSeconds, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE
        ).toString()

        if (!relativeChineseTime.equals(relativeTime, ignoreCase = true)) {
            try {
                val relativeChineseDate =
                    SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
                        .parse(relativeTime) as Date

                chineseDate = SimpleDateFormat("dd 日 MM 月 yyyy 年", Locale.getDefault())
                    .format(relativeChineseDate)

            } catch (e: ParseException) {
                e.printStackTrace()
            }
        } else {
            chineseDate = relativeChineseTime
        }
    }
    return chineseDate
}

// Converts a size in bytes to a readable format
fun formatFileSize(sizeBytes: Long, activity: AppCompatActivity): String {

    // Zero or negative sizes return a plain "0" with no unit.
    if (sizeBytes <= 0) return "0"
    val units: Array<String> = activity.getResources().getStringArray(R.array.string_size)
    val size = sizeBytes.toDouble()
    // Powers of 1024 pick the unit index. Example: 1,536,000 bytes gives group 2 and 1.46, printed
    // as "1.5" plus units[2]. The string array needs an entry for every group reachable from a
    // Long, which is up to index 6.
    val digitGroup = (log10(size) / log10(1024.0)).toInt()

    return DecimalFormat("#,##0.#").format(size / 1024.0.pow(
        digitGroup.toDouble())) + " " + units[digitGroup]
}

fun AppCompatTextView.setUnderlinedText(text: String) {

    val content = SpannableString(text)
    content.setSpan(UnderlineSpan(), 0, content.length, 0)
    this.text = content
}

/**
 * Highlight the specific text in the TextView when it does not start the text.
 * The highlight is extended up to the next whitespace following the specific text, if there is one.
 */
fun AppCompatTextView.highlightText(highlightText: String) {
    val spannableString = SpannableString(this.text)
    // Only the first occurrence counts. A match at index 0 gets no span.
    val startIndexOfLink = this.text.indexOf(highlightText)
    if (startIndexOfLink == -1) return
    val subString = this.text.subSequence(startIndexOfLink, this.text.length).toString()
    //Check for the whitespace in the highlight text
    var lIndex = subString.indexOfFirst { it.isWhitespace() }
    var endIndexOfLink = highlightText.length + startIndexOfLink
    if (startIndexOfLink > 0 && endIndexOfLink > 0) {
        val highlightColor = ForegroundColorSpan(ContextCompat.getColor(context, R.color.app_color))
        // The span end runs from the end of the match to the next whitespace. In
        // "see example.com now", highlighting "example" colours "example.com". With no further
        // whitespace, the span stops at the end of the match.
        val remainingText = this.text.subSequence(endIndexOfLink.coerceAtMost(this.text.length), this.text.length).toString()
        lIndex = remainingText.indexOfFirst { it.isWhitespace() }.coerceAtLeast(0)
        spannableString.setSpan(
            highlightColor,
            startIndexOfLink,
            (endIndexOfLink + lIndex),
            0
        )
    }
    text = spannableString
}

fun Activity.hideKeyboardForActivity(){
    // When nothing has focus, a new View is used, and that view is not attached to any window.
    val view: View = currentFocus ?: View(this)
    hideSoftInput(view)
}

fun Fragment.hideSoftInputForFragment(){
    this.view?.let {
        activity?.hideSoftInput(view = it)
    }
}

fun Context.hideSoftInput(view: View){

    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Fragment.showSoftInputForFragment(){
    this.view?.let {
        activity?.showSoftInput(view = it)
    }
}

fun Context.showSoftInput(view: View){

    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

fun Context.showToast(msg: String) {
    // A toast appears only when isAccessibilityTouchEnabled returns true;
    // otherwise the message is dropped.
    if (isAccessibilityTouchEnabled(this))
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

fun Locator.isSameLocation(other: Locator): Boolean {

    // All values must be equal except the last pair, which only has to differ by less than 1e-5. A
    // null on this side always counts as a match. A null on the other side counts as 0.0.
    return this.text.before == other.text.before && this.text.after == other.text.after &&
            this.text.highlight == other.text.highlight && this.href == other.href &&
            this.type == other.type && this.locations.position == other.locations.position &&
            abs(this.locations.progression?.minus(other.locations.progression ?: 0.0) ?: 0.0) < 1e-5
}

fun Resources.isLandscape(): Boolean {
    return this.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}

fun Context.isSevenInch(): Boolean {
    return resources.getBoolean(R.bool.isSevenInch)
}

fun Context.isTablet(): Boolean {
    return resources.getBoolean(R.bool.isTablet)
}

fun Context.isWide(): Boolean {
    return resources.getBoolean(R.bool.isWide)
}
fun <T : Parcelable> Bundle.putParcelableList(key: String, list: List<T>?) {

    // A null list writes nothing, so the key keeps any earlier value or stays absent.
    if(list == null)
        return

    // The list is copied because the bundle API takes an ArrayList.
    putParcelableArrayList(key, ArrayList(list))
}

fun FragmentActivity.setImmersiveMode() {
    // Sticky immersive mode lets a swipe show the bars for a moment before they hide again. The
    // layout flags keep content laid out behind the bars.
    window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_FULLSCREEN
            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
}

/**
 * This function displays an alert dialog for rooted device error and finishes the activity once the user accepts.
 */

fun AppCompatActivity.showRootedDeviceDialog() {
    val title = getString(R.string.STRING_ERROR_MESSAGE_DIALOG_TITLE_ROOTED_DEVICES)
    val message = getString(R.string.STRING_ERROR_MESSAGE_DIALOG_MESSAGE_ROOTED_DEVICES)
    val positiveText = getString(R.string.REUSABLE_KEY_ACCEPT)

    // Only the positive button finishes the activity; no negative action is offered.
    showAlertDialog(this, false, title, message, positiveText, positiveCallback = { finish() },
        negativeCallback = null, buttonNegative = null)
}

@Throws(URISyntaxException::class)
fun URI.appendQueryParam(appendQuery: String): URI {

    return URI(
        this.scheme, this.getAuthority(), this.path, if (this.query == null) appendQuery else "${this.query}&$appendQuery",
        this.fragment
    )
}
