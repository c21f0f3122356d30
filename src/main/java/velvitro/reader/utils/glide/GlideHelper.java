/*
 * A single shared helper for loading images with Glide. It loads URLs into ImageViews with
 * placeholders, priorities, transformations and rounded corners. It can build a GlideUrl that
 * carries the session cookie and a bearer device-id header, and it can download a bitmap into the
 * pictures directory. It also blurs a drawable off the main thread. loadDrawableAsync posts to a
 * main-looper handler, loadInBackground draws the drawable into a bitmap there, and a new thread
 * runs loadAndNotify. That thread blocks on Glide and posts the result back so the callback runs
 * on the main thread. The instance and the request manager are held in static fields.
 */
package velvitro.reader.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import es.velvitro.pichincha.R;

import com.bumptech.glide.request.RequestOptions;

import app.download.SessionPreferences;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutionException;

import app.utils.AppUtils;
import app.utils.PictureFiles;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import jp.wasabeef.glide.transformations.BlurTransformation;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import wp.SessionCookieStore;
import org.koin.java.KoinJavaComponent;

public class GlideHelper extends AppGlideModule {
    /**
     * Created on the first buildGlideUrl call and reused by later calls on the same instance.
     */
    private SessionCookieStore cookieStore;

    private static GlideHelper instance;
    /**
     * Set from the first context passed to getRequestManager; later calls return this same manager
     * whatever context they pass.
     */
    private static RequestManager requestManager;

    private GlideHelper() {
        super();
    }

    private Drawable loadBitmap(
            Context context, Bitmap bitmap, Integer blurRadius, Integer width, Integer height
    ) throws ExecutionException, InterruptedException {

        // submit().get() blocks the calling thread until Glide finishes, which is why it is
        // reached only from the worker thread started in loadInBackground.
        return Glide.with(context)
                .load(bitmap)
                .transform(new BlurTransformation(blurRadius))
                .submit()
                .get();
    }

    private GlideUrl buildGlideUrl(String url) {
        if (cookieStore == null) cookieStore = new SessionCookieStore();

        // The Authorization value is the "Bearer " prefix followed by the device id from
        // SessionPreferences, which is obtained through Koin on each call.
        return new GlideUrl(url, new LazyHeaders.Builder()
                .addHeader("cookie", this.cookieStore.getCookieHeader())
                .addHeader("Authorization", BEARER.concat(((SessionPreferences) KoinJavaComponent.inject(SessionPreferences.class).getValue()).getDeviceId()))
                .build()

        );
    }

    private Bitmap drawableToBitmap(Drawable drawable, Integer width, Integer height) {

        // Width and height are unboxed and must both be positive, or bitmap creation fails.
        Bitmap bitmap = Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(bitmap);
        // The drawable is stretched to fill the whole bitmap, whatever its own size.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    static public GlideHelper getInstance() {
        // Created lazily on the first call; later calls return the same object.
        if (instance == null) instance = new GlideHelper();
        return instance;
    }

    private static void notifyCallback(DrawableCallback callback, Drawable drawable) {
        // A null callback means the result is dropped.
        if (callback != null) {
            callback.onDrawableLoaded(drawable);
        }
    }

    private void loadAndNotify(
            Context context,
            Bitmap bitmap,
            Integer blurRadius,
            Integer width,
            Integer height,
            Handler mainThreadHandler,
            DrawableCallback drawableCallback
    ) {

        Drawable drawable;

        try {
            drawable = this.loadBitmap(context, bitmap, blurRadius, width, height);
        } catch (Exception e) {
            // A failure is printed on the worker thread, and the callback gets null.
            e.printStackTrace();
            mainThreadHandler.post(() -> notifyCallback(drawableCallback, null));
            return;
        }
        // Posting through the main-looper handler makes the callback run on the UI thread, not on
        // the worker thread.
        mainThreadHandler.post(() -> notifyCallback(drawableCallback, drawable));

    }

    private void loadInBackground(
            Drawable drawable,
            Integer width,
            Integer height,
            Context context,
            Integer blurRadius,
            Handler mainThreadHandler,
            DrawableCallback drawableCallback

    ) {

        // The drawable is drawn on whichever thread runs this method, here the main thread; only
        // the blur runs on the new thread.
        Bitmap bitmap = drawableToBitmap(drawable, width, height);

        new Thread(() -> loadAndNotify(context, bitmap, blurRadius, width, height, mainThreadHandler, drawableCallback)).start();
    }

    public void loadDrawableAsync(
            Context context,
            Drawable drawable,
            Integer blurRadius,
            Integer width,
            Integer height,
            DrawableCallback drawableCallback) {

        Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        // The work is posted even when called from the main thread, so this method returns at once
        // and rasterizing starts on a later turn of the queue.
        mainThreadHandler.post(() -> loadInBackground(drawable, width, height, context, blurRadius, mainThreadHandler, drawableCallback));

    }

    public RequestManager getRequestManager(Context context) {
        if (requestManager == null) {
            requestManager = Glide.with(context);
        }
        return requestManager;
    }

    public interface DrawableCallback {
        void onDrawableLoaded(Drawable drawable);
    }

    public void loadImage(String medPlu, ImageView imgView) {
        // A null or empty URL leaves whatever the view already shows.
        if (medPlu != null && !medPlu.isEmpty()) {
            Glide.with(imgView.getContext()).load(medPlu).centerCrop().into(imgView);
        }
    }

