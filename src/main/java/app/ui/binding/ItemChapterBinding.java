/*
 * Binds one chapter row layout, a ConstraintLayout root holding a play icon and time and title
 * texts. inflate inflates against an optional parent, attaches the view when asked and hands it to
 * bind. bind requires all three children and throws a NullPointerException naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import es.velvitro.pichincha.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChapterBinding implements ViewBinding {

    public final AppCompatImageView play;
    public final AppCompatTextView time;
    public final AppCompatTextView title;
    private final ConstraintLayout rootView;

    private ItemChapterBinding(
            final ConstraintLayout rootView,
            final AppCompatImageView play,
            final AppCompatTextView time,
            final AppCompatTextView title
    ) {
        this.rootView = rootView;
        this.play = play;
        this.time = time;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Checks play, time and title in that order; for example, if time and title are both absent,
     * only time is reported. A non-ConstraintLayout root is caught by the final cast.
     */
    public static ItemChapterBinding bind(final View view) {
        final AppCompatImageView play = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.play);
        if (play == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.play)));
        }

        final AppCompatTextView time = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.time);
        if (time == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.time)));
        }

        final AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.title)));
        }

        return new ItemChapterBinding((ConstraintLayout) view, play, time, title);
    }

    public static ItemChapterBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        // Passing parent with attachToRoot false gives the row layout params from parent but
        // leaves it detached unless attachToParent is true. In that case a null parent throws
        // NullPointerException at addView.
        final View view = inflater.inflate(R.layout.item_chapter, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }
}
