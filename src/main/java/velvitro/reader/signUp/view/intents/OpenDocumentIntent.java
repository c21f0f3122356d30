/*
 * Opens the system document picker from the given activity.
 */
package velvitro.reader.signUp.view.intents;

import android.app.Activity;
import android.content.Intent;

/**
 * Lets the patron pick a document from the device.
 */
public class OpenDocumentIntent {

    private final Activity activity;

    public OpenDocumentIntent(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        activity.startActivity(new Intent(Intent.ACTION_OPEN_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("*/*"));
    }
}
