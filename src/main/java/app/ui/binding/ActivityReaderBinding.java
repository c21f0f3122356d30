/*
 * Holds typed references to the reader screen's views, built from the activity_reader layout whose
 * root is a ConstraintLayout. inflate delegates to inflateWithParent with no parent, which
 * inflates without attaching, optionally adds the view to parent, and hands it to bind. bind looks
 * up eleven required children in a fixed order and throws a NullPointerException with the resource
 * name of the first one missing. It turns three of them (bottom bar, reader content, toolbar
 * layout) into nested bindings by passing the found container to their own bind methods.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import es.velvitro.pichincha.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityReaderBinding implements ViewBinding {

    /**
     * Bound to the id accessible_next_page, and prevPage maps to accessible_prev_page, so these
     * field names do not match their ids.
     */
    public final AppCompatImageView nextPage;
    public final AppCompatImageView prevPage;
    public final AppCompatImageView bookmarkLabel;
    public final View bookmarkSpace;
    /**
     * Nested binding built from the view with id bottom_bar; its children are reached through this
     * object rather than through fields here.
     */
    public final BottomBarBinding bottomBar;
    public final FragmentContainerView contentsContainer;
    public final View leftNavigation;
    public final ProgressBar loadingView;
    public final ReaderContentBinding readerContent;
    public final View rightNavigation;
    public final ToolbarLayoutBinding toolbarLayout;
    private final ConstraintLayout rootView;

    private ActivityReaderBinding(
            final ConstraintLayout rootView,
            final AppCompatImageView nextPage,
            final AppCompatImageView prevPage,
            final AppCompatImageView bookmarkLabel,
            final View bookmarkSpace,
            final BottomBarBinding bottomBar,
            final FragmentContainerView contentsContainer,
            final View leftNavigation,
            final ProgressBar loadingView,
            final ReaderContentBinding readerContent,
            final View rightNavigation,
            final ToolbarLayoutBinding toolbarLayout
    ) {
        this.rootView = rootView;
        this.nextPage = nextPage;
        this.prevPage = prevPage;
        this.bookmarkLabel = bookmarkLabel;
        this.bookmarkSpace = bookmarkSpace;
        this.bottomBar = bottomBar;
        this.contentsContainer = contentsContainer;
        this.leftNavigation = leftNavigation;
        this.loadingView = loadingView;
        this.readerContent = readerContent;
        this.rightNavigation = rightNavigation;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * With a null parent the inflater has no container to derive layout params from, so the root's
     * own layout attributes in the XML are not applied at inflation.
     */
    public static ActivityReaderBinding inflate(final LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false and then calling addView means the inflated view itself is
     * what gets bound, while passing parent still lets the inflater build matching layout params.
     * attachToParent true with a null parent throws a NullPointerException at addView.
     */
    public static ActivityReaderBinding inflateWithParent(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View view = inflater.inflate(R.layout.activity_reader, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    /**
     * Every lookup is required: the first missing id aborts with a NullPointerException naming it,
     * and later ids are never checked. A child of the wrong class fails its cast with
     * ClassCastException instead. A root that is not a ConstraintLayout fails only at the final
     * cast.
     */
    public static ActivityReaderBinding bind(final View view) {
        final AppCompatImageView nextPage = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.accessible_next_page);
        if (nextPage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.accessible_next_page)));
        }

        final AppCompatImageView prevPage = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.accessible_prev_page);
        if (prevPage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.accessible_prev_page)));
        }

        final AppCompatImageView bookmarkLabel = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.bookmark_label);
        if (bookmarkLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.bookmark_label)));
        }

        final View bookmarkSpace = ViewBindings.findChildViewById(view, R.id.bookmark_space);
        if (bookmarkSpace == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.bookmark_space)));
        }

        final View bottomBarView = ViewBindings.findChildViewById(view, R.id.bottom_bar);
        if (bottomBarView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.bottom_bar)));
        }
        // Each nested binding is created right after its container passes the null check, so a
        // null container never reaches BottomBarBinding.bind.
        final BottomBarBinding bottomBar = BottomBarBinding.bind(bottomBarView);

        final FragmentContainerView contentsContainer = (FragmentContainerView) ViewBindings.findChildViewById(view, R.id.contents_container);
        if (contentsContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.contents_container)));
        }

        final View leftNavigation = ViewBindings.findChildViewById(view, R.id.left_navigation);
        if (leftNavigation == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.left_navigation)));
        }

        final ProgressBar loadingView = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loading_view);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.loading_view)));
        }

        final View readerContentView = ViewBindings.findChildViewById(view, R.id.reader_content);
        if (readerContentView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.reader_content)));
        }
        final ReaderContentBinding readerContent = ReaderContentBinding.bind(readerContentView);

        final View rightNavigation = ViewBindings.findChildViewById(view, R.id.right_navigation);
        if (rightNavigation == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.right_navigation)));
        }

        final View toolbarLayoutView = ViewBindings.findChildViewById(view, R.id.toolbar_layout);
        if (toolbarLayoutView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.toolbar_layout)));
        }
        final ToolbarLayoutBinding toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayoutView);

        // Arguments must follow the constructor's parameter order; every child argument is
        // non-null at this point because each was checked above.
        return new ActivityReaderBinding((ConstraintLayout) view, nextPage, prevPage, bookmarkLabel,
                bookmarkSpace, bottomBar, contentsContainer, leftNavigation, loadingView, readerContent,
                rightNavigation, toolbarLayout);
    }
}
