/*
 * Binds the history screen: bind finds six views under the root in order and turns two of them,
 * the app bar and the empty state, into nested bindings. It also reuses the root as contentLayout.
 * The immutable holder is built only when every lookup succeeds; the first missing view stops the
 * chain and is reported by name in a NullPointerException. inflate creates the layout detached,
 * optionally adds it to the parent, and then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;

public final class HistoryFragmentBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Nested binding for the included app bar, built from the view with id appBarLayout rather
     * than kept as a plain view.
     */
    @NonNull
    public final AppBarBinding appBar;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final EmptyStateBinding2 historyEmpty;

    @NonNull
    public final PaginationRecyclerView historyRecyclerView;

    @NonNull
    public final NotTouchableLoadingView loadingView;

    /**
     * The root view itself, the same object that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LinearLayoutCompat skeletonGradient;

    private HistoryFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding appBar,
            @NonNull Guideline guideline, @NonNull EmptyStateBinding2 historyEmpty,
            @NonNull PaginationRecyclerView historyRecyclerView, @NonNull NotTouchableLoadingView loadingView,
            @NonNull ConstraintLayout contentLayout, @NonNull LinearLayoutCompat skeletonGradient) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.guideline = guideline;
        this.historyEmpty = historyEmpty;
        this.historyRecyclerView = historyRecyclerView;
        this.loadingView = loadingView;
        this.contentLayout = contentLayout;
        this.skeletonGradient = skeletonGradient;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the inflated layout's own root is returned; parent, if given,
        // only supplies layout parameters until addView runs.
        View root = inflater.inflate(R.layout.fragment_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HistoryFragmentBinding bind(@NonNull View rootView) {
        // i tracks the id of the current lookup; any null result skips every later step and leaves
        // i at that id, so a missing loading_view yields a message naming loading_view.
        int i = R.id.appBarLayout;
        View appBarView = ViewBindings.findChildViewById(rootView, i);
        if (appBarView != null) {
            // The nested bind runs right after its view is found and before the later lookups, so
            // any exception it raises comes ahead of the checks for guideline and the rest.
            AppBarBinding appBar = AppBarBinding.bind(appBarView);
            i = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, i);
            if (guideline != null) {
                i = R.id.history_empty;
                View historyEmptyView = ViewBindings.findChildViewById(rootView, i);
                if (historyEmptyView != null) {
                    EmptyStateBinding2 historyEmpty = EmptyStateBinding2.bind(historyEmptyView);
                    i = R.id.history_recycler_view;
                    PaginationRecyclerView historyRecyclerView = ViewBindings.findChildViewById(rootView, i);
                    if (historyRecyclerView != null) {
                        i = R.id.loading_view;
                        NotTouchableLoadingView loadingView = ViewBindings.findChildViewById(rootView, i);
                        if (loadingView != null) {
                            // The root cast to ConstraintLayout doubles as contentLayout; it
                            // happens only after five lookups succeed, so a wrong root type
                            // surfaces late.
                            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                            i = R.id.skeleton_gradient;
                            LinearLayoutCompat skeletonGradient = ViewBindings.findChildViewById(rootView, i);
                            if (skeletonGradient != null) {
                                return new HistoryFragmentBinding(contentLayout, appBar, guideline, historyEmpty,
                                        historyRecyclerView, loadingView, contentLayout, skeletonGradient);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
