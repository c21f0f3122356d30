/*
 * Static helpers for text, date and time formatting, unit and color conversion, device and screen
 * detection, file deletion, browser and chat launching, and error reporting. Several methods take
 * no Context and instead fetch the application Context, the preferences or the loan status use
 * case from Koin on every call, so Koin must be started before they run. Some helpers build on
 * each other: extractImageSrc relies on hasImageSource, getUserAgent on removeDiacritics,
 * getMonthYear on capitalizeFirst, wrapHtmlWithStyles on getColorHex, and the margin getters on
 * isTablet. deleteChildren and deleteRecursively call each other to walk a directory tree. No
 * state is kept between calls.
 */
package app.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.webkit.WebSettings;

import androidx.appcompat.widget.AppCompatTextView;

import configuration.ConfigurationResponse;
import app.files.FileCopier;
import config.Configuration2;
import app.mappers.LoanStatusMapper;
import app.security.AesDecryptor;
import tracking.TokenTracker;
import app.util.AppPreferences;
import app.util.ExtensionsKt;
import app.util.AppUtilsKt;

import org.jsoup.nodes.Element;

import es.velvitro.pichincha.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import velvitro.reader.library.model.dao.enums.BookInfoFormat;

import org.json.JSONException;

import reader.usecases.GetLoanStatusUseCase;

import retrofit2.HttpException;

import zendesk.chat.ProfileProvider;
import zendesk.chat.ChatEngine;
import zendesk.chat.Chat;
import zendesk.messaging.MessagingActivity;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.Unit;
import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;
import kotlin.Lazy;
import org.jsoup.Jsoup;
import androidx.core.content.ContextCompat;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import zendesk.chat.ChatConfiguration;
import com.zendesk.service.ZendeskCallback;
import com.zendesk.service.ErrorResponse;
import timber.log.Timber;

public class AppUtils {

    /**
     * Flag 0 is Base64.DEFAULT, so long output gets line terminators, and the input bytes come
     * from the platform default charset.
     */
    public static String base64Encode(String str) {
        return new String(android.util.Base64.encode(str.getBytes(), 0), StandardCharsets.UTF_8);
    }

    /**
     * Flag 0 is Base64.DEFAULT; malformed input makes the Android decoder throw
     * IllegalArgumentException, which is not caught here.
     */
    public static byte[] base64Decode(String str) {
        return android.util.Base64.decode(str, 0);
    }

    /**
     * Null and empty strings come back unchanged; only the first character is upper-cased, in the
     * default locale, so "hello world" becomes "Hello world".
     */
    public static String capitalizeFirst(String str) {
        if (str != null && str.length() != 0) {
            return str.substring(0, 1).toUpperCase() + str.substring(1);
        }
        return str;
    }

    /**
     * Removes at most one trailing "[" or "(", so "Title (" becomes "Title " and "a((" becomes
     * "a("; null and empty input are returned as is.
     */
    public static String stripTrailingBracket(String str) {
        String result = str;
        if (result == null || result.isEmpty()) {
            return result;
        }
        int lastIndex = result.length() - 1;
        String lastChar = result.substring(lastIndex);
        if (!lastChar.equals("[") && !lastChar.equals("(")) {
            return result;
        }
        return result.substring(0, lastIndex);
    }

