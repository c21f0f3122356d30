/*
 * Turns a cover image URL into a stream of player backgrounds. Glide loads the bitmap, Palette
 * picks its dominant color, and a vertical gradient ShapeDrawable is built around that color. The
 * flow emits drawable and color pairs: first the plain gradient, then whatever GlideHelper returns
 * after processing it at screen size. A failed load or any exception in the chain yields a pair of
 * null and -1.
 */
package mediaplayer.background

import android.content.Context
import android.graphics.Bitmap
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import es.velvitro.pichincha.R
import timber.log.Timber
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import velvitro.reader.utils.glide.GlideHelper

class BackgroundHelper(val context: Context) {

    /**
     * The flow is cold, so the Glide request starts only when collected; flatMapLatest then hands
     * the single emitted bitmap to createBackgroundFlow.
     */
    fun getBackgroundData(coverUrl: String): Flow<Pair<Drawable?, Int>> = flow {
        Timber.d("background time 1: ${System.currentTimeMillis()}")
        
        // Suspends until one of the listener callbacks resumes it; submit() starts the request
        // without a view target.
        val bitmap = suspendCancellableCoroutine<Bitmap?> { con ->
            Glide.with(context)
                .asBitmap()
                .load(coverUrl)
                .skipMemoryCache(true)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A failed load resumes with null instead of throwing, so it ends up as
                        // the (null, -1) pair from createBackgroundFlow rather than reaching
                        // catch.
                        con.resume(null as Bitmap?)
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        Timber.d("background time 2: ${System.currentTimeMillis()}")
                        con.resume(resource)
                        return false
                    }
                }).submit()
        }
        
        emit(bitmap)
    }.flatMapLatest { bitmap ->
        createBackgroundFlow(bitmap)
    }.catch {
        // Any exception upstream, including one from Palette or GlideHelper, ends the stream with
        // this one pair; pairs already emitted stay delivered.
        emit(null to -1)
    }

    private fun createBackgroundFlow(bitmap: Bitmap?): Flow<Pair<Drawable?, Int>> =
        if (bitmap != null) {
            // When Palette finds no dominant swatch, the app color resource is the fallback.
            val dominantColor = Palette.from(bitmap).generate()
                .getDominantColor(ContextCompat.getColor(context, R.color.app_color))
            val drawableBackgroundColor = ContextCompat.getColor(context, R.color.background_player_force)
            val backgroundDrawable = ShapeDrawable(RectShape()).apply {
                shaderFactory = object : ShapeDrawable.ShaderFactory() {
                    override fun resize(width: Int, height: Int): Shader {
                        // Built for the drawable's current height, top to bottom: base color for
                        // the first 3%, blending to the dominant color by 25%, holding it to 37%,
                        // fading back to base by 70%, then base to the end. For a 1000 px height
                        // the solid dominant band spans y=250 to y=370.
                        return LinearGradient(
                            0f, 0f, 0f, height.toFloat(),
                            intArrayOf(
                                drawableBackgroundColor,
                                drawableBackgroundColor,
                                dominantColor,
                                dominantColor,
                                drawableBackgroundColor,
                                drawableBackgroundColor
                            ),
                            floatArrayOf(0f, 0.03f, 0.25f, 0.37f, 0.7f, 1f),
                            Shader.TileMode.CLAMP
                        )
                    }
                }
            }
            
            // Screen size in pixels is the target size passed to GlideHelper.
            val displayMetrics = context.resources.displayMetrics
            val screenH = displayMetrics.heightPixels
            val screenW = displayMetrics.widthPixels
            
            Timber.d("background time 3: ${System.currentTimeMillis()}")
            
            flow {
                // The plain gradient goes out first, the processed drawable once it is ready
                emit(backgroundDrawable to dominantColor)
                // Waits for GlideHelper's callback; whatever it delivers, even null, is emitted
                // with the same dominant color.
                val drawable = suspendCancellableCoroutine<Drawable?> { con ->
                    GlideHelper.getInstance().loadDrawableAsync(
                        context,
                        backgroundDrawable,
                        60,
                        screenW,
                        screenH,
                        object : GlideHelper.DrawableCallback {
                            override fun onDrawableLoaded(drawable: Drawable?) {
                                con.resume(drawable)
                            }
                        }
                    )
                }
                Timber.d("background time 4: ${System.currentTimeMillis()}")
                emit(drawable to dominantColor)
            }
        } else {
            // A null bitmap skips all processing and yields a single pair with no drawable and
            // color -1.
            flowOf(null to -1)
        }
}
