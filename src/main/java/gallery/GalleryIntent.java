package gallery;

import android.app.Activity;
import android.content.Intent;

/**
 * Asks the gallery for an image; the answer comes back to the activity with request code 2.
 */
public class GalleryIntent {

    public static final int REQUEST_CODE = 2;

    private final Activity activity;

    public GalleryIntent(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
