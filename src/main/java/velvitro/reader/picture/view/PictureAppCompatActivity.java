/*
 * Runs a capture-or-pick, crop and hand-off flow for one picture. The PictureListener callbacks
 * start a camera or gallery intent. Their results come back through onActivityResult, which starts
 * a uCrop session on either originalFile or the returned Uri and writes into croppedFile. A
 * successful crop is copied over originalFile, the cropped copy is deleted, and the presenter
 * processes originalFile. The files and crop options are all set up in onCreate, so every other
 * method relies on it having run.
 */
package velvitro.reader.picture.view;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import com.yalantis.ucrop.UCrop;

import es.velvitro.pichincha.R;

import app.security.AesDecryptor;
import app.ui.dialog.BaseActivity;
import app.ui.dialogs.DialogUtils;
import app.utils.AppUtils;
import app.utils.PictureFiles;

import app.files.FileCopier;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import velvitro.reader.picture.view.intents.TakePictureIntent;

import kotlin.Unit;

import presenter.PicturePresenter;

import androidx.core.content.ContextCompat;

import listener.PictureListener;

import gallery.GalleryIntent;

/**
 * Lets the user take a photo or pick one from the gallery, crops it square with uCrop (the
 * options' 1:1 is applied after the builder's 16:9), and hands the result to the presenter.
 */
public class PictureAppCompatActivity extends BaseActivity implements PictureListener {

    /**
     * Matched by exact string equality against getMimeType's result, so a null or differently
     * cased type is rejected.
     */
    private String[] allowedMimeTypes = {"image/png", "image/jpg", "image/jpeg"};
    private PicturePresenter picturePresenter;
    private File originalFile;
    private File croppedFile;
    private UCrop.Options cropOptions;

    /**
     * Creates parent directories and empty files for both paths when they are absent. An
     * IOException is swallowed, so cropping still starts even if creation failed.
     */
    private void ensureFilesExist() {
        if (!originalFile.exists()) {
            try {
                File parent = new File(originalFile.getParent());
                parent.mkdirs();
                originalFile.createNewFile();
            } catch (IOException ignored) {
            }
        }

        if (!croppedFile.exists()) {
            try {
                File parent = new File(croppedFile.getParent());
                parent.mkdirs();
                croppedFile.createNewFile();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * If starting uCrop throws IllegalStateException, the activity finishes with RESULT_CANCELED
     * instead of cropping.
     */
    private void startCropFromFile() {
        ensureFilesExist();
        try {

            UCrop.of(PictureFiles.toUri(originalFile), Uri.fromFile(croppedFile))
                    .withAspectRatio(16, 9)
                    .withMaxResultSize(AppUtils.getScreenWidth(getBaseContext()), AppUtils.getScreenHeight(getBaseContext()))
                    .withOptions(cropOptions)
                    .start(this);
        } catch (IllegalStateException exception) {
            cancelAndFinish();
        }
    }

    /**
     * Uses the same crop setup as startCropFromFile but reads from the picked Uri, and has no
     * IllegalStateException handling.
     */
    private void startCropFromUri(Uri uri) {
        ensureFilesExist();
        UCrop.of(uri, Uri.fromFile(croppedFile))
                .withAspectRatio(16, 9)
                .withMaxResultSize(AppUtils.getScreenWidth(getBaseContext()), AppUtils.getScreenHeight(getBaseContext()))
                .withOptions(cropOptions)
                .start(this);
    }

    @Override
    public void onPictureConfirmed() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onTakePhoto() {
        new TakePictureIntent(this).start();
    }

    @Override
    public void onPickFromGallery() {
        new GalleryIntent(this).start();
    }

    /**
     * Returns Unit so it can be handed to the error dialog as this::cancelAndFinish.
     */
    private Unit cancelAndFinish() {
        setResult(RESULT_CANCELED);
        finish();
        return Unit.INSTANCE;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 crops what is already at originalFile, request code 2 validates and crops
        // the returned Uri, and the uCrop request code finalises the crop.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            startCropFromFile();

        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // For example, a content Uri typed "image/gif", or a file Uri whose extension maps to
            // no type (null), is not in allowedMimeTypes and ends the activity with result 33.
            if (data.getData() != null && !Arrays.asList(allowedMimeTypes).contains(getMimeType(data.getData()))) {
                // Selected file is not a supported image type
                setResult(33);
                finish();
                return;
            }
            startCropFromUri(data.getData());

        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            try {
                // The crop replaces originalFile, so the presenter always processes the same path.
                // On IOException the activity finishes cancelled.
                FileCopier.copy(croppedFile, originalFile);
                AesDecryptor.deleter.secureDelete(croppedFile, true);
                picturePresenter.process(originalFile);
            } catch (IOException e) {
                e.printStackTrace();
                setResult(RESULT_CANCELED);
                finish();
            } finally {
                // Runs on both the success and failure paths, so croppedFile is removed even when
                // copying failed.
                AesDecryptor.deleter.secureDelete(croppedFile, true);
            }

        } else if (resultCode == UCrop.RESULT_ERROR) {
            // The returned error is not shown; the dialog only has a generic title and receives
            // cancelAndFinish as its callback.
            UCrop.getError(data);
            DialogUtils.showAlertDialog(this, false, getString(R.string.ALERT_TITLE_ERROR),
                    "", getString(R.string.REUSABLE_KEY_ACCEPT), "", this::cancelAndFinish, null);

        } else {
            // Any other outcome ends the activity with RESULT_CANCELED, including a cancelled
            // camera, gallery or crop screen.
            setResult(RESULT_CANCELED);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int color = ContextCompat.getColor(this, R.color.app_color);

        cropOptions = new UCrop.Options();
        cropOptions.setStatusBarColor(color);
        cropOptions.setActiveControlsWidgetColor(color);
        cropOptions.setToolbarColor(color);
        cropOptions.setToolbarWidgetColor(ContextCompat.getColor(this, R.color.color_02));
        cropOptions.setToolbarTitle(getString(R.string.STRING_PICTURE_CROP_PICTURE_TITLE));
        cropOptions.setHideBottomControls(true);
        cropOptions.withAspectRatio(1, 1);

        originalFile = PictureFiles.createTempFile();
        // Only the parent directory of this second temp file is used, so croppedFile sits beside
        // the temp files under a fixed name.
        croppedFile = new File(PictureFiles.createTempFile().getParent(), "cropped.jpeg");

        picturePresenter = new PicturePresenter(this);
        picturePresenter.setIntent(getIntent());

        setContentView(R.layout.loading_view);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public String getMimeType(Uri uri) {
        String mimeType;
        // A content Uri is typed by the ContentResolver. Any other Uri is typed by the lowercased
        // extension of its string, so "…/photo.PNG" gives "png" and then "image/png". Either
        // lookup can return null.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            ContentResolver cr = getContentResolver();
            mimeType = cr.getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    fileExtension.toLowerCase());
        }
        return mimeType;
    }
}
