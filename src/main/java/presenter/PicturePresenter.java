package presenter;

import android.content.Intent;

import java.io.File;
import java.io.IOException;

import app.files.FileCopier;
import app.util.AppPreferences;
import app.utils.PictureFiles;
import listener.PictureListener;

import static org.koin.java.KoinJavaComponent.get;

/**
 * Starts the camera or the gallery, as the launch intent asks, and keeps the cropped picture as
 * the patron's profile picture.
 */
public class PicturePresenter {

    /** Launch extra: true to pick from the gallery, otherwise the camera is used. */
    public static final String EXTRA_FROM_GALLERY = "picture_from_gallery";

    private final PictureListener listener;

    public PicturePresenter(PictureListener listener) {
        this.listener = listener;
    }

    public void setIntent(Intent intent) {
        if (intent.getBooleanExtra(EXTRA_FROM_GALLERY, false)) {
            listener.onPickFromGallery();
        } else {
            listener.onTakePhoto();
        }
    }

    public void process(File picture) throws IOException {
        File profilePicture = PictureFiles.getLocalPictureFile();
        FileCopier.copy(picture, profilePicture);
        AppPreferences preferences = get(AppPreferences.class);
        preferences.setRsVelvitroProfileUser(PictureFiles.toUri(profilePicture).toString());
        listener.onPictureConfirmed();
    }
}
