/*
 * Binds the user group list screen: bind finds six views under a ConstraintLayout root in a fixed
 * order, wraps the included empty-message view in its own binding, and only then builds the
 * holder. The first view that cannot be found stops the chain and raises a NullPointerException
 * naming its id, so a returned binding has every field non-null. inflate creates the layout
 * detached, optionally adds it to parent, and delegates to bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public final class UserGroupListFragmentBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout adminInfo;

    /**
     * Nested binding built from the view with id groups_empty; the raw included view is not kept.
     */
    @NonNull
    public final EmptyMessageBinding groupsEmpty;

    @NonNull
    public final RecyclerView groupsRecyclerView;

    @NonNull
    public final AppCompatImageView infoIcon;

    @NonNull
    public final NotTouchableLoadingView loadingView;

    @NonNull
    public final AppCompatTextView messageText;

    private UserGroupListFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout adminInfo,
            @NonNull EmptyMessageBinding groupsEmpty, @NonNull RecyclerView groupsRecyclerView,
            @NonNull AppCompatImageView infoIcon, @NonNull NotTouchableLoadingView loadingView,
            @NonNull AppCompatTextView messageText) {
        this.rootView = rootView;
        this.adminInfo = adminInfo;
        this.groupsEmpty = groupsEmpty;
        this.groupsRecyclerView = groupsRecyclerView;
        this.infoIcon = infoIcon;
        this.loadingView = loadingView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserGroupListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false, so the layout root comes back; addView, run only when
        // attachToParent is true, needs parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_user_group_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserGroupListFragmentBinding bind(@NonNull View rootView) {
        // i is set before every lookup and left unchanged on failure, so the message names the
        // first missing view; for example, with info_icon absent after three finds, i is
        // R.id.info_icon.
        int i = R.id.admin_info;
        ConstraintLayout adminInfo = ViewBindings.findChildViewById(rootView, i);
        if (adminInfo != null) {
            i = R.id.groups_empty;
            View groupsEmptyView = ViewBindings.findChildViewById(rootView, i);
            if (groupsEmptyView != null) {
                // The nested bind runs before the remaining lookups, so any exception it raises
                // comes ahead of the checks for groupsRecyclerView and later views.
                EmptyMessageBinding groupsEmpty = EmptyMessageBinding.bind(groupsEmptyView);
                i = R.id.groupsRecyclerView;
                RecyclerView groupsRecyclerView = ViewBindings.findChildViewById(rootView, i);
                if (groupsRecyclerView != null) {
                    i = R.id.info_icon;
                    AppCompatImageView infoIcon = ViewBindings.findChildViewById(rootView, i);
                    if (infoIcon != null) {
                        i = R.id.loading_view;
                        NotTouchableLoadingView loadingView = ViewBindings.findChildViewById(rootView, i);
                        if (loadingView != null) {
                            i = R.id.text;
                            AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, i);
                            if (messageText != null) {
                                // The root is cast only here, after all six lookups succeed; a
                                // root that is not a ConstraintLayout fails with
                                // ClassCastException at this point.
                                return new UserGroupListFragmentBinding((ConstraintLayout) rootView, adminInfo,
                                        groupsEmpty, groupsRecyclerView, infoIcon, loadingView, messageText);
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
