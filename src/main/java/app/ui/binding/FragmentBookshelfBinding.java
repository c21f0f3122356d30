/*
 * Wraps the bookshelf screen, where both the app bar and the empty state are nested bindings.
 * inflate builds the tree and passes it to bind, which checks four IDs through nested ifs. Only
 * after all four are found does it create both nested bindings, in the constructor call. If any
 * lookup fails, control falls through to a single throw naming the last ID tried.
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

/**
 * The bookshelf screen: its app bar, the list of loans, the empty state and the loading cover.
 */
public final class FragmentBookshelfBinding implements ViewBinding {

    public final AppBarBinding appBarLayout;
    public final RecyclerView bookshelfRecyclerView;
    /**
     * A nested binding, so the empty state's views are reached through EmptyStateBinding's fields
     * rather than found here.
     */
    public final EmptyStateBinding bookshelfEmpty;
    public final NotTouchableLoadingView loadingView;
    /**
     * Typed ConstraintLayout because bind casts the root to it.
     */
    private final ConstraintLayout rootView;

    private FragmentBookshelfBinding(
            final ConstraintLayout rootView,
            final AppBarBinding appBarLayout,
            final RecyclerView bookshelfRecyclerView,
            final EmptyStateBinding bookshelfEmpty,
            final NotTouchableLoadingView loadingView
    ) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.bookshelfRecyclerView = bookshelfRecyclerView;
        this.bookshelfEmpty = bookshelfEmpty;
        this.loadingView = loadingView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentBookshelfBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        // attachToRoot is false so the returned view is the screen's root, not parent, which bind
        // needs.
        final View view = inflater.inflate(R.layout.fragment_bookshelf, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here.
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentBookshelfBinding bind(final View view) {
        // id is reassigned just before each lookup, so whichever if fails leaves it naming that
        // view. For example, no bookshelf_empty means id is R.id.bookshelf_empty at the throw.
        int id = R.id.appBarLayout;
        final View appBarView = ViewBindings.findChildViewById(view, id);
        if (appBarView != null) {
            id = R.id.bookshelf_recycler_view;
            final RecyclerView bookshelfRecyclerView = ViewBindings.findChildViewById(view, id);
            if (bookshelfRecyclerView != null) {
                id = R.id.bookshelf_empty;
                final View emptyView = ViewBindings.findChildViewById(view, id);
                if (emptyView != null) {
                    id = R.id.loading_view;
                    final NotTouchableLoadingView loadingView = ViewBindings.findChildViewById(view, id);
                    if (loadingView != null) {
                        // AppBarBinding.bind and EmptyStateBinding.bind run only here, after all
                        // four views were found, unlike the bindings above that wrap the app bar
                        // right after finding it. The cast requires a ConstraintLayout root.
                        return new FragmentBookshelfBinding((ConstraintLayout) view, AppBarBinding.bind(appBarView),
                                bookshelfRecyclerView, EmptyStateBinding.bind(emptyView), loadingView);
                    }
                }
            }
        }
        // Reached from any failed if. getResourceName gives the full resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
