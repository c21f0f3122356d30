package velvitro.reader.utils.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import d7.a_2;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import kv.z_2;

import v6.h_2;

public class LogGlideModule extends a_2 {

    @Override
    public void a(Context context, Glide builder, Registry registry) {
        // All three settings on this OkHttp client are 30 seconds.
        z_2 appHttpClient = new z_2.a_2()
                .e(30, TimeUnit.SECONDS)
                .S(30, TimeUnit.SECONDS)
                .U(30, TimeUnit.SECONDS)
                .c();

        // h_2 URLs built by GlideHelper load through this client, so their cookie and
        // Authorization headers are sent.
        registry.r(h_2.class, InputStream.class, new com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory(appHttpClient));
    }

}
