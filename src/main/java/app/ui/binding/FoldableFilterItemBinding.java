/*
 * Binds the item_foldable_filter_list layout's views to typed final fields, so callers reach each
 * child without repeated lookups. inflate creates the view tree from the layout and passes it to
 * bind. bind looks up fourteen child ids in a fixed order and builds the holder only when every
 * one is found; otherwise it throws with the resource name of the first id that was missing. The
 * instance only holds references and never looks up or changes the views again, so one binding
 * serves one inflated tree.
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

/**
 * Implements ViewBinding so that generic code can ask any binding for its root through getRoot.
 */
public final class FoldableFilterItemBinding implements ViewBinding {
    /**
     * The inflated root itself. It is private and reachable only through getRoot, and it is typed
     * ConstraintLayout because bind casts the root view to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView allIcon;

    @NonNull
    public final AppCompatTextView allTitle;

    @NonNull
    public final View bottomSeparator;

    @NonNull
    public final AppCompatImageView dropdownIcon;

    @NonNull
    public final AppCompatTextView filterTextView;

    @NonNull
    public final ConstraintLayout filterTextViewContainer;

    @NonNull
    public final View firstItemSeparator;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final RecyclerView innerRecyclerView;

    @NonNull
    public final View lastItemSeparator;

    @NonNull
    public final ConstraintLayout showAllValuesLayout;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final ConstraintLayout toggleShowLayout;

    @NonNull
    public final View topSeparator;

    /**
     * Private, so the only way to get an instance is through bind, or through inflate, which calls
     * bind; that way every argument has already been checked as found.
     */
    private FoldableFilterItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView allIcon, @NonNull AppCompatTextView allTitle,
            @NonNull View bottomSeparator, @NonNull AppCompatImageView dropdownIcon,
            @NonNull AppCompatTextView filterTextView,
            @NonNull ConstraintLayout filterTextViewContainer,
            @NonNull View firstItemSeparator, @NonNull AppCompatImageView icon,
            @NonNull RecyclerView innerRecyclerView, @NonNull View lastItemSeparator,
            @NonNull ConstraintLayout showAllValuesLayout, @NonNull AppCompatTextView title,
            @NonNull ConstraintLayout toggleShowLayout, @NonNull View topSeparator) {
        this.rootView = rootView;
        this.allIcon = allIcon;
        this.allTitle = allTitle;
        this.bottomSeparator = bottomSeparator;
        this.dropdownIcon = dropdownIcon;
        this.filterTextView = filterTextView;
        this.filterTextViewContainer = filterTextViewContainer;
        this.firstItemSeparator = firstItemSeparator;
        this.icon = icon;
        this.innerRecyclerView = innerRecyclerView;
        this.lastItemSeparator = lastItemSeparator;
        this.showAllValuesLayout = showAllValuesLayout;
        this.title = title;
        this.toggleShowLayout = toggleShowLayout;
        this.topSeparator = topSeparator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object that was passed to bind, so the root and its binding stay
        // paired.
        return rootView;
    }

    @NonNull
    public static FoldableFilterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when the caller asks to attach. Passing
        // parent still lets the inflater build layout params for the root from that parent, and
        // the attach is done by hand below. With a null parent, no parent layout params are
        // produced.
        View root = inflater.inflate(R.layout.item_foldable_filter_list, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child id throws after the root has already been
        // added to parent.
        return bind(root);
    }

    @NonNull
    public static FoldableFilterItemBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so after a break it still holds the id of the view that was
        // not found.
        int id;
        // Every failed lookup breaks out of this labeled block to the throw below; reaching the
        // return inside the block means all fourteen lookups succeeded.
        missingId: {
            id = R.id.all_icon;
            // findChildViewById searches the views under rootView and returns null when none has
            // this id. The assignment casts the result to the declared type, so a view of another
            // class with this id fails with ClassCastException rather than with the missing-view
            // error.
            AppCompatImageView allIcon = ViewBindings.findChildViewById(rootView, id);
            if (allIcon == null) {
                break missingId;
            }

            id = R.id.all_title;
            AppCompatTextView allTitle = ViewBindings.findChildViewById(rootView, id);
            if (allTitle == null) {
                break missingId;
            }

            id = R.id.bottom_separator;
            View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
            if (bottomSeparator == null) {
                break missingId;
            }

            id = R.id.dropdown_icon;
            AppCompatImageView dropdownIcon = ViewBindings.findChildViewById(rootView, id);
            if (dropdownIcon == null) {
                break missingId;
            }

            id = R.id.filter_text_view;
            AppCompatTextView filterTextView = ViewBindings.findChildViewById(rootView, id);
            if (filterTextView == null) {
                break missingId;
            }

            id = R.id.filter_text_view_container;
            ConstraintLayout filterTextViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (filterTextViewContainer == null) {
                break missingId;
            }

            id = R.id.first_item_separator;
            View firstItemSeparator = ViewBindings.findChildViewById(rootView, id);
            if (firstItemSeparator == null) {
                break missingId;
            }

            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.inner_recycler_view;
            RecyclerView innerRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (innerRecyclerView == null) {
                break missingId;
            }

            id = R.id.last_item_separator;
            View lastItemSeparator = ViewBindings.findChildViewById(rootView, id);
            if (lastItemSeparator == null) {
                break missingId;
            }

            id = R.id.show_all_values_layout;
            ConstraintLayout showAllValuesLayout = ViewBindings.findChildViewById(rootView, id);
            if (showAllValuesLayout == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toggle_show_layout;
            ConstraintLayout toggleShowLayout = ViewBindings.findChildViewById(rootView, id);
            if (toggleShowLayout == null) {
                break missingId;
            }

            id = R.id.top_separator;
            View topSeparator = ViewBindings.findChildViewById(rootView, id);
            if (topSeparator == null) {
                break missingId;
            }

            // The cast requires the root of the tree to be a ConstraintLayout. It is reached only
            // after all lookups, so a missing child is reported before a wrong root type.
            return new FoldableFilterItemBinding((ConstraintLayout) rootView, allIcon, allTitle,
                    bottomSeparator, dropdownIcon, filterTextView, filterTextViewContainer,
                    firstItemSeparator, icon, innerRecyclerView, lastItemSeparator,
                    showAllValuesLayout, title, toggleShowLayout, topSeparator);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message. Example: if both all_title and icon are absent, the break at all_title ends the
        // search, so only all_title is named and icon is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        // Signals that a required view came back null; callers never receive a partially filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
