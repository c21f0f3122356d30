/*
 * Tells whether text is a whole well-formed e-mail address by the platform's pattern. A null value
 * gives false instead of throwing.
 */
package app.utils;

import android.util.Patterns;

/**
 * E-mail address checks.
 */
public final class EmailUtils {

    private EmailUtils() {
    }

    public static boolean isValidEmail(CharSequence email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
