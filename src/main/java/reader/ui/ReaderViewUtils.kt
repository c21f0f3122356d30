/*
 * Resolves a context's theme attributes into colors, drawables and resource ids, and uses them to
 * style the reader's seek bar, buttons and image buttons. Every lookup goes through
 * resolveTypedValue on the context's current theme, so views need a context whose theme defines
 * these attributes. Theme values map to style resources, and applyFontFamily loads bundled
 * typefaces.
 */
package reader.ui

import reader.settings.FontFamily
import reader.settings.Theme
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.content.Context
import android.util.TypedValue
import android.widget.SeekBar
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import es.velvitro.pichincha.R
import org.readium.r2.navigator.preferences.FontFamily as FontFamilyName

/**
 * When the attribute points to a color resource, that resource is loaded; otherwise the attribute
 * holds an inline color and data is already the color value.
 */
fun Context.resolveColorAttr(@AttrRes attrRes: Int): Int {
    val typedValue = resolveTypedValue(attrRes)
    return if (typedValue.resourceId != 0) {
        ContextCompat.getColor(this, typedValue.resourceId)
    } else {
        typedValue.data
    }
}

/**
 * Null when the attribute gives no resource id, as with an inline color or a missing attribute.
 */
fun Context.resolveDrawableAttr(@AttrRes attrRes: Int): Drawable? {
    val typedValue = resolveTypedValue(attrRes)
    return if (typedValue.resourceId != 0) {
        ContextCompat.getDrawable(this, typedValue.resourceId)
    } else {
        null
    }
}

fun Context.resolveResourceId(@AttrRes attrRes: Int): Int {
    val typedValue = resolveTypedValue(attrRes)
    return typedValue.resourceId
}

private fun Context.resolveTypedValue(@AttrRes attrRes: Int): TypedValue {
    val typedValue = TypedValue()
    // resolveRefs is true, so chained references are followed and resourceId names the final
    // resource.
    theme.resolveAttribute(attrRes, typedValue, true)
    return typedValue
}

fun Theme.themeStyleRes(): Int = when (this) {
    Theme.WHITE -> R.style.ReaderThemeWhite
    Theme.BLACK -> R.style.ReaderThemeBlack
    Theme.SEPIA -> R.style.ReaderThemeSepia
    Theme.DARK_GRAY -> R.style.ReaderThemeGray
}


/**
 * These build Readium font family names from literal family names as companion extensions, so
 * fontFamilyName can use them like a Readium constant.
 */
fun FontFamilyName.Companion.latoFontName(): FontFamilyName = FontFamilyName("Lato")
fun FontFamilyName.Companion.notoSansFontName(): FontFamilyName = FontFamilyName("Noto Sans")
fun FontFamilyName.Companion.notoSansMonoFontName(): FontFamilyName = FontFamilyName("Noto Sans Mono")
fun FontFamilyName.Companion.robotoFontName(): FontFamilyName = FontFamilyName("Roboto")
fun FontFamilyName.Companion.tinosFontName(): FontFamilyName = FontFamilyName("Tinos")

/**
 * Applies one themed color to the track, thumb and background; SRC_IN keeps each drawable's shape
 * and alpha but replaces its colors.
 */
fun SeekBar.tintSeekBar() {
    progressDrawable.setColorFilter(context.resolveColorAttr(R.attr.color_501), PorterDuff.Mode.SRC_IN);
    thumb.setColorFilter(context.resolveColorAttr(R.attr.color_501), PorterDuff.Mode.SRC_IN);
    background.setColorFilter(context.resolveColorAttr(R.attr.color_501), PorterDuff.Mode.SRC_IN);
}

/**
 * isExtruded true picks the accessibility background selector; a null drawable from
 * resolveDrawableAttr leaves the button with no background.
 */
fun AppCompatButton.styleButton(isExtruded: Boolean) {
    setTextColor(
        resources.getColorStateList(
            context.resolveResourceId(R.attr.reader_button_text_color_selector),
            null
        )
    )
    setBackgroundDrawable(
        context.resolveDrawableAttr(
            when (isExtruded) {
                true -> R.attr.background_reader_button_selector_accessibility
                false -> R.attr.background_reader_button_selector
            }
        )
    )
}

/**
 * Same as styleButton, but it tints the icon instead of the text.
 */
fun AppCompatImageButton.styleImageButton(isExtruded: Boolean) {
    val button = this

    button.imageTintList =
        ContextCompat.getColorStateList(context, context.resolveResourceId(R.attr.reader_button_text_color_selector))
    button.setBackgroundDrawable(
        context.resolveDrawableAttr(
            when (isExtruded) {
                true -> R.attr.background_reader_button_selector_accessibility
                false -> R.attr.background_reader_button_selector
            }
        )
    )
}

/**
 * Creates a new Typeface from a bundled asset on each call; OpenDyslexic is the only OTF file, and
 * a missing asset makes createFromAsset throw.
 */
fun AppCompatTextView.applyFontFamily(fontFamily: FontFamily) {
    val newTypeFace = when (fontFamily) {
        FontFamily.LATO -> Typeface.createFromAsset(context.assets, "fonts/Lato-Regular.ttf")
        FontFamily.NOTO_SANS_MONO -> Typeface.createFromAsset(context.assets, "fonts/NotoSansMono-Regular.ttf")
        FontFamily.NOTO_SANS -> Typeface.createFromAsset(context.assets, "fonts/NotoSans-Regular.ttf")
        FontFamily.OPEN_DYSLEXIC -> Typeface.createFromAsset(context.assets, "fonts/OpenDyslexic-Regular.otf")
        FontFamily.ROBOTO -> Typeface.createFromAsset(context.assets, "fonts/Roboto-Regular.ttf")
        FontFamily.TINOS -> Typeface.createFromAsset(context.assets, "fonts/Tinos-Regular.ttf")
    }
    this.typeface = newTypeFace
}
