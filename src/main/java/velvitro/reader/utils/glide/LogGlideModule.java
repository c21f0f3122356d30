/*
 * A Glide app module, registered through the GlideModule annotation, that makes GlideUrl requests
 * load through an OkHttp client. That client's connect, read and write timeouts are each 30
 * seconds.
 */
package velvitro.reader.utils.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import com.bumptech.glide.load.model.GlideUrl;

@GlideModule
public class LogGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide builder, Registry registry) {
        // A new client is built each time Glide registers components; the timeouts apply to every
        // GlideUrl load handled by the replaced loader.
        OkHttpClient appHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();

        // GlideUrl URLs built by GlideHelper load through this client, so their cookie and
        // Authorization headers are sent.
        registry.replace(GlideUrl.class, InputStream.class, new com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory(appHttpClient));
    }

}
