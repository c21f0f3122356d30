/*
 * Binds the item_shared layout: a progress bar, a cover image and a nested sub-layout wrapped in
 * its own ContentItemBinding. bind first casts the root, then resolves content_layout (handing it
 * to ContentItemBinding.bind), progress_bar and thumbnail in that order. It throws with the name
 * of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

import velvitro.reader_kotlin.utils.widgets.CoverImageView;

public final class SharedItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not a child view. bind sets it to the root view itself, so it is the same object that
     * getRoot returns.
     */
    @NonNull
    public final ConstraintLayout layout;

    /**
     * A binding built from the view under content_layout, not the raw view; the sub-layout's
     * children are reached through it.
     */
    @NonNull
    public final ContentItemBinding contentLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final CoverImageView thumbnail;

    private SharedItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
            @NonNull ContentItemBinding contentLayout, @NonNull ProgressBar progressBar,
            @NonNull CoverImageView thumbnail) {
        this.rootView = rootView;
        this.layout = layout;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.thumbnail = thumbnail;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SharedItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_shared, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SharedItemBinding bind(@NonNull View rootView) {
        // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException before any missing child can be reported.
        ConstraintLayout layout = (ConstraintLayout) rootView;

        int id;
        missingId: {
            id = R.id.content_layout;
            // Kept as a plain View, because only its wrapper binding is stored; the bind on the
            // next line resolves its children.
            View contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            ContentItemBinding binding_contentLayout = ContentItemBinding.bind(contentLayout);

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.thumbnail;
            CoverImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            // rootView is cast again here and is the same object as layout, so both constructor
            // arguments share one reference.
            return new SharedItemBinding((ConstraintLayout) rootView, layout,
                    binding_contentLayout, progressBar, thumbnail);
        }
        // Example: if thumbnail is absent after the other two were found, id still holds
        // R.id.thumbnail, and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
