package velvitro.reader.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.g0_2;

import es.velvitro.pichincha.R;

import f7.i_2;

import app.download.SessionPreferences;

import g7.c_2;
import g7.d_2;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutionException;

import app.utils.AppUtils;
import app.utils.PictureFiles;

import p6.l_2;

import r6.a_2;

import up.BlurTransformation;

import v6.h_2;

import wp.SessionCookieStore;

/**
 * Singleton with a private constructor; getInstance creates it on first use.
 */
public class GlideHelper extends d7.a_2 {
    private SessionCookieStore cookieStore;

    private static GlideHelper instance;
    /**
     * Static and built from the first context passed to getRequestManager; later contexts are
     * ignored.
     */
    private static RequestManager requestManager;

    private GlideHelper() {
        super();
    }

    private Drawable loadBitmap(
            Context context, Bitmap bitmap, Integer blurRadius, Integer width, Integer height
    ) throws ExecutionException, InterruptedException {

        // get() blocks until the blurred result is ready, so this must run off the main thread, as
        // it does from loadAndNotify.
        return Glide.t(context)
                .s(bitmap)
                .p0(new BlurTransformation(blurRadius))
                .O0()
                .get();
    }

    private h_2 buildGlideUrl(String url) {
        // The cookie store is created on the first request that uses cookies.
        if (cookieStore == null) cookieStore = new SessionCookieStore();

        // Every cookie request carries the session cookie header plus an Authorization header of
        // "Bearer " followed by the device id.
        return new h_2(url, new v6.k_2.a_2()
                .a("cookie", this.cookieStore.getCookieHeader())
                .a("Authorization", BEARER.concat(((SessionPreferences) zx.a_2.e(SessionPreferences.class).getValue()).getDeviceId()))
                .c()

        );
    }

    private Bitmap drawableToBitmap(Drawable drawable, Integer width, Integer height) {

        // width and height must be positive and non-null. A null Integer fails when unboxed, and
        // createBitmap rejects zero or negative sizes.
        Bitmap bitmap = Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(bitmap);
        // The drawable is stretched to fill the whole bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    static public GlideHelper getInstance() {
        if (instance == null) instance = new GlideHelper();
        return instance;
    }

    /**
     * A null callback is allowed, and the result is then dropped.
     */
    private static void notifyCallback(DrawableCallback callback, Drawable drawable) {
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
        } catch (ExecutionException | InterruptedException e) {
            // A failure escapes the worker thread uncaught, and the callback is never called.
            throw new RuntimeException(e);
        }
        // The result is handed back on the main thread.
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

        // The drawable is drawn to a bitmap on the main thread; only the blur runs on the new
        // thread.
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

