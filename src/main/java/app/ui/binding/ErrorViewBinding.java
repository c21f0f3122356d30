/*
 * Binds a small error layout whose ConstraintLayout root holds an image and a message text, found
 * by error_image and error_message. Only bind is offered, so the caller supplies an inflated root.
 * Both children are required, and a missing one raises a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import es.velvitro.pichincha.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ErrorViewBinding implements ViewBinding {

    /**
     * Plain ImageView type, so any ImageView subclass under error_image passes the cast.
     */
    public final ImageView errorImage;
    public final AppCompatTextView errorMessage;
    private final ConstraintLayout rootView;

    private ErrorViewBinding(
            final ConstraintLayout rootView,
            final ImageView errorImage,
            final AppCompatTextView errorMessage
    ) {
        this.rootView = rootView;
        this.errorImage = errorImage;
        this.errorMessage = errorMessage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ErrorViewBinding bind(final View view) {
        final ImageView errorImage = (ImageView) ViewBindings.findChildViewById(view, R.id.error_image);
        if (errorImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.error_image)));
        }

        final AppCompatTextView errorMessage = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.error_message);
        if (errorMessage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.error_message)));
        }

        // The root cast comes after both checks, so a wrong root type surfaces as
        // ClassCastException only when both children exist.
        return new ErrorViewBinding((ConstraintLayout) view, errorImage, errorMessage);
    }
}
