/*
 * Binds the tablet challenges screen, a ConstraintLayout root with an app bar, two FrameLayout
 * hosts for active and history content with their titles, a nested scroll view and a skeleton
 * placeholder. inflate inflates against an optional parent, attaches only on request and calls
 * bind. bind checks each required child and wraps the app bar and skeleton containers in their own
 * bindings. It returns a holder in which layoutRoot and the private root are the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import es.velvitro.pichincha.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentChallengesMainTabletBinding implements ViewBinding {

    /**
     * Nested binding made by AppBarBinding.bind from the container found under appBarLayout.
     */
    public final AppBarBinding appBarLayout;
    public final FrameLayout fragmentActive;
    /**
     * Not looked up by id: bind fills it with the root view itself, so layoutRoot and getRoot()
     * are the same object for every instance bind builds.
     */
    public final ConstraintLayout layoutRoot;
    public final FrameLayout fragmentHistory;
    public final NestedScrollView scrollTablet;
    public final AppCompatTextView titleActive;
    public final AppCompatTextView titleHistory;
    public final SkeletonBinding viewSkeleton;
    private final ConstraintLayout rootView;

    private FragmentChallengesMainTabletBinding(
            final ConstraintLayout rootView,
            final AppBarBinding appBarLayout,
            final FrameLayout fragmentActive,
            final ConstraintLayout layoutRoot,
            final FrameLayout fragmentHistory,
            final NestedScrollView scrollTablet,
            final AppCompatTextView titleActive,
            final AppCompatTextView titleHistory,
            final SkeletonBinding viewSkeleton
    ) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.fragmentActive = fragmentActive;
        this.layoutRoot = layoutRoot;
        this.fragmentHistory = fragmentHistory;
        this.scrollTablet = scrollTablet;
        this.titleActive = titleActive;
        this.titleHistory = titleHistory;
        this.viewSkeleton = viewSkeleton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Fails at the first missing id in the order appBarLayout, fragment_active, fragment_history,
     * scrollTablet, titleActive, titleHistory, viewSkeleton. For example, a layout lacking both
     * scrollTablet and viewSkeleton reports scrollTablet. The nested AppBarBinding is built before
     * the later checks run, so its own lookups happen even if a later child is missing.
     */
    public static FragmentChallengesMainTabletBinding bind(final View view) {
        final View appBarLayout = ViewBindings.findChildViewById(view, R.id.appBarLayout);
        if (appBarLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.appBarLayout)));
        }
        final AppBarBinding appBarBinding = AppBarBinding.bind(appBarLayout);

        final FrameLayout fragmentActive = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fragment_active);
        if (fragmentActive == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.fragment_active)));
        }

        // The root is cast partway through the checks, so a non-ConstraintLayout root throws
        // ClassCastException before fragment_history is even looked up.
        final ConstraintLayout layoutRoot = (ConstraintLayout) view;

        final FrameLayout fragmentHistory = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fragment_history);
        if (fragmentHistory == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.fragment_history)));
        }

        final NestedScrollView scrollTablet = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.scrollTablet);
        if (scrollTablet == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.scrollTablet)));
        }

        final AppCompatTextView titleActive = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.titleActive);
        if (titleActive == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.titleActive)));
        }

        final AppCompatTextView titleHistory = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.titleHistory);
        if (titleHistory == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.titleHistory)));
        }

        final View viewSkeletonView = ViewBindings.findChildViewById(view, R.id.viewSkeleton);
        if (viewSkeletonView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.viewSkeleton)));
        }
        final SkeletonBinding viewSkeleton = SkeletonBinding.bind(viewSkeletonView);

        // The same root reference is passed twice, once as rootView and once as layoutRoot.
        return new FragmentChallengesMainTabletBinding((ConstraintLayout) view, appBarBinding, fragmentActive, layoutRoot,
                fragmentHistory, scrollTablet, titleActive, titleHistory, viewSkeleton);
    }

    /**
     * Inflates with attachToRoot false so the method works on the inflated view itself; parent
     * only supplies layout params unless attachToParent is true. In that case a null parent throws
     * at addView.
     */
    public static FragmentChallengesMainTabletBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        final View view = inflater.inflate(R.layout.fragment_challenges_main_tablet, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }
}
