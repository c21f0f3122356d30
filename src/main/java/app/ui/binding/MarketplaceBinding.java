/*
 * Holds the views of the marketplace search screen: search bar, facet and results lists, loading
 * view, empty-result include and counters, plus some views the inflated layout may lack. inflate
 * builds the layout, with or without a parent. bind walks the ids in a fixed order, failing on the
 * first absent required view while letting optional ones stay null. The empty-result view is
 * turned into its own binding object, so callers reach its views through emptyResult.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import es.velvitro.pichincha.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public final class MarketplaceBinding implements ViewBinding {
  /**
   * Typed as plain View, unlike the other holders, because bind never casts the root; getRoot()
   * returns exactly what was passed in.
   */
  @NonNull
  private final View rootView;

  /**
   * Nullable fields are looked up but never checked, so callers must test them for null before
   * use.
   */
  @Nullable
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView cleanSearchTextButton;

  @Nullable
  public final AppCompatImageView closeButton;

  @Nullable
  public final ConstraintLayout containerSuggestCount;

  /**
   * A nested binding built from the view found under R.id.empty_result, not that view itself.
   */
  @NonNull
  public final EmptyResultBinding emptyResult;

  @NonNull
  public final FrameLayout filtersContainerPhone;

  @NonNull
  public final NotTouchableLoadingView loadingView;

  @Nullable
  public final CardView mainLayout;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final RecyclerView searchFacetList;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final RecyclerView searchResultsList;

  @NonNull
  public final CardView searchToolbarLayout;

  @NonNull
  public final AppCompatTextView suggestCountValue;

  @Nullable
  public final AppCompatTextView title;

  @Nullable
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView totalItemsTextView;

  @NonNull
  public final ImageView voiceSearchButton;

  @Nullable
  public final AppCompatTextView yourSuggestionsTextView;

  private MarketplaceBinding(@NonNull View rootView, @Nullable AppBarLayout appBarLayout,
      @NonNull ImageView cleanSearchTextButton, @Nullable AppCompatImageView closeButton,
      @Nullable ConstraintLayout containerSuggestCount, @NonNull EmptyResultBinding emptyResult,
      @NonNull FrameLayout filtersContainerPhone, @NonNull NotTouchableLoadingView loadingView,
      @Nullable CardView mainLayout, @NonNull AppCompatEditText searchEditText,
      @NonNull RecyclerView searchFacetList, @NonNull AppCompatImageView searchIcon,
      @NonNull ConstraintLayout searchLayout, @NonNull RecyclerView searchResultsList,
      @NonNull CardView searchToolbarLayout, @NonNull AppCompatTextView suggestCountValue,
      @Nullable AppCompatTextView title, @Nullable Toolbar toolbar,
      @NonNull AppCompatTextView totalItemsTextView, @NonNull ImageView voiceSearchButton,
      @Nullable AppCompatTextView yourSuggestionsTextView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cleanSearchTextButton = cleanSearchTextButton;
    this.closeButton = closeButton;
    this.containerSuggestCount = containerSuggestCount;
    this.emptyResult = emptyResult;
    this.filtersContainerPhone = filtersContainerPhone;
    this.loadingView = loadingView;
    this.mainLayout = mainLayout;
    this.searchEditText = searchEditText;
    this.searchFacetList = searchFacetList;
    this.searchIcon = searchIcon;
    this.searchLayout = searchLayout;
    this.searchResultsList = searchResultsList;
    this.searchToolbarLayout = searchToolbarLayout;
    this.suggestCountValue = suggestCountValue;
    this.title = title;
    this.toolbar = toolbar;
    this.totalItemsTextView = totalItemsTextView;
    this.voiceSearchButton = voiceSearchButton;
    this.yourSuggestionsTextView = yourSuggestionsTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketplaceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false returns the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true the root is added to parent after inflation
    // and before binding, so bind sees the same tree either way.
    View root = inflater.inflate(R.layout.activity_marketplace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketplaceBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id; optional views may stay null.
    int id;
    // Optional lookups also overwrite id, but they never break, so whenever a break happens id
    // names the required view just checked.
    missingId: {
      id = R.id.appBarLayout;
      // There is no null check because appBarLayout is optional; a null result passes straight
      // into the constructor.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.clean_search_text_button;
      ImageView cleanSearchTextButton = ViewBindings.findChildViewById(rootView, id);
      if (cleanSearchTextButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);

      id = R.id.container_suggest_count;
      ConstraintLayout containerSuggestCount = ViewBindings.findChildViewById(rootView, id);

      id = R.id.empty_result;
      // Looked up as a plain View and checked here, so EmptyResultBinding.bind below is only
      // called with a non-null view.
      View emptyResult = ViewBindings.findChildViewById(rootView, id);
      if (emptyResult == null) {
        break missingId;
      }
      // If this nested bind throws, the exception leaves bind directly and does not go through the
      // id message below.
      EmptyResultBinding binding_emptyResult = EmptyResultBinding.bind(emptyResult);

      id = R.id.filters_container_phone;
      FrameLayout filtersContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (filtersContainerPhone == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // The lookup is typed to the custom loading view class, so the field can be used without a
      // cast.
      NotTouchableLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.main_layout;
      // mainLayout is optional; e.g. a layout without R.id.main_layout yields a holder whose
      // mainLayout is null while every required field is still set.
      CardView mainLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.search_edit_text;
      AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_facet_list;
      RecyclerView searchFacetList = ViewBindings.findChildViewById(rootView, id);
      if (searchFacetList == null) {
        break missingId;
      }

      id = R.id.search_icon;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_layout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_results_list;
      RecyclerView searchResultsList = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsList == null) {
        break missingId;
      }

      id = R.id.search_toolbar_layout;
      CardView searchToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbarLayout == null) {
        break missingId;
      }

      id = R.id.suggest_count_value;
      AppCompatTextView suggestCountValue = ViewBindings.findChildViewById(rootView, id);
      if (suggestCountValue == null) {
        break missingId;
      }

      // title, toolbar and the suggestions text further down are also optional, so a missing one
      // never triggers the exception.
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.total_items_text_view;
      AppCompatTextView totalItemsTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalItemsTextView == null) {
        break missingId;
      }

      id = R.id.voice_search_button;
      ImageView voiceSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceSearchButton == null) {
        break missingId;
      }

      id = R.id.your_suggestions_text_view;
      AppCompatTextView yourSuggestionsTextView = ViewBindings.findChildViewById(rootView, id);

      // Optional views are passed even when null, and the constructor stores them unchanged.
      return new MarketplaceBinding(rootView, appBarLayout, cleanSearchTextButton, closeButton,
          containerSuggestCount, binding_emptyResult, filtersContainerPhone, loadingView, mainLayout,
          searchEditText, searchFacetList, searchIcon, searchLayout, searchResultsList,
          searchToolbarLayout, suggestCountValue, title, toolbar, totalItemsTextView,
          voiceSearchButton, yourSuggestionsTextView);
    }
    // Reached only through a break; the successful path returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
