package listener;

/**
 * The picture screen, as its presenter drives it.
 */
public interface PictureListener {

    void onTakePhoto();

    void onPickFromGallery();

    /** The picture was processed and is now the profile picture. */
    void onPictureConfirmed();
}
