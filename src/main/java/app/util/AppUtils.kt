package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.ColorUtils
import com.faltenreich.skeletonlayout.SkeletonConfig
import com.faltenreich.skeletonlayout.mask.SkeletonShimmerDirection
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.TimeZone
import app.device.Device
import app.novelty.Novelties
import app.utils.AppUtils
import es.velvitro.pichincha.R
import timber.log.Timber

/**
 * @param context application context
 * @param cornerRadius corner radius of the mask in dp
 */
fun createSkeletonLayout(
    context: Context,
    cornerRadius: Int = 4
): SkeletonConfig {

    val maskColor = context.resources.getColor(R.color.color_12)
    // Radius is given in dp but the mask needs px, e.g. 4 dp at density 2.0 gives 8 px.
    val maskCornerRadius = dpToPx(cornerRadius).toFloat()
    val shimmerColor = context.resources.getColor(R.color.color_13)
    return SkeletonConfig(
        maskColor,
        maskCornerRadius,
        true,
        shimmerColor,
        2000L,
        SkeletonShimmerDirection.LEFT_TO_RIGHT,
        0
    )
}

/**
 * Converts a value in dps into pixels
 * @param pixel
 * @return
 */
fun dpToPx(pixel: Int): Int {
    val r = Resources.getSystem()
    // Uses the system display density, not the passed context's; the result is rounded, so 3 dp at
    // density 1.5 gives 5 px.
    return Math.round(pixel * r.displayMetrics.density)
}

fun blendThreeColors(color1: Int, color2: Int, color3: Int): Int {
    // color1 serves as background for color2, then color3 is blended over that result; the output
    // is always opaque.
    val realPopColor = blendColors(color2, color1)
    return blendColors(color3, realPopColor)
}

/**
 * Mixture the colors from parameters [color1], [color2] and create a new color are average.
 * @param color1 (ARGB). Alpha indicates the weight of this color when mixing.
 * @param color2 background color (ARGB)
 */
fun blendColors(color1: Int, color2: Int): Int {
    // Only color1's alpha sets the weight, e.g. alpha 128 with red 255 over red 0 gives red 128;
    // color2's alpha is ignored.
    val ratio = (Color.alpha(color1) / 255.0)
    val inverseRatio = 1 - ratio
    val r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio)
    val g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio)
    val b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio)
    return Color.rgb(r.toInt(), g.toInt(), b.toInt())
}

/**
 * Loads the custom login fields configured for the app
 * @param context App context
 * @return Map with the custom login fields. Could be an empty map if file has no data.
 *  key: field Identifier
 *  value: hint for custom field in UI
 */
fun loadCustomLoginFields(context: Context): LinkedHashMap<String, Int> {


    // A missing resource falls back to an empty map, whose string form "{}" parses to an empty
    // map.
    val rawJsonData =
        (AppUtils.loadJsonResource(R.raw.custom_login_field, context) ?: LinkedHashMap<String, Int>())

    // A LinkedHashMap keeps the fields in the order they appear in the file.
    val mapType = object : TypeToken<LinkedHashMap<String, Int>>() {}.type
    return Gson().fromJson(rawJsonData.toString(), mapType) as LinkedHashMap<String, Int>
}

fun createUserInfo(
    active: Boolean,
    userId: String,
    clientCode: String,
    deviceId: String
): Device {
    val deviceName = android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL
    val deviceOs: String = ""
    val lastUseDate = 0L
    val creationDate = 0L
    // deviceId fills both the first and the last argument; OS and both dates stay empty or zero.
    return Device(
        deviceId,
        deviceOs,
        clientCode,
        userId,
        deviceName,
        active,
        lastUseDate,
        creationDate,
        deviceId
    )
}

fun formatDateTime(timeDate: Long): String {
    // Month names follow the default locale and the time follows the device's zone.
    val dateFormat = SimpleDateFormat("dd MMM yyyy - HH:mm")
    dateFormat.timeZone = TimeZone.getDefault()
    return dateFormat.format(timeDate)
}

/**
 * Formats [millis] in UTC with the minute format below one hour and the hour format otherwise.
 * @param trimLeadingZero removes a leading "0" from the result
 */
@SuppressLint("SimpleDateFormat")
fun formatTime(context: Context, millis: Long, trimLeadingZero: Boolean): String {
    val timeZone = TimeZone.getTimeZone("UTC")
    // 3600000 ms is one hour; UTC keeps a duration from being shifted by the local offset.
    val format: DateFormat = if (millis < 3600000L) {
        SimpleDateFormat(context.resources.getString(R.string.FORMAT_MINUTE))
    } else {
        SimpleDateFormat(context.resources.getString(R.string.FORMAT_HOUR))
    }
    format.timeZone = timeZone
    var text = format.format(Date(millis))
    if (trimLeadingZero) {
        // Only one leading zero is removed.
        if (text.startsWith("0")) {
            text = text.substring(1)
        }
    }
    return text
}

