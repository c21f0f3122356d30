package app.utils;

/**
 * The app's date pattern: day, short month name and year, e.g. "07 Mar 2024" (the month name in
 * the default locale).
 */
public final class DatePatterns {

    private DatePatterns() {
    }

    public static String getDefault() {
        return "dd MMM yyyy";
    }
}
