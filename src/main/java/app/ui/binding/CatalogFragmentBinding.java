/*
 * Binds the catalog screen layout to typed fields: inflate creates the layout's view tree and
 * passes its root to bind. bind looks up nine required child views by id and stores them, together
 * with the root, in one immutable object. Every lookup must succeed before the constructor runs,
 * so a caller never receives a binding with a missing field. A failed lookup throws
 * NullPointerException naming the first id that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

import velvitro.reader.utils.widgets.LollipopFixedWebView;

public final class CatalogFragmentBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed only through getRoot; bind casts the
     * passed view to ConstraintLayout, so the layout's top element must be one.
     */
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bannerContainer;

    @NonNull
    public final LinearLayout bannerSkeleton;

    @NonNull
    public final FrameLayout catalogBannerContainer;

    @NonNull
    public final ConstraintLayout constraintContainer;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final RecyclerView catalogRecyclerView;

    @NonNull
    public final LinearLayoutCompat skeletonGradient;

    @NonNull
    public final View separatorView;

    @NonNull
    public final LollipopFixedWebView footerWebView;

    /**
     * Private, so instances come only from bind, which passes each argument only after its null
     * check.
     */
    private CatalogFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bannerContainer,
            @NonNull LinearLayout bannerSkeleton, @NonNull FrameLayout catalogBannerContainer,
            @NonNull ConstraintLayout constraintContainer, @NonNull Guideline guideline,
            @NonNull RecyclerView catalogRecyclerView, @NonNull LinearLayoutCompat skeletonGradient,
            @NonNull View separatorView, @NonNull LollipopFixedWebView footerWebView) {
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.bannerSkeleton = bannerSkeleton;
        this.catalogBannerContainer = catalogBannerContainer;
        this.constraintContainer = constraintContainer;
        this.guideline = guideline;
        this.catalogRecyclerView = catalogRecyclerView;
        this.skeletonGradient = skeletonGradient;
        this.separatorView = separatorView;
        this.footerWebView = footerWebView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CatalogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout's own root, using
        // parent only for layout parameters; the view is added to parent by hand afterwards, so
        // bind always receives the layout root, never the parent.
        View root = inflater.inflate(R.layout.fragment_catalog, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, so parent must be non-null in that case.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CatalogFragmentBinding bind(@NonNull View rootView) {
        // The id variable is updated before each lookup; when a lookup returns null, control falls
        // past all the nested ifs with i still holding that id. Example: if banner_container is
        // found but banner_skeleton is not, i equals R.id.banner_skeleton at the throw.
        int i = R.id.banner_container;
        // The generic lookup casts its result to the declared type, so a view with the right id
        // but a different class fails with ClassCastException instead of the missing-view message.
        ConstraintLayout bannerContainer = ViewBindings.findChildViewById(rootView, i);
        if (bannerContainer != null) {
            i = R.id.banner_skeleton;
            LinearLayout bannerSkeleton = ViewBindings.findChildViewById(rootView, i);
            if (bannerSkeleton != null) {
                i = R.id.catalog_banner_container;
                FrameLayout catalogBannerContainer = ViewBindings.findChildViewById(rootView, i);
                if (catalogBannerContainer != null) {
                    i = R.id.constraintContainer;
                    ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, i);
                    if (constraintContainer != null) {
                        i = R.id.guideline;
                        Guideline guideline = ViewBindings.findChildViewById(rootView, i);
                        if (guideline != null) {
                            i = R.id.rvCatalog;
                            RecyclerView catalogRecyclerView = ViewBindings.findChildViewById(rootView, i);
                            if (catalogRecyclerView != null) {
                                i = R.id.skeleton_gradient;
                                LinearLayoutCompat skeletonGradient = ViewBindings.findChildViewById(rootView, i);
                                if (skeletonGradient != null) {
                                    i = R.id.viewSeparate;
                                    View separatorView = ViewBindings.findChildViewById(rootView, i);
                                    if (separatorView != null) {
                                        i = R.id.wbFooter;
                                        LollipopFixedWebView footerWebView = ViewBindings.findChildViewById(rootView, i);
                                        if (footerWebView != null) {
                                            // Reached only when all nine lookups returned
                                            // non-null; the cast of rootView to ConstraintLayout
                                            // happens here, after those lookups.
                                            return new CatalogFragmentBinding((ConstraintLayout) rootView, bannerContainer,
                                                    bannerSkeleton, catalogBannerContainer, constraintContainer,
                                                    guideline, catalogRecyclerView, skeletonGradient, separatorView,
                                                    footerWebView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the saved numeric id into its readable resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
