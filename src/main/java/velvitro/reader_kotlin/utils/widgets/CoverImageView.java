/*
 * Shows a record's cover, loaded by URL through GlideHelper and cropped to fill the view, and
 * paints a format badge over its bottom end corner: a filled circle in the badge paint with the
 * format's icon drawn on top. setIconFormat turns the format into a tinted icon drawable, and
 * onDraw paints the badge only while that drawable exists. The tint and the circle colour can be
 * set before or after the format, since each setter applies to whatever is current and redraws.
 * getContentDescription appends the format's description to the image's own.
 */
package velvitro.reader_kotlin.utils.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import velvitro.reader.library.model.dao.enums.BookInfoFormat;
import velvitro.reader.utils.glide.GlideHelper;

/**
 * A record's cover, with the icon of its format in a circle at the bottom end corner.
 */
public class CoverImageView extends AppCompatImageView {

    /**
     * Anti-aliased so the circle's edge is smooth; white from the constructor until
     * setFormatBackgroundTintColor changes it.
     */
    private final Paint badge = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BookInfoFormat iconFormat;
    private Drawable formatIcon;
    /**
     * Kept so an icon made later by setIconFormat still gets a tint set earlier; null until
     * setFormatIconTint is called.
     */
    private ColorStateList iconTint;
    private String formatContentDescription;

    public CoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        badge.setColor(ContextCompat.getColor(context, android.R.color.white));
    }

    public void loadCover(String url) {
        // loadCover, setCover and setCoverUrl all end here, so they behave the same.
        GlideHelper.getInstance().loadImage(url, this);
    }

    public void setCover(String url) {
        loadCover(url);
    }

    public void setCoverUrl(String url) {
        loadCover(url);
    }

    /**
     * Clears the cover and the format icon, so a recycled row shows nothing of its last record.
     */
    public void reset() {
        setImageDrawable(null);
        setIconFormat(null);
    }

    public BookInfoFormat getIconFormat() {
        return iconFormat;
    }

    /**
     * A null format hides the icon.
     */
    public void setIconFormat(BookInfoFormat format) {
        iconFormat = format;
        formatIcon = null;
        // A resource id of 0 means the format has no icon, and formatIcon stays null, which hides
        // the badge.
        if (format != null && format.getIconResource(getContext()) != 0) {
            // mutate() gives this view its own drawable state, so tinting it here does not
            // recolour other drawables loaded from the same resource.
            formatIcon = AppCompatResources.getDrawable(getContext(), format.getIconResource(getContext())).mutate();
            formatIcon.setTintList(iconTint);
        }
        // Redraws so onDraw adds or drops the badge at once.
        invalidate();
    }

    public void setFormatIconTint(int colorRes) {
        iconTint = ContextCompat.getColorStateList(getContext(), colorRes);
        if (formatIcon != null) {
            formatIcon.setTintList(iconTint);
        }
        invalidate();
    }

    public void setFormatBackgroundTintColor(int colorRes) {
        badge.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    /**
     * The format is read after the cover's own description.
     */
    public void setFormatContentDescription(String description) {
        formatContentDescription = description;
    }

    @Override
    public CharSequence getContentDescription() {
        CharSequence cover = super.getContentDescription();
        if (formatContentDescription == null || formatContentDescription.isEmpty()) {
            return cover;
        }
        // For example, a cover described as "Cover" and a format description "EPUB" read as "Cover
        // EPUB"; with no cover description only "EPUB" is read.
        return cover == null ? formatContentDescription : cover + " " + formatContentDescription;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (formatIcon == null) {
            return;
        }
        // The badge is a quarter of the shorter side. For a 200 by 300 view, size is 50 and the
        // inset size / 4 is 12 by integer division, so right is 188 and bottom is 288. The circle
        // is centred at (163, 263) with radius 35, and the icon fills 138 to 188 across and 238 to
        // 288 down, so the circle shows around the icon.
        int size = Math.min(getWidth(), getHeight()) / 4;
        int right = getWidth() - size / 4;
        int bottom = getHeight() - size / 4;
        canvas.drawCircle(right - size / 2f, bottom - size / 2f, size * 0.7f, badge);
        formatIcon.setBounds(right - size, bottom - size, right, bottom);
        formatIcon.draw(canvas);
    }
}
