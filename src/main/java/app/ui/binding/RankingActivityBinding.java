/*
 * Binds the ranking screen: inflate builds the layout, optionally attaches it, and hands the root
 * to bind. bind casts the root to ConstraintLayout and then finds five child views by id in order.
 * The root is stored twice, as rootView and as container, so getRoot and container give the same
 * view. A missing child stops the chain and raises a NullPointerException naming that id;
 * otherwise the holder is built with all fields non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.pichincha.R;

public final class RankingActivityBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatTextView dateCurrentMonth;

    @NonNull
    public final AppCompatImageView imageClose;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final AppCompatTextView titleRanking;

    @NonNull
    public final ViewPager2 rankingPager;

    private RankingActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
            @NonNull AppCompatTextView dateCurrentMonth, @NonNull AppCompatImageView imageClose,
            @NonNull TabLayout tabLayout, @NonNull AppCompatTextView titleRanking,
            @NonNull ViewPager2 rankingPager) {
        this.rootView = rootView;
        this.container = container;
        this.dateCurrentMonth = dateCurrentMonth;
        this.imageClose = imageClose;
        this.tabLayout = tabLayout;
        this.titleRanking = titleRanking;
        this.rankingPager = rankingPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RankingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attaching, so the returned root is unattached and
        // gets no layout parameters from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RankingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false, so the returned view is the layout root; when
        // attaching is requested it is done with addView, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.activity_ranking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RankingActivityBinding bind(@NonNull View rootView) {
        // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before any missing-view check.
        ConstraintLayout container = (ConstraintLayout) rootView;
        int id;
        // id is reassigned before each lookup, so the exception below names the first view not
        // found; for example, with tab_layout absent, id is R.id.tab_layout when control reaches
        // the throw.
        id = R.id.dateCurrentMonth;
        AppCompatTextView dateCurrentMonth = ViewBindings.findChildViewById(rootView, id);
        if (dateCurrentMonth != null) {
            id = R.id.imageClose;
            AppCompatImageView imageClose = ViewBindings.findChildViewById(rootView, id);
            if (imageClose != null) {
                id = R.id.tab_layout;
                TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
                if (tabLayout != null) {
                    id = R.id.titleRanking;
                    AppCompatTextView titleRanking = ViewBindings.findChildViewById(rootView, id);
                    if (titleRanking != null) {
                        id = R.id.viewPagerRankingPanel;
                        ViewPager2 rankingPager = ViewBindings.findChildViewById(rootView, id);
                        if (rankingPager != null) {
                            return new RankingActivityBinding(container, container, dateCurrentMonth, imageClose,
                                    tabLayout, titleRanking, rankingPager);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
