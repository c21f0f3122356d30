/*
 * Wraps the fragment_badges layout so callers reach its loading overlay, badge list and
 * disconnection error view through typed fields instead of repeated id lookups. inflate builds the
 * view tree and passes its root to bind. bind looks up each required child in turn and throws on
 * the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public final class BadgesFragmentBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final NotTouchableLoadingView loadingView;

    public final RecyclerView recycleBadges;

    public final ErrorViewBinding viewDisconnection;

    private BadgesFragmentBinding(ConstraintLayout rootView,
            NotTouchableLoadingView loadingView, RecyclerView recycleBadges,
            ErrorViewBinding viewDisconnection) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.recycleBadges = recycleBadges;
        this.viewDisconnection = viewDisconnection;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The three children are looked up in a fixed order inside the labelled block, and each step
     * stores its id in id before the lookup. A break therefore leaves id holding the view that was
     * not found. Example: if loading_view exists but recycle_badges does not, the block exits with
     * id equal to R.id.recycle_badges, view_disconnection is never looked up, and the message ends
     * with id/recycle_badges.
     */
    public static BadgesFragmentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.loading_view;
            NotTouchableLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.recycle_badges;
            RecyclerView recycleBadges = ViewBindings.findChildViewById(rootView, id);
            if (recycleBadges == null) {
                break missingId;
            }

            id = R.id.view_disconnection;
            View viewDisconnection = ViewBindings.findChildViewById(rootView, id);
            if (viewDisconnection == null) {
                break missingId;
            }
            // Only the wrapped binding is kept. Any exception thrown by ErrorViewBinding.bind
            // propagates as it is, not as a missing-id error.
            ErrorViewBinding viewDisconnection1 = ErrorViewBinding.bind(viewDisconnection);

            // The cast requires the root to be a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new BadgesFragmentBinding((ConstraintLayout) rootView, loadingView, recycleBadges, viewDisconnection1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static BadgesFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching lets the inflater build layout params for that parent.
        // Attaching is done afterwards with addView, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_badges, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
