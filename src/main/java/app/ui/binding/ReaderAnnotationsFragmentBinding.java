/*
 * Binds the reader annotations layout: bind finds a RecyclerView and an included empty view under
 * the root, wraps the empty view in its own binding, and builds the holder only when both exist. A
 * missing one raises a NullPointerException naming its id. inflate creates the layout detached and
 * then optionally adds it to parent before binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

public final class ReaderAnnotationsFragmentBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView annotationsRecyclerView;

    /**
     * Nested binding built from the view with id emptyView, not the raw view.
     */
    @NonNull
    public final EmptyViewBinding emptyView;

    private ReaderAnnotationsFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView annotationsRecyclerView, @NonNull EmptyViewBinding emptyView) {
        this.rootView = rootView;
        this.annotationsRecyclerView = annotationsRecyclerView;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReaderAnnotationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_reader_annotations, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReaderAnnotationsFragmentBinding bind(@NonNull View rootView) {
        // i carries the id of the last attempted lookup: if annotations_rv is missing, the message
        // names it, and if it is present but emptyView is not, the message names emptyView.
        int i = R.id.annotations_rv;
        RecyclerView annotationsRecyclerView = ViewBindings.findChildViewById(rootView, i);
        if (annotationsRecyclerView != null) {
            i = R.id.emptyView;
            View emptyViewAux = ViewBindings.findChildViewById(rootView, i);
            if (emptyViewAux != null) {
                EmptyViewBinding emptyView = EmptyViewBinding.bind(emptyViewAux);
                return new ReaderAnnotationsFragmentBinding((ConstraintLayout) rootView, annotationsRecyclerView,
                        emptyView);
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