    public void loadImageWithPlaceholder(String url, ImageView imgView, int placeholderRes, boolean useCookie) {

        // The size is read when this is called, so the view should already be laid out for the
        // override below to match it.
        int widthPixels = imgView.getWidth();
        int heightPixels = imgView.getHeight();

        if (url == null || url.isEmpty()) {
            imgView.setImageResource(placeholderRes);
        } else {

            // Nothing is written to the disk cache, and the result is scaled to the view's current
            // pixel size.
            Glide.with(imgView.getContext())
                    .load(useCookie ? buildGlideUrl(url) : url)
                    .error(placeholderRes)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .priority(Priority.NORMAL)
                    .fitCenter()
                    .centerInside()
                    .dontAnimate()
                    .override(widthPixels, heightPixels)
                    .into(new CustomViewTarget<ImageView, Drawable>(imgView) {
                        @Override
                        public void onLoadFailed(Drawable drawable) {
                            // On failure, the drawable Glide passes here is the error placeholder,
                            // which is shown in the view.
                            imgView.setImageDrawable(drawable);
                        }

                        @Override
                        protected void onResourceCleared(Drawable drawable) {
                        }

                        @Override
                        public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                            imgView.setImageDrawable(drawable);
                        }
                    });
        }
    }

    public void loadTransformed(String medCoverPlu, Transformation<Bitmap> transformation, ImageView imageView) {
        if (medCoverPlu == null || medCoverPlu.isEmpty()) {
            // empty image
            imageView.setImageDrawable(null);
        } else {
            // Network URLs load directly; any other non-empty value decodes the file from
            // PictureFiles.getLocalPictureFile(). Both keep the view's current drawable as the
            // placeholder while loading.
            if (AppUtils.isNetworkUrl(medCoverPlu)) {
                // remote image
                Glide.with(imageView.getContext())
                        .load(medCoverPlu)
                        .placeholder(imageView.getDrawable())
                        .transform(transformation)
                        .into(imageView);
            } else {
                // local image
                Glide.with(imageView.getContext())
                        .load(BitmapFactory.decodeFile(PictureFiles.getLocalPictureFile().getAbsolutePath()))
                        .placeholder(imageView.getDrawable())
                        .transform(transformation)
                        .into(imageView);
            }
        }
    }

    public void loadHighPriority(String imageUrl, ImageView imgView, int placeholderRes) {
        if (imageUrl == null || imageUrl.isEmpty()) {
            imgView.setImageResource(placeholderRes);
        } else {
            // Disk caching is on and priority is high, unlike loadImageWithPlaceholder.
            Glide.with(imgView.getContext())
                    .load(imageUrl)
                    .error(placeholderRes)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .into(imgView);
        }
    }

    public void loadThumbnail(String imageUrl, ImageView imgView, int placeholderRes) {
        if (imageUrl == null || imageUrl.isEmpty()) {
            imgView.setImageResource(placeholderRes);
        } else {
            // The card background is shown while loading; a failed load switches to the acsm
            // thumbnail instead of placeholderRes.
            imgView.setImageResource(R.drawable.background_statistics_card);
            Glide.with(imgView.getContext())
                    .load(imageUrl)
                    .error(R.drawable.acsm_thumbnail)
                    .fitCenter()
                    .centerInside()
                    .override(imgView.getWidth(), imgView.getHeight())
                    .into(new CustomViewTarget<ImageView, Drawable>(imgView) {
                        @Override
                        public void onLoadFailed(Drawable drawable) {
                            imgView.setImageDrawable(drawable);
                        }

                        @Override
                        protected void onResourceCleared(Drawable drawable) {

                        }

                        @Override
                        public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                            imgView.setImageDrawable(drawable);
                        }
                    });
        }
    }

    public void loadWithRadius(String url, ImageView imageView, int radius) {
        // RoundedCorners takes the radius in pixels. This method applies no null or empty check to
        // the URL.
        Glide.with(imageView.getContext())
                .load(url)
                .apply(new RequestOptions().transform(new RoundedCorners(radius)))
                .into(imageView);
    }

    /**
     * Prefix joined to the device id in buildGlideUrl.
     */
    private static final String BEARER = "Bearer ";

    public void downloadAndSave(String fileName, String url) {
        // Uses the context from KoinJavaComponent, not one from the caller.
        Context context = (Context) KoinJavaComponent.inject(Context.class).getValue();
        // asBitmap makes Glide hand a Bitmap to this target, which is not tied to any view; the
        // file is written only when the load succeeds.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new CustomTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        saveBitmap(fileName, resource, url);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
    }

    public void saveBitmap(String fileName, Bitmap resource, String url) {
        // The extension comes from the last dot in the last segment of the URL path: fileName
        // "cover" with ".../img.png?x=1" gives "cover.png". No dot there gives no extension.
        String filepath = PictureFiles.getPicturesPath() + File.separator + fileName + extensionOf(url);
        try (FileOutputStream fileOutputStream = new FileOutputStream(filepath)) {
            // The bitmap is always compressed as JPEG at quality 100, whatever extension the file
            // name received.
            resource.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        } catch (Exception e) {
            e.printStackTrace();
            // On any write failure the partly written file is deleted.
            new File(filepath).delete();
        }
    }

    private static String extensionOf(String url) {
        String path = Uri.parse(url).getPath();
        // A URL with no path gives no extension.
        if (path == null) return "";
        int dot = path.lastIndexOf('.');
        // The dot must come after the last slash: the path "/a.b/c" has its dot at index 2 and its
        // slash at 4, so it gives "".
        return dot > path.lastIndexOf('/') ? path.substring(dot) : "";
    }

}
