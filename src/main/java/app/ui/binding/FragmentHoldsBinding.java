/*
 * Binds the holds screen, a ConstraintLayout root with an app bar, an empty-state block, a
 * RecyclerView and a NotTouchableLoadingView. The app bar and empty-state block are wrapped in
 * nested bindings. inflate inflates against an optional parent, attaches on request, and calls
 * bind. bind requires every child and fails with a NullPointerException naming the first missing
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.pichincha.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHoldsBinding implements ViewBinding {

    public final AppBarBinding appBarLayout;
    public final EmptyStateBinding holdEmpty;
    public final RecyclerView holdRecyclerView;
    /**
     * Found under loading_view and cast to the custom NotTouchableLoadingView, so a view of any
     * other class under that id fails with ClassCastException.
     */
    public final NotTouchableLoadingView loadingView;
    /**
     * Same object as the private root: bind passes the cast root for both constructor slots.
     */
    public final ConstraintLayout layoutRoot;
    private final ConstraintLayout rootView;

    private FragmentHoldsBinding(
            final ConstraintLayout rootView,
            final AppBarBinding appBarLayout,
            final EmptyStateBinding holdEmpty,
            final RecyclerView holdRecyclerView,
            final NotTouchableLoadingView loadingView,
            final ConstraintLayout layoutRoot
    ) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.holdEmpty = holdEmpty;
        this.holdRecyclerView = holdRecyclerView;
        this.loadingView = loadingView;
        this.layoutRoot = layoutRoot;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * parent may be null only when attachToParent is false; otherwise addView throws
     * NullPointerException.
     */
    public static FragmentHoldsBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        final View view = inflater.inflate(R.layout.fragment_holds, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    /**
     * Checks run in the order appBarLayout, hold_empty, hold_recycler_view, loading_view. Each
     * nested binding is built as soon as its container passes the null check, so a missing
     * loading_view is reported only after AppBarBinding and EmptyStateBinding have been created.
     */
    public static FragmentHoldsBinding bind(final View view) {
        final View appBarView = ViewBindings.findChildViewById(view, R.id.appBarLayout);
        if (appBarView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.appBarLayout)));
        }
        final AppBarBinding appBarLayout = AppBarBinding.bind(appBarView);

        final View holdEmptyView = ViewBindings.findChildViewById(view, R.id.hold_empty);
        if (holdEmptyView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.hold_empty)));
        }
        final EmptyStateBinding holdEmpty = EmptyStateBinding.bind(holdEmptyView);

        final RecyclerView holdRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.hold_recycler_view);
        if (holdRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.hold_recycler_view)));
        }

        final NotTouchableLoadingView loadingView = (NotTouchableLoadingView) ViewBindings.findChildViewById(view, R.id.loading_view);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.loading_view)));
        }

        // Cast last, after every child check, so a root of another class throws ClassCastException
        // rather than the missing-view error.
        final ConstraintLayout layoutRoot = (ConstraintLayout) view;

        return new FragmentHoldsBinding(layoutRoot, appBarLayout, holdEmpty, holdRecyclerView, loadingView, layoutRoot);
    }
}
