/*
 * Gives typed access to the children of an inflated layout whose root is a ConstraintLayout. The
 * layout shows a cover, a title, reading labels and icons, and shared reading percent and time
 * texts. There is no inflate method, so callers inflate or include the layout themselves and pass
 * its root to bind. bind looks up all ten children, requires each of them, and builds a holder
 * whose final fields are set once.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import es.velvitro.pichincha.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CoverReadingBinding implements ViewBinding {

    public final AppCompatImageView coverLastReading;
    public final AppCompatTextView coverTitle;
    public final AppCompatImageView iconLastReading;
    public final AppCompatImageView iconReadingFirst;
    public final AppCompatTextView labelLastReading;
    public final AppCompatTextView labelReadingFirst;
    public final AppCompatTextView sharedReadingPercent;
    public final AppCompatTextView sharedReadingTime;
    /**
     * Typed only as View, so any view class under top_con is accepted; bind performs no cast for
     * it.
     */
    public final View topCon;
    /**
     * A ConstraintLayout Guideline found by ver_guideline; the cast fails with ClassCastException
     * if that id belongs to another view type.
     */
    public final Guideline verGuideline;
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns this same reference.
     */
    private final ConstraintLayout rootView;

    /**
     * Private, so instances come only from bind, which has checked each of the ten child arguments
     * for null before calling it.
     */
    private CoverReadingBinding(
            final ConstraintLayout rootView,
            final AppCompatImageView coverLastReading,
            final AppCompatTextView coverTitle,
            final AppCompatImageView iconLastReading,
            final AppCompatImageView iconReadingFirst,
            final AppCompatTextView labelLastReading,
            final AppCompatTextView labelReadingFirst,
            final AppCompatTextView sharedReadingPercent,
            final AppCompatTextView sharedReadingTime,
            final View topCon,
            final Guideline verGuideline
    ) {
        this.rootView = rootView;
        this.coverLastReading = coverLastReading;
        this.coverTitle = coverTitle;
        this.iconLastReading = iconLastReading;
        this.iconReadingFirst = iconReadingFirst;
        this.labelLastReading = labelLastReading;
        this.labelReadingFirst = labelReadingFirst;
        this.sharedReadingPercent = sharedReadingPercent;
        this.sharedReadingTime = sharedReadingTime;
        this.topCon = topCon;
        this.verGuideline = verGuideline;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Looks up ids in the order the fields are declared and throws at the first missing one. For
     * example, a layout lacking both cover_title and top_con reports only cover_title.
     * getResourceName turns the numeric id into its package:type/name form for the message.
     */
    public static CoverReadingBinding bind(final View view) {
        final AppCompatImageView coverLastReading = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.cover_last_reading);
        if (coverLastReading == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.cover_last_reading)));
        }

        final AppCompatTextView coverTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.cover_title);
        if (coverTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.cover_title)));
        }

        final AppCompatImageView iconLastReading = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.icon_last_reading);
        if (iconLastReading == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.icon_last_reading)));
        }

        final AppCompatImageView iconReadingFirst = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.icon_reading_first);
        if (iconReadingFirst == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.icon_reading_first)));
        }

        final AppCompatTextView labelLastReading = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.label_last_reading);
        if (labelLastReading == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.label_last_reading)));
        }

        final AppCompatTextView labelReadingFirst = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.label_reading_first);
        if (labelReadingFirst == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.label_reading_first)));
        }

        final AppCompatTextView sharedReadingPercent = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.shared_reading_percent);
        if (sharedReadingPercent == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.shared_reading_percent)));
        }

        final AppCompatTextView sharedReadingTime = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.shared_reading_time);
        if (sharedReadingTime == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.shared_reading_time)));
        }

        final View topCon = ViewBindings.findChildViewById(view, R.id.top_con);
        if (topCon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.top_con)));
        }

        final Guideline verGuideline = (Guideline) ViewBindings.findChildViewById(view, R.id.ver_guideline);
        if (verGuideline == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ver_guideline)));
        }

        // The root cast happens last, so a root that is not a ConstraintLayout is reported only
        // after every child check has passed.
        return new CoverReadingBinding((ConstraintLayout) view, coverLastReading, coverTitle,
                iconLastReading, iconReadingFirst, labelLastReading, labelReadingFirst, sharedReadingPercent,
                sharedReadingTime, topCon, verGuideline);
    }
}