/**
 * Capture/retrieve a value that never change for the lifetime of a device.
 * @param context Context
 * @return writeable androidId or "not searched"
 */
@SuppressLint("HardwareIds")
fun getAndroidId(context: Context): String {
    // Any failure, including a null id rejected by the non-null assertion, returns "not searched".
    @Suppress("TooGenericExceptionCaught")
    try {
        return Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )!!
    } catch (e: Exception) {
    }

    return "not searched"
}

/**
 * Compute the hash value of the [text] using [algorithm]
 * @param text text to hash
 * @param algorithm hash algorithm
 */
fun hashText(text: String, algorithm: String): String {
    val digester = MessageDigest.getInstance(algorithm)
    // ISO-8859-1 as the server expects (one byte per character up to U+00FF, '?' otherwise); the
    // whole array is hashed, so a surrogate pair (one '?') no longer overruns it.
    val textBytes = text.toByteArray(StandardCharsets.ISO_8859_1)
    digester.update(textBytes, 0, textBytes.size)
    val bytes = digester.digest()
    return AppUtils.bytesToHex(bytes)
}

@SuppressLint("DiscouragedApi")
fun getResourceId(context: Context, resourceName: String?, defType: String?): Int {
    // Returns 0 when no resource of that name and type exists in this app's package.
    return context.resources.getIdentifier(resourceName, defType, context.packageName)
}

fun getInitials(fullName: String): String {
    // Takes the first letter of the first word and of the last word, e.g. "John Smith" gives "JS";
    // if there is no match the text stays unchanged.
    var initials = fullName.replace(
        "^\\s*([a-zA-Z]).*\\s+([a-zA-Z])\\S+$".toRegex(),
        "$1$2"
    )
    // An unmatched name longer than two characters is cut to its first character, e.g. "Madonna"
    // gives "M", while "Al" stays "Al".
    if (initials.length > 2) {
        initials = initials.substring(0, 1)
    }

    return initials
}

/**
 * Loads the novelties to show in the app
 * @param context App context
 * @return The node with more information about novelties
 */
fun loadNovelties(context: Context): Novelties {
    // Without the resource an empty Novelties is returned without parsing.
    val rawJsonData = (AppUtils.loadJsonResource(R.raw.novelties, context)
        ?: return Novelties(0f, "", emptyList()))

    return Gson().fromJson(rawJsonData.toString(), Novelties::class.java)
}

fun formatDuration(context: Context, duration: Long): String {
    // Integer division drops partial seconds, e.g. 3725000 ms gives 1 h, 2 min, 5 s.
    val seconds = duration / 1000
    val hours = seconds / 3600
    val minutes = (seconds / 60) % 60
    val secs = seconds % 60

    val hoursString = hours.toString() +
        context.resources.getQuantityString(R.plurals.PLAYER_HOUR_PLURALS, hours.toInt())
    val minutesString = minutes.toString() +
        context.resources.getQuantityString(R.plurals.PLAYER_MINUTE_PLURALS, minutes.toInt())
    val secondsString = secs.toString() +
        context.resources.getQuantityString(R.plurals.PLAYER_SECOND_PLURALS, secs.toInt())

    // Minutes and seconds are always shown, even when zero; hours only when above zero.
    return if (hours > 0) {
        // horas, minutos y segundos
        String.format(
            "%s %s %s",
            hoursString,
            minutesString,
            secondsString
        )
    } else {
        // minutos y segundos
        String.format("%s %s", minutesString, secondsString)
    }
}

/**
 * @param time fomat:["01:22:10", "11:22:10", "11:22"] or ["01.22.10", "11.22.10", "11.22"]
 */
fun formatTimeText(context: Context, time: String): String {
    // ':' is checked before '.', so a mixed string is split on ':' only.
    val auxList: List<String> = when {
        time.contains(":") -> {
            time.split(":")
        }

        time.contains(".") -> {
            time.split(".")
        }

        else -> {
            listOf(time)
        }
    }

    // Each part keeps its text, so "01" stays "01"; toInt throws on a non-numeric part.
    return if (auxList.size == 3) {
        val hour = auxList[0] +
            context.resources.getQuantityString(
                R.plurals.PLAYER_HOUR_PLURALS,
                auxList[0].toInt()
            )
        val minutes = auxList[1] +
            context.resources.getQuantityString(
                R.plurals.PLAYER_MINUTE_PLURALS,
                auxList[1].toInt()
            )
        val seconds = auxList[2] +
            context.resources.getQuantityString(
                R.plurals.PLAYER_SECOND_PLURALS,
                auxList[2].toInt()
            )
        String.format("%s %s %s", hour, minutes, seconds)
    } else if (auxList.size >= 2) {
        val minutes = auxList[0] +
            context.resources.getQuantityString(
                R.plurals.PLAYER_MINUTE_PLURALS,
                auxList[0].toInt()
            )
        val seconds = auxList[1] +
            context.resources.getQuantityString(
                R.plurals.PLAYER_SECOND_PLURALS,
                auxList[1].toInt()
            )
        val minutesAndSeconds = String.format("%s %s", minutes, seconds)
        minutesAndSeconds
    } else {
        ""
    }
}