        // Order: main thread draws the bitmap, a worker thread blurs it, then the main thread gets
        // the callback.
        mainThreadHandler.post(() -> loadInBackground(drawable, width, height, context, blurRadius, mainThreadHandler, drawableCallback));

    }

    public RequestManager getRequestManager(Context context) {
        if (requestManager == null) {
            requestManager = Glide.t(context);
        }
        return requestManager;
    }

    public interface DrawableCallback {
        void onDrawableLoaded(Drawable drawable);
    }

    public void loadImage(String medPlu, ImageView imgView) {
        // A null or empty URL leaves the current image unchanged.
        if (medPlu != null && !medPlu.isEmpty()) {
            Glide.t(imgView.getContext()).u(medPlu).c().F0(imgView);
        }
    }

    public void loadImageWithPlaceholder(String url, ImageView imgView, int placeholderRes, boolean useCookie) {

        // Read at call time; before the view is laid out both are 0.
        int widthPixels = imgView.getWidth();
        int heightPixels = imgView.getHeight();

        // An empty URL shows the placeholder without starting a Glide request.
        if (url == null || url.isEmpty()) {
            imgView.setImageResource(placeholderRes);
        } else {

            Glide.t(imgView.getContext())
                    .t(useCookie ? buildGlideUrl(url) : url)
                    .l(placeholderRes)
                    .h(a_2.d)
                    .e0(Priority.NORMAL)
                    .m()
                    .d()
                    .i()
                    .b0(widthPixels, heightPixels)
                    .C0(new d_2<ImageView, Drawable>(imgView) {
                        @Override
                        public void h(Drawable drawable) {
                            imgView.setImageDrawable(drawable);
                        }

                        @Override
                        protected void n(Drawable drawable) {
                        }

                        @Override
                        public void i(Drawable drawable, h7.b_2<? super Drawable> transition) {
                            imgView.setImageDrawable(drawable);
                        }
                    });
        }
    }

    public void loadTransformed(String medCoverPlu, l_2<Bitmap> transformation, ImageView imageView) {
        // A null or empty URL clears the image.
        if (medCoverPlu == null || medCoverPlu.isEmpty()) {
            // empty image
            imageView.setImageDrawable(null);
        } else {
            // Any value that is not a network URL loads the single local picture file, whatever
            // the string holds.
            if (AppUtils.isNetworkUrl(medCoverPlu)) {
                // remote image
                Glide.t(imageView.getContext())
                        .u(medCoverPlu)
                        .d0(imageView.getDrawable())
                        .p0(transformation)
                        .F0(imageView);
            } else {
                // local image
                Glide.t(imageView.getContext())
                        .s(BitmapFactory.decodeFile(PictureFiles.getLocalPictureFile().getAbsolutePath()))
                        .d0(imageView.getDrawable())
                        .p0(transformation)
                        .F0(imageView);
            }
        }
    }

    public void loadHighPriority(String imageUrl, ImageView imgView, int placeholderRes) {
        if (imageUrl == null || imageUrl.isEmpty()) {
            imgView.setImageResource(placeholderRes);
        } else {
            Glide.t(imgView.getContext())
                    .u(imageUrl)
                    .l(placeholderRes)
                    .h(a_2.a)
                    .e0(Priority.HIGH)
                    .F0(imgView);
        }
    }

    public void loadThumbnail(String imageUrl, ImageView imgView, int placeholderRes) {
        if (imageUrl == null || imageUrl.isEmpty()) {
            imgView.setImageResource(placeholderRes);
        } else {
            // The card background shows while the thumbnail loads; an empty URL gets
            // placeholderRes instead.
            imgView.setImageResource(R.drawable.background_statistics_card);
            Glide.t(imgView.getContext())
                    .u(imageUrl)
                    .l(R.drawable.acsm_thumbnail)
                    .m()
                    .d()
                    .b0(imgView.getWidth(), imgView.getHeight())
                    .C0(new d_2<ImageView, Drawable>(imgView) {
                        @Override
                        public void h(Drawable drawable) {
                            imgView.setImageDrawable(drawable);
                        }

                        @Override
                        protected void n(Drawable drawable) {

                        }

                        @Override
                        public void i(Drawable drawable, h7.b_2<? super Drawable> transition) {
                            imgView.setImageDrawable(drawable);
                        }
                    });
        }
    }

    public void loadWithRadius(String url, ImageView imageView, int radius) {
        // url is passed to Glide without a null or empty check.
        Glide.t(imageView.getContext())
                .u(url)
                .a(new i_2().p0(new g0_2(radius)))
                .F0(imageView);
    }

    /**
     * Prefix for the Authorization header in buildGlideUrl.
     */
    private static final String BEARER = "Bearer ";

    public void downloadAndSave(String fileName, String url) {
        // Uses the context from zx.a_2, not one from the caller.
        Context context = (Context) zx.a_2.e(Context.class).getValue();
        Glide.t(context)
                .d()
                .L0(url)
                .h(a_2.a)
                .C0(new c_2<Bitmap>() {

                    @Override
                    public void i(Bitmap resource, h7.b_2<? super Bitmap> transition) {
                        saveBitmap(fileName, resource, url);
                    }

                    @Override
                    public void m(Drawable placeholder) {

                    }
                });
    }

    public void saveBitmap(String fileName, Bitmap resource, String url) {
        // The extension comes from the last dot in the URL: fileName "cover" with
        // ".../img.png?x=1" gives "cover.png?x=1". A URL with no dot makes substring(-1) throw
        // here, outside the try.
        String filepath = PictureFiles.getPicturesPath() + File.separator + fileName + url.substring(url.lastIndexOf("."));
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(filepath);
            // Always written as JPEG at quality 100, whatever the extension.
            resource.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.close();
        } catch (Exception e) {
            // Write failures are only printed. The caller is not told.
            e.printStackTrace();
        }
    }

}
