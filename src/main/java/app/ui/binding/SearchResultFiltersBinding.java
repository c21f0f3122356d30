/*
 * Binds the fragment_search_result_filters layout, including one nested sub-layout that gets its
 * own binding. inflate builds the tree and calls bind, which looks up twelve child ids in order.
 * For search_all_filter_values_layout, bind hands the found view to
 * FilterValuesLayoutBinding.bind, so that field holds a binding rather than a raw view. On the
 * first id that cannot be found, bind throws with its resource name and no binding is returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

/**
 * Holds references only; no listeners or content are set here.
 */
public final class SearchResultFiltersBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The declared type comes from the imported widget classes, and the cast in bind requires the
     * view under this id to be of that class.
     */
    @NonNull
    public final ButtonView applyFiltersButton;

    @NonNull
    public final ConstraintLayout applyFiltersLayout;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final AppCompatImageView closeButtonEnd;

    @NonNull
    public final RecyclerView filtersRecyclerView;

    @NonNull
    public final NotTouchableLoadingView loadingView;

    @NonNull
    public final Button removeFiltersButton;

    /**
     * Holds the binding built from the view found under search_all_filter_values_layout; the
     * sub-layout's children are reached through this object rather than through separate fields
     * here.
     */
    @NonNull
    public final FilterValuesLayoutBinding searchAllFilterValuesLayout;

    @NonNull
    public final View separator;

    @NonNull
    public final View separatorApplyFilters;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final ConstraintLayout toolbarLayout;

    /**
     * Private, so the nested binding and every view arrive already checked by bind.
     */
    private SearchResultFiltersBinding(@NonNull ConstraintLayout rootView,
            @NonNull ButtonView applyFiltersButton, @NonNull ConstraintLayout applyFiltersLayout,
            @NonNull AppCompatImageView closeButton, @NonNull AppCompatImageView closeButtonEnd,
            @NonNull RecyclerView filtersRecyclerView,
            @NonNull NotTouchableLoadingView loadingView, @NonNull Button removeFiltersButton,
            @NonNull FilterValuesLayoutBinding searchAllFilterValuesLayout,
            @NonNull View separator, @NonNull View separatorApplyFilters,
            @NonNull AppCompatTextView title, @NonNull ConstraintLayout toolbarLayout) {
        this.rootView = rootView;
        this.applyFiltersButton = applyFiltersButton;
        this.applyFiltersLayout = applyFiltersLayout;
        this.closeButton = closeButton;
        this.closeButtonEnd = closeButtonEnd;
        this.filtersRecyclerView = filtersRecyclerView;
        this.loadingView = loadingView;
        this.removeFiltersButton = removeFiltersButton;
        this.searchAllFilterValuesLayout = searchAllFilterValuesLayout;
        this.separator = separator;
        this.separatorApplyFilters = separatorApplyFilters;
        this.title = title;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchResultFiltersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching. parent, when given, only supplies layout params, and
        // attaching is done on the next lines.
        View root = inflater.inflate(R.layout.fragment_search_result_filters, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchResultFiltersBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block to the throw, with id left at the value
        // that was not found.
        missingId: {
            id = R.id.apply_filters_button;
            ButtonView applyFiltersButton = ViewBindings.findChildViewById(rootView, id);
            if (applyFiltersButton == null) {
                break missingId;
            }

            id = R.id.apply_filters_layout;
            ConstraintLayout applyFiltersLayout = ViewBindings.findChildViewById(rootView, id);
            if (applyFiltersLayout == null) {
                break missingId;
            }

            id = R.id.close_button;
            AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.close_button_end;
            AppCompatImageView closeButtonEnd = ViewBindings.findChildViewById(rootView, id);
            if (closeButtonEnd == null) {
                break missingId;
            }

            id = R.id.filters_recycler_view;
            RecyclerView filtersRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (filtersRecyclerView == null) {
                break missingId;
            }

            id = R.id.loading_view;
            NotTouchableLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.remove_filters_button;
            Button removeFiltersButton = ViewBindings.findChildViewById(rootView, id);
            if (removeFiltersButton == null) {
                break missingId;
            }

            id = R.id.search_all_filter_values_layout;
            // Looked up as a plain View, because only the container is needed here; its children
            // are resolved by the nested bind on the next line.
            View searchAllFilterValuesLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchAllFilterValuesLayout == null) {
                break missingId;
            }
            // The nested bind runs as soon as its container is found, before separator,
            // separator_apply_filters, title and toolbar_layout are checked. Any failure inside it
            // therefore surfaces ahead of those later lookups.
            FilterValuesLayoutBinding binding_searchAllFilterValuesLayout = FilterValuesLayoutBinding.bind(searchAllFilterValuesLayout);

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.separator_apply_filters;
            View separatorApplyFilters = ViewBindings.findChildViewById(rootView, id);
            if (separatorApplyFilters == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            // The holder keeps the nested binding, not the raw container view. The root cast to
            // ConstraintLayout happens only after all twelve lookups have succeeded.
            return new SearchResultFiltersBinding((ConstraintLayout) rootView, applyFiltersButton,
                    applyFiltersLayout, closeButton, closeButtonEnd, filtersRecyclerView,
                    loadingView, removeFiltersButton, binding_searchAllFilterValuesLayout,
                    separator, separatorApplyFilters, title, toolbarLayout);
        }
        // Example: if loading_view is absent, id holds R.id.loading_view when the block is left,
        // so the message names it, and the nested layout is never bound.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
