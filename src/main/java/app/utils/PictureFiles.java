package app.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

import static org.koin.java.KoinJavaComponent.get;

/**
 * The app's storage folders: downloads, audios, videos, covers and temporary files under the app's
 * files folder (external when there is one), and the profile picture under the private Pictures
 * folder.
 */
public final class PictureFiles {

    private static final String[] LOCATIONS = {"Downloads", "Audios", "Videos", "Covers", "Temp"};

    private static File directory;

    private PictureFiles() {
    }

    private static Context context() {
        return get(Context.class);
    }

    public static synchronized File getDirectory() {
        if (directory == null) {
            refreshLocations();
        }
        return directory;
    }

    /** Finds the storage folder again, as it may have changed, and creates the locations. */
    public static synchronized void refreshLocations() {
        Context context = context();
        File external = context.getExternalFilesDir(null);
        directory = external != null ? external : context.getFilesDir();
        for (String name : LOCATIONS) {
            new File(directory, name).mkdirs();
        }
    }

    /** Deletes everything inside the locations; the folders stay. */
    public static void clearLocations() {
        for (String name : LOCATIONS) {
            File[] children = new File(getDirectory(), name).listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    private static File location(String name) {
        File dir = new File(getDirectory(), name);
        dir.mkdirs();
        return dir;
    }

    public static File getApplicationLocationDownloads() {
        return location("Downloads");
    }

    public static File getApplicationLocationAudios() {
        return location("Audios");
    }

    public static File getApplicationLocationVideos() {
        return location("Videos");
    }

    public static File getApplicationLocationCovers() {
        return location("Covers");
    }

    public static File getApplicationLocationTemp() {
        return location("Temp");
    }

    public static String getPicturesPath() {
        File dir = new File(context().getFilesDir(), Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** The patron's profile picture. */
    public static File getLocalPictureFile() {
        return new File(getPicturesPath(), "my_self.jpeg");
    }

    /**
     * The picture being taken or picked, in the temporary location: always the same file, so the
     * camera writes where the picture screen crops from.
     */
    public static File createTempFile() {
        return new File(getApplicationLocationTemp(), "picture.jpeg");
    }

    public static Uri toUri(File file) {
        return Uri.fromFile(file);
    }
}