fun isAccessibilityTouchEnabled(context: Context): Boolean {
    val accessibilityManager =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    // Both the service and touch exploration must be on.
    return accessibilityManager.isEnabled && accessibilityManager.isTouchExplorationEnabled
}

fun isRtl(context: Context): Boolean {
    val configuration = context.resources.configuration
    return configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
}

/**
 * Luminance below which a color is considered to be dark.
 * Constant used in [isDarkColor]
 */
private const val DARK_LUMINANCE_THRESHOLD = 0.6

/**
 * @return True if the color is considered to be dark, false it is a light one.
 * Checks for [DARK_LUMINANCE_THRESHOLD] to decide.
 */
fun isDarkColor(color: Int): Boolean {
    val luminance: Double = ColorUtils.calculateLuminance(color)
    // Luminance runs from 0 to 1, and the threshold sits above the middle, so mid grey (about
    // 0.22) counts as dark.
    return luminance < DARK_LUMINANCE_THRESHOLD
}

/**
 * Open the PlayStore to allow rate the app.
 * Use ReviewManager to open an internal view of the playStore
 * @param activity Can't be application context
 */
fun requestAppReview(activity: AppCompatActivity) {
    // The ReviewManager is used to launch the in-app review flow.
    val manager = ReviewManagerFactory.create(activity)
    // Initiate a request to get a ReviewInfo object.
    // The review flow can be launched automatically, i.e. without an explicit user-triggered
    // action. That's why we add a listener to be notified on completion or failure.
    val request = manager.requestReviewFlow()
    // Get complete review flow for a ReviewInfo object.
    val flow = ReviewFlowHandler(activity, manager)
    request.addOnSuccessListener { flow.onReviewInfo(it) }
    // If the review flow can't be requested, the store page opens instead.
    request.addOnFailureListener { exception ->
        openAppStore(activity)
    }
}

/**
 * Open the app in the Play Store.
 * @param context Recommended to use Activity because the intent that open the play store does
 * not set FLAG_ACTIVITY_NEW_TASK
 */
fun openAppStore(context: Context) {
    val playStoreUrl = "https://play.google.com/store/apps/details?id=" + context.packageName
    val playIntent = Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl))
    // Throws if no app can handle the view intent.
    context.startActivity(playIntent)
}

fun runOnMainThread(method: () -> Unit) {
    // On the main thread the call runs at once; otherwise it is posted and the caller doesn't wait
    // for it.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        method.invoke()
    } else {
        android.os.Handler(Looper.getMainLooper()).post {
            method.invoke()
        }
    }
}

fun shareList(context: Context, listShared: String) {

    val applicationName = context.getString(R.string.app_name_branding)
    // The format string receives the app name first and the list second.
    val message = String.format(context.getString(R.string.LISTS_SHARE_LIST), applicationName, listShared)
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.putExtra(android.content.Intent.EXTRA_TEXT, message)
    context.startActivity(
        Intent.createChooser(
            intent, context.getString(
                R.string.share_via
            )
        )
    )
}

fun recommendApp(context: Context) {
    val applicationName = context.getString(R.string.app_name_branding)
    val playStoreUrl = context.getString(
        R.string.RECOMMEND_ANDROID_APP,
        applicationName,
        "https://play.google.com/store/apps/details?id=es.velvitro.pichincha"
    )

    val subject = context.getString(R.string.RECOMMEND_APP_BY_EMAIL_TITLE, applicationName)
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_SUBJECT, subject)
    intent.putExtra(Intent.EXTRA_TEXT, playStoreUrl)
    context.startActivity(
        Intent.createChooser(
            intent, context.getString(
                R.string.share_via
            )
        )
    )
}

private class ReviewFlowHandler(
    private val activity: AppCompatActivity,
    private val manager: ReviewManager
) {
    fun onSuccess(onSuccess: Void?) =
        Timber.i("Rating: Success Flow %s", onSuccess)

    fun onReviewInfo(reviewInfo: ReviewInfo?) {
        // The in-app review only shows when the info's string form reports isNoOp=false; null or
        // anything else opens the store page.
        if (reviewInfo != null && reviewInfo.toString().contains("isNoOp=false")) {
            Timber.i("Rating: show Screen")
            val flow = manager.launchReviewFlow(activity, reviewInfo)
            // Success only logs the result; the flow finishing says nothing about whether a review
            // was left.
            flow.addOnSuccessListener { onSuccess(it) }
            flow.addOnFailureListener { e -> Timber.i("Rating: Failure Flow %s", e.localizedMessage) }
        } else {
            openAppStore(activity)
            Timber.i("Rating: NO screen")
        }
    }
}
