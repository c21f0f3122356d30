package velvitro.reader.picture.view.intents;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import app.utils.PictureFiles;

/**
 * Asks the camera for a photo, written to the picture being edited (PictureFiles.createTempFile);
 * the answer comes back to the activity with request code 1.
 */
public class TakePictureIntent {

    public static final int REQUEST_CODE = 1;

    private final Activity activity;

    public TakePictureIntent(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity,
                activity.getPackageName() + ".fileprovider", PictureFiles.createTempFile()));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