    // Lowercase hex, two digits per byte
    public static String bytesToHex(byte[] bytes) {
        // Each byte gives two characters. The first pass uses the high nibble and the second the
        // low nibble, mapping 0 to 9 onto '0' to '9' (48 is '0') and 10 to 15 onto 'a' to 'f' (97
        // is 'a').
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // The mask makes the sign extension of negative bytes harmless: byte -1 becomes int
            // -1, and >>> 4 then & 15 yields 15, so it prints as "ff", while 0x0A prints as "0a".
            int msb = (b >>> 4) & 15;
            int idx = 0;
            do {
                if (msb <= 9) {
                    sb.append((char) (msb + 48));
                } else {
                    sb.append((char) ((msb - 10) + 97));
                }
                int lsb = b & 15;
                msb = lsb;
                idx++;
            } while (idx < 2);
        }
        return sb.toString();
    }

    public static SpannableStringBuilder colorText(String str, int color) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(str);
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge later does
        // not take on the color.
        spannableString.setSpan(new ForegroundColorSpan(color), 0, str.length(), 33);
        return spannableString;
    }

    public static float dpToPx(float dp, Context context) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, and it scales by the density of the given
        // context's display metrics. It differs from systemDpToPx, which uses the system resources
        // and truncates to an int.
        return TypedValue.applyDimension(1, dp, context.getResources().getDisplayMetrics());
    }

    public static void setContentDescription(View view, String text) {
        // Replaces any accessibility delegate already set on the view. The text is applied each
        // time the node info is built, after the default initialization, so it overrides the
        // view's own description.
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View v, AccessibilityNodeInfo nodeInfo) {
                super.onInitializeAccessibilityNodeInfo(v, nodeInfo);
                nodeInfo.setContentDescription(text);
            }
        });
    }

    /**
     * Parses a "yyyy-MM-dd" string and outputs it in the locale's SHORT date style (style 3). That
     * is the same style formatDateDmy parses, so the two can be chained.
     */
    public static String formatIsoDate(String isoDate) {
        String formatted = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            java.util.Date date = sdf.parse(isoDate);
            formatted = java.text.DateFormat.getDateInstance(3).format(date.getTime());
        } catch (ParseException unused) {
            // On a parse failure the input is echoed back. A purely numeric string such as
            // "1600000000000" is taken instead as epoch milliseconds, with any decimal part
            // truncated, and formatted in the same SHORT style.
            formatted = isoDate;
            if (isoDate.matches("\\d+(?:\\.\\d+)?")) {
                formatted = java.text.DateFormat.getDateInstance(3).format((long) Double.parseDouble(isoDate));
            }
        }
        return formatted;
    }

    /**
     * Converts "yyyyMMdd" text such as "20240131" into the app's default pattern from
     * createDateFormat; text that does not parse is returned unchanged.
     */
    public static String convertCompactDate(String input) {
        String result;

        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        SimpleDateFormat outputFormat = createDateFormat();

        try {
            Date date = inputFormat.parse(input);
            result = outputFormat.format(date);
        } catch (ParseException e) {
            result = input;
        }

        return result;
    }

    public static SimpleDateFormat createDateFormat() {
        return new SimpleDateFormat(DatePatterns.getDefault(), Locale.getDefault());
    }

    public static void hideKeyboard(AppCompatActivity act) {
        if (act != null) {
            View focusView = act.getCurrentFocus();
            if (focusView != null) {
                InputMethodManager inputMethod = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethod != null) {
                    // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS. Nothing happens when the
                    // activity is null, no view has focus or the service is unavailable.
                    inputMethod.hideSoftInputFromWindow(focusView.getWindowToken(), 2);
                }
            }
        }
    }

    /**
     * Adapts a Runnable for Kotlin callers that expect a function returning Unit.
     */
    private static Unit runAndReturnUnit(Runnable runnable) {
        runnable.run();
        return null;
    }

    /**
     * Splits milliseconds into clock fields, and hours are not wrapped. For example, 3,725,000 ms
     * gives 3725 s, so seconds = 5, minutes = 62 % 60 = 2 and hours = 1, which prints "01:02:05";
     * below one hour the hours field is dropped, as in "02:05".
     */
    public static String formatTimer(long time) {
        int seconds = (int) ((time / 1000) % 60);
        int minutes = (int) ((time / 60000) % 60);
        int hours = (int) (time / 3600000);
        String timeFormatted = hours > 0 ? String.format(Locale.getDefault(), "%02d:%02d:%02d", Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)) : String.format(Locale.getDefault(), "%02d:%02d", Integer.valueOf(minutes), Integer.valueOf(seconds));

        // The padded clock string is passed through the shared Kotlin number formatter before it
        // is returned.
        return ExtensionsKt.formatGroupedNumber(timeFormatted);
    }

    public static int systemDpToPx(int dp) {
        // Truncates toward zero, so 10 dp at density 2.75 gives 27 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static String formatTime(long time) {
        // Formats the epoch milliseconds as a 24-hour clock in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return sdf.format(Long.valueOf(time));
    }

    // Reads the alpha part of a "#AARRGGBB" color string, defaulting to opaque
    public static float getColorAlpha(int colorId, Context context) {
        String colorStr = context.getString(colorId);
        // Returns the alpha as a 0 to 255 value, not a 0 to 1 fraction. "#80FF0000" has length 9,
        // so characters 1 to 3 ("80") parse to 128, while a 7-character "#RRGGBB" string gives
        // 255.
        return colorStr.length() > 7 ? Integer.parseInt(colorStr.substring(1, 3).toUpperCase(), 16) : Integer.parseInt("FF", 16);
    }

    public static String formatDateGmt(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        // Fixing the zone to GMT keeps the printed day from shifting with the device's time zone
        // when the timestamp is a midnight-UTC date.
        sdf.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
        return sdf.format(Long.valueOf(time));
    }

    public static String readRawResource(int resId, Context context) {
        InputStream is = context.getResources().openRawResource(resId);
        String result = "";

        try {
            // Sizes the buffer from available() and reads it in a single call; on an IOException
            // the method returns an empty string.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            result = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException unused) {
        }

        return result;
    }

    public static boolean isNetworkUrl(String str) {
        return URLUtil.isNetworkUrl(str);
    }

    /**
     * An empty or invalid resource makes the JSONObject constructor throw, so the caller gets null
     * rather than an exception.
     */
    public static JSONObject loadJsonResource(int resId, Context context) {
        try {
            String jsonContent = readRawResource(resId, context);
            return new JSONObject(jsonContent);
        } catch (JSONException e) {
            return null;
        }
    }

    public static boolean isTablet() {
        // Reads a boolean resource whose value depends on resource qualifiers, using the
        // application Context from Koin; isWideScreen, isReaderTablet and isFullChromebookView
        // follow the same pattern.
        return ((Context) KoinJavaComponent.inject(Context.class).getValue()).getResources().getBoolean(R.bool.isTablet);
    }

    public static String extractImageSrc(String html) {
        // hasImageSource guarantees that the body has a first child carrying "src", so child(0) is
        // safe here. "<img src='a.png'>" returns "a.png", and anything else returns "".
        return hasImageSource(html) ? Jsoup.parse(html).body().child(0).attr("src") : "";
    }

    public static boolean isWideScreen() {
        return ((Context) KoinJavaComponent.inject(Context.class).getValue()).getResources().getBoolean(R.bool.isWide);
    }

    public static boolean isReaderTablet() {
        return ((Context) KoinJavaComponent.inject(Context.class).getValue()).getResources().getBoolean(R.bool.isReaderTablet);
    }

    public static String formatDateDmy(String str) {
        String date;
        try {
            // Expects the locale's SHORT date style and rewrites it as "dd/MM/yyyy"; unparseable
            // text prints a stack trace and yields "".
            java.util.Date d = java.text.DateFormat.getDateInstance(3).parse(str);
            date = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(d);
        } catch (ParseException e) {
            e.printStackTrace();
            date = "";
        }
        return date;
    }

    public static void tintCompoundDrawables(AppCompatTextView textView, int colorId) {
        Drawable[] drawables = textView.getCompoundDrawables();
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                // Uses SRC_IN, so every non-null compound drawable keeps its shape but is filled
                // entirely with the resolved color.
                int tint = ContextCompat.getColor(textView.getContext(), colorId);
                PorterDuffColorFilter filter = new PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN);
                drawable.setColorFilter(filter);
            }
        }
    }

    public static String getConfiguredString(int resId, Context context) {
        String name;
        // Prefers the library name from the stored configuration response and walks each nullable
        // level. A missing or empty name falls back to the given string resource.
        ConfigurationResponse config = ((AppPreferences) KoinJavaComponent.inject(AppPreferences.class).getValue()).getConfigurationResponse();
        if (config != null && config.getConfiguration() != null && config.getConfiguration().getLibraryInfo() != null) {
            name = config.getConfiguration().getLibraryInfo().getName();
        } else {
            name = "";
        }

        if (name == null || name.isEmpty()) {
            return context.getString(resId);
        }
        return name;
    }

    public static Throwable wrapException(Throwable throwable, Class<?> caller, String functionName, String errorDescription, int lineNumber) {
        // The returned Throwable carries only the original message, with no cause attached, and
        // its stack trace is replaced by one synthetic frame built from the caller class, function
        // name and line number.
        Throwable finalThrowable = new Throwable(throwable.getMessage());
        finalThrowable.setStackTrace(new StackTraceElement[0]);

        if (finalThrowable.getCause() != null) {
            finalThrowable.getCause().setStackTrace(new StackTraceElement[0]);
        }

        String tempDesc = errorDescription;
        StackTraceElement stackTraceElement = new StackTraceElement(caller.getName(), functionName, "", lineNumber);
        finalThrowable.setStackTrace(new StackTraceElement[]{stackTraceElement});

        if (finalThrowable.getCause() != null) {
            finalThrowable.getCause().setStackTrace(new StackTraceElement[]{stackTraceElement});
        }

        // An empty description is filled from the HTTP error body for a Retrofit HttpException, or
        // otherwise from the localized message. An IOException while reading the body leaves it
        // empty, and the description is still tracked.
        if (errorDescription.isEmpty()) {
            try {
                if (throwable instanceof HttpException) {
                    tempDesc = ((HttpException) throwable).response().errorBody().string();
                } else {
                    tempDesc = throwable.getLocalizedMessage();
                }
            } catch (IOException unused) {
            }
        }

        TokenTracker.track(tempDesc);
        return finalThrowable;
    }

    public static String getColorHex(int colorResId, Context context) {
        // ContextCompat.getColor returns an ARGB int, and masking with 0xFFFFFF drops the alpha,
        // so 0xFF00FF00 becomes "#00FF00"; %06X keeps leading zeros, as in "#0000FF".
        return String.format("#%06X", Integer.valueOf(ContextCompat.getColor(context, colorResId) & 16777215));
    }

    public static String removeDiacritics(String input) {
        String str = input;
        // NFD splits accented letters into a base letter plus combining marks, which the pattern
        // then strips, so "Canción" becomes "Cancion".
        return Pattern.compile("\\p{InCombiningDiacriticalMarks}+").matcher(Normalizer.normalize(str, Normalizer.Form.NFD)).replaceAll("");
    }

    public static String getBorrowButtonText(Context context, BookInfoFormat format) {
        // Takes the loan code from the configuration provided by the use case and lets the mapper
        // choose the label for this book format; when no configuration is returned, the "already
        // on loan" string is used.
        Configuration2 config = ((GetLoanStatusUseCase) KoinJavaComponent.inject(GetLoanStatusUseCase.class).getValue()).invoke();
        if (config != null) {
            return LoanStatusMapper.fromString(config.getBorrowSettings().getLoanCode()).getLoanText(context, format);
        }
        return context.getString(R.string.BUTTON_ALREADY_ON_LOAN);
    }

    /**
     * Hours are not wrapped, so durations over a day print as "25" and above. Each token in the
     * localized template is replaced with a zero-padded value: 3,725,000 ms gives HH = 01, mm = 02
     * and ss = 05.
     */
    public static String formatHourDuration(long time, Context context) {
        long totalSeconds = time / 1000;
        int hours = (int) (totalSeconds / 3600);
        int minutes = (int) ((totalSeconds / 60) % 60);
        int seconds = (int) (totalSeconds % 60);
        String format_template = context.getString(R.string.FORMAT_HOUR);
        return format_template
                .replace("HH", String.format(Locale.getDefault(), "%02d", Integer.valueOf(hours)))
                .replace("mm", String.format(Locale.getDefault(), "%02d", Integer.valueOf(minutes)))
                .replace("ss", String.format(Locale.getDefault(), "%02d", Integer.valueOf(seconds)));
    }

    public static CustomTabsIntent.Builder createCustomTabsBuilder(Context context, CustomTabsSession session) {
        int onPrimary = ContextCompat.getColor(context, R.color.color_14);
        // The same color scheme is later registered for both COLOR_SCHEME_LIGHT (1) and
        // COLOR_SCHEME_DARK (2), so the toolbar color does not change with the system theme.
        CustomTabColorSchemeParams colorScheme = new CustomTabColorSchemeParams.Builder()
                .setToolbarColor(onPrimary)
                .build();
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(session);
        Bitmap icon = BitmapLoader.loadBitmap(context, R.drawable.i_close_app);
        // The custom close icon is set only if the bitmap loads; otherwise the browser's default
        // close button stays.
        if (icon != null) {
            builder.setCloseButtonIcon(icon);
        }
        // Start and exit animations are mirror images, so the tab slides in from the right and
        // back out to the right.
        builder.setStartAnimations(context, R.anim.slide_in_right, R.anim.slide_out_left);
        builder.setExitAnimations(context, R.anim.slide_in_left, R.anim.slide_out_right);
        builder.setColorSchemeParams(1, colorScheme);
        builder.setColorSchemeParams(2, colorScheme);
        return builder;
    }

    public static void showZendeskChat(String library, final Context context) {
        boolean h5BackNavigationEnabled = true;
        boolean engagementShouldEndEnabled = true;
        boolean offlineFormEnabled = true;

        // Turns on the transcript, the pre-chat form and the offline form.
        ChatConfiguration chatConfiguration = ChatConfiguration.builder()
                .withTranscriptEnabled(h5BackNavigationEnabled)
                .withPreChatFormEnabled(engagementShouldEndEnabled)
                .withOfflineFormEnabled(offlineFormEnabled)
                .build();

        // The messaging screen is shown before the visitor tags are sent, so tagging runs while
        // the chat is already open.
        MessagingActivity.builder()
                .withEngines(ChatEngine.engine())
                .show(context, chatConfiguration);

        ProfileProvider chatProvider = Chat.INSTANCE.providers().profileProvider();
        List<String> tags = new ArrayList<>();
        String nameTag = "Name : " + context.getString(R.string.libraryName);
        String libraryTag = "Library : " + library;
        String clientTag = "ClientId : " + context.getString(R.string.libraryId);
        tags.add(nameTag);
        tags.add(libraryTag);
        tags.add(clientTag);

        // The tag result is only logged; a failure does not stop or alter the open chat.
        chatProvider.addVisitorTags(tags, new ZendeskCallback<Void>() {
            @Override
            public void onError(ErrorResponse error) {
                Timber.tag("Zendesk - User data").i(error.getReason());
            }

            @Override
            public void onSuccess(Void result) {
                Timber.tag("Zendesk - User data").i("Success");
            }
        });
    }

    public static boolean isArcDevice(Context context) {
        boolean result = false;

        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            // Either system feature is enough to count the device as ARC; a null package manager
            // gives false.
            boolean hasArc = packageManager.hasSystemFeature("org.chromium.arc")
                    || packageManager.hasSystemFeature("org.chromium.arc.device_management");
            result = hasArc;
        }

        return result;
    }

    public static boolean hasEnoughStorage(long size) {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());

        // Compares the requested byte count against free space on the data partition, computed as
        // block size times available blocks; an exact match counts as enough.
        return size <= statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        Lazy contextLazy = KoinJavaComponent.inject(Context.class);
        // This placeholder is returned only when the settings lookup throws.
        String androidId = "not searched";

        try {
            androidId = Settings.Secure.getString(((Context) contextLazy.getValue()).getContentResolver(), "android_id");
        } catch (Exception ignored) {
        }

        return androidId;
    }

    @SuppressLint("DefaultLocale")
    public static String getUserAgent() {
        Lazy context = KoinJavaComponent.inject(Context.class);

        String packageName = ((Context) context.getValue()).getPackageName();
        String versionName = "";
        int versionCode = 0;

        // When the package lookup fails, the version name stays empty and the version code stays
        // 0, but the user agent is still built.
        try {
            PackageInfo packageInfo = ((Context) context.getValue())
                    .getPackageManager()
                    .getPackageInfo(packageName, 0);

            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException exception) {
            exception.printStackTrace();
        }

        try {
            String libraryName = ((Context) context.getValue()).getString(R.string.libraryName);
            String normalizedLibraryName = removeDiacritics(libraryName);

            // Produces text of the form "Name/1.2 (com.pkg; build:12; Android 14)", with the
            // library name stripped of diacritics.
            return String.format("%1$s/%2$s (%3$s; build:%4$s; Android %5$s)", normalizedLibraryName, versionName, packageName, String.valueOf(versionCode), Build.VERSION.RELEASE);
        } catch (Exception exception) {
        }

        // Reached only when building the custom string throws; the WebView's default user agent is
        // used instead.
        return WebSettings.getDefaultUserAgent((Context) context.getValue());
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;

        // The check is case-sensitive. With manufacturer "abc", model "abc x1" returns "Abc X1",
        // while model "z9" returns "Abc z9", and the model itself is not title-cased in that case.
        if (model.startsWith(manufacturer)) {
            return toTitleCase(model);
        }

        manufacturer = toTitleCase(manufacturer);
        return manufacturer + " " + model;
    }

    /**
     * Upper-cases the first letter after the start or after whitespace; non-letters do not reset
     * the flag, so "sm-g 1st" becomes "Sm-g 1St".
     */
    private static String toTitleCase(String value) {
        String title;

        if (TextUtils.isEmpty(value)) {
            title = value;
        } else {
            char[] chars = value.toCharArray();
            boolean capitalizeNext = true;

            StringBuilder stringBuilder = new StringBuilder();
            for (char c : chars) {
                if (capitalizeNext && Character.isLetter(c)) {
                    stringBuilder.append(Character.toUpperCase(c));
                    capitalizeNext = false;
                } else
                if (Character.isWhitespace(c)) {
                    capitalizeNext = true;
                    stringBuilder.append(c);
                } else {
                    stringBuilder.append(c);
                }
            }
          title = stringBuilder.toString();
        }
        return title;
    }

    // Detects known e-ink reader devices from their build properties
    public static boolean isEReaderDevice() {
        boolean result = false;

        try {
            // Any one of the three build-property substrings marks the device as an e-reader; an
            // exception while reading them leaves the result false.
            if (!Build.PRODUCT.contains("FOCUS")
                    && !Build.DISPLAY.contains("OFRead")
                    && !Build.MANUFACTURER.contains("Boyue")) {
                result = false;
            } else {
                result = true;
            }
        } catch (Exception ignored) {
        }

        return result;
    }

    public static boolean isPackageEnabled(String packageName, Context context) {
        boolean enabled;

        try {
            // getPackageInfo throws for a package that is not installed, which maps to false
            // before the enabled flag is read.
            context.getPackageManager().getPackageInfo(packageName, 0);
            enabled = context.getPackageManager().getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException exception) {
            enabled = false;
        }

        return enabled;
    }

    public static int getSecondaryMargin() {
        // Chooses between a tablet and a phone value using the qualifier-driven isTablet flag.
        return isTablet() ? 48 : 18;
    }

    public static int getPrimaryMargin() {
        return isTablet() ? 16 : 8;
    }

    public static String wrapHtmlWithStyles(String htmlContent, Context context) {
        String primaryColor = getColorHex(
                R.color.color_03,
                context
        );

        String secondaryColor = getColorHex(
                R.color.text_color_default,
                context
        );

        String appColor = getColorHex(R.color.app_color, context);

        // Wraps the fragment in a full document whose CSS sets the body background, the text color
        // and the link color from color resources resolved without alpha.
        String styledHtml = "<html>" +
                "<head>" +
                "<style>" +
                "body {" +
                "    background-color: " + primaryColor + ";\n" +
                "    color: " + secondaryColor + "\n}" +

                "a {" +
                "    color: " + appColor + "\n}" +
                "</style>" +
                "</head>" +
                "<body>" + htmlContent + "</body>" +
                "</html>";

        return styledHtml;
    }

    public static String getColorHexSuffix(int colorResId, Context context) {
        String colorStr = context.getString(colorResId);

        int startIndex = 0;

        // Keeps the last six characters of the color string, so an alpha prefix is dropped:
        // "#80FF0000" becomes "FF0000" and then "#FF0000".
        if (colorStr.length() > 6) {
            startIndex = colorStr.length() - 6;
        }

        return "#" + colorStr.substring(startIndex);
    }

    /**
     * Like getBorrowButtonText but without a format, and when no configuration is returned it
     * falls back to the plain "borrow" string.
     */
    public static String getBorrowedButtonText(final Context context) {
        Lazy loanStatusUseCase = KoinJavaComponent.inject(GetLoanStatusUseCase.class);

        Configuration2 config = ((GetLoanStatusUseCase) loanStatusUseCase.getValue()).invoke();

        if (config != null) {
            String loanCode = config.getBorrowSettings().getLoanCode();

            LoanStatusMapper loanStatusMapper = LoanStatusMapper.fromString(loanCode);

            return loanStatusMapper.getBorrowText(context);
        }

        return context.getString(R.string.BUTTON_BORROW);
    }

    public static String getMonthYear(String libraryLocale) {
        try {
            // The argument is used as a language tag, and the localized month name is then
            // capitalized, since some languages write month names in lowercase. Any exception is
            // logged and null is returned.
            SimpleDateFormat formatter = new SimpleDateFormat("MMMM yyyy", new Locale(libraryLocale));

            String currentMonthYear = formatter.format(new Date());

            return capitalizeFirst(currentMonthYear);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean hasImageSource(String htmlContent) {
        // A plain network URL is not HTML with an image source
        if (isNetworkUrl(htmlContent)) {
            return false;
        }

        // Check if the first element of the body has an image source
        try {

            // The parser always produces a body element, so only the child count needs checking
            // before child(0) is read.
            final Element image = Jsoup.parse(htmlContent).body();

            return image.childrenSize() > 0 && image.child(0).hasAttr("src");
        } catch (IndexOutOfBoundsException e) {
            return false;
        }
    }

    public static boolean isFullChromebookView() {
        return ((Context) KoinJavaComponent.inject(Context.class).getValue()).getResources().getBoolean(R.bool.isViewFullChromebook);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void deleteChildren(File fileOrDirectory) {
        // Only the contents are removed; the directory itself remains. Each child goes through
        // deleteRecursively, which calls back here first, so nested files are deleted before their
        // parent folders.
        if (fileOrDirectory != null && fileOrDirectory.isDirectory() && fileOrDirectory.listFiles() != null) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursively(child);
            }
        }
    }

    public static void deleteFilesMatching(String filter) {
        try {
            final File[] files = FileCopier.listFiles(
                    PictureFiles.getDirectory(),
                    null,
                    true
            );

            // Only regular files whose names contain the filter are deleted, and names containing
            // "FREE" are always kept. Any exception ends the loop without a report, so files after
            // a failure may remain.
            for (File file : files) {
                if (file.isFile()) {
                    String name = file.getName();
                    if (name.contains(filter) && !name.contains("FREE")) {
                        AesDecryptor.SecureDeleter.secureDelete(file, true);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    public static void deleteRecursively(File file) {
        deleteChildren(file);
        AesDecryptor.SecureDeleter.secureDelete(file, true);
    }

    public static int parseDigits(String value) {
        // Strips every non-digit before parsing, so "ab12c3" gives 123 and null or digit-free text
        // gives 0. More digits than an int can hold make parseInt throw NumberFormatException,
        // which is not caught here.
        String digitsOnly = value != null ? value.replaceAll("\\D", "") : "";

        return digitsOnly.isEmpty() ? 0 : Integer.parseInt(digitsOnly);
    }

    public static boolean isTouchExplorationEnabled(Context context) {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // True only when accessibility is on and touch exploration is active as well; a missing
        // service counts as off.
        return manager != null && manager.isEnabled() && manager.isTouchExplorationEnabled();
    }

    public static String getTimeZoneOffsetString() {
        int offset = getTimeZoneOffsetSeconds();
        StringBuilder sb = new StringBuilder();
        // Integer division truncates toward zero, so +5:30 (19800 s) gives "+5", −3:00 gives "-3"
        // and UTC gives "+0". Negative values already carry their minus sign.
        if (offset >= 0) {
            sb.append("+");
            sb.append(offset / 3600);
        } else {
            sb.append(offset / 3600);
        }
        return sb.toString();
    }

    public static int getTimeZoneOffsetSeconds() {
        // The offset is taken at the current instant, so daylight saving time is included.
        return TimeZone.getDefault().getOffset(new Date().getTime()) / 1000;
    }

    public static void runInBackground(final Runnable runnable)
    {
        // Starts a new unmanaged thread on every call and returns no handle, so callers cannot
        // join or cancel it.
        new Thread(runnable).start();
    }

    public static int parseIntOrZero(String value) {
        int result;

        try {
            // Integer.parseInt throws NumberFormatException for null as well as for malformed or
            // out-of-range text, so all of these cases return 0.
            result = Integer.parseInt(value);
        } catch (NumberFormatException exception) {
            result = 0;
        }

        return result;
    }

    /**
     * Like formatHourDuration but without seconds; hours and minutes are not zero-padded here and
     * go through the shared number formatter instead.
     */
    public static String formatHourStatistics(final Context context, final long time) {
        final long seconds = time / 1000;
        final int hours = (int) (seconds / 3600);
        final int minutes = (int) ((seconds / 60) % 60);
        return context.getString(R.string.FORMAT_HOUR_STATISTICS)
                .replace("HH", ExtensionsKt.formatGroupedNumber(String.valueOf(hours)))
                .replace("mm", ExtensionsKt.formatGroupedNumber(String.valueOf(minutes)));
    }

    public static String extractUrl(final String text)
    {
        String urlRegex = "\\b(?:https?://)?(?i:[a-z]+\\.)+[^\\s,]+\\b";

        Pattern urlPattern = Pattern.compile(urlRegex);

        Matcher urlFinder = urlPattern.matcher(text);

        // Only the first match is returned; text with no match comes back whole.
        return urlFinder.find()
                ? urlFinder.group(0)
                : text;
    }
}
