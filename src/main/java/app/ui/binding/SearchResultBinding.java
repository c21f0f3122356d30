/*
 * Binds the search results screen: a DrawerLayout root holding an app bar, an empty-result
 * section, two filter containers, a loading view, a facet list inside a card, and the results
 * list. inflate creates the layout without attaching it, adds it to the parent if asked, and calls
 * bind. bind resolves the children in a fixed order and wraps the app bar and empty-result
 * children in their own nested bindings as soon as each is found. Any missing required child
 * leaves the labeled block, and bind throws a NullPointerException naming that child's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public final class SearchResultBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * A nested binding rather than a view, built by passing the appBarLayout child to
   * AppBarBinding.bind.
   */
  @NonNull
  public final AppBarBinding appBarLayout;

  /**
   * This is the same object as rootView, filled by casting the root in bind.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final EmptyResultBinding2 emptyResult;

  /**
   * Both filter containers are required. bind fails if either id is absent, so any layout bound
   * here must declare both.
   */
  @NonNull
  public final FrameLayout filtersContainerPhone;

  @NonNull
  public final FrameLayout filtersContainerWide;

  @NonNull
  public final NotTouchableLoadingView loadingView;

  @NonNull
  public final RecyclerView searchFacetList;

  @NonNull
  public final CardView searchFacetListCard;

  @NonNull
  public final RecyclerView searchResultsList;

  private SearchResultBinding(@NonNull DrawerLayout rootView, @NonNull AppBarBinding appBarLayout,
      @NonNull DrawerLayout drawerLayout, @NonNull EmptyResultBinding2 emptyResult,
      @NonNull FrameLayout filtersContainerPhone, @NonNull FrameLayout filtersContainerWide,
      @NonNull NotTouchableLoadingView loadingView, @NonNull RecyclerView searchFacetList,
      @NonNull CardView searchFacetListCard, @NonNull RecyclerView searchResultsList) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.drawerLayout = drawerLayout;
    this.emptyResult = emptyResult;
    this.filtersContainerPhone = filtersContainerPhone;
    this.filtersContainerWide = filtersContainerWide;
    this.loadingView = loadingView;
    this.searchFacetList = searchFacetList;
    this.searchFacetListCard = searchFacetListCard;
    this.searchResultsList = searchResultsList;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to inflate, but attaching is done by addView afterwards. This way the
    // view handed to bind is the DrawerLayout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_search_result_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // id is set before each lookup so the exception names the missing view. For example, a
      // layout without search_facet_list_card fails after six successful lookups, with that id in
      // the message.
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The nested bind runs right away on the found child, before any of the remaining lookups.
      AppBarBinding binding_appBarLayout = AppBarBinding.bind(appBarLayout);

      // This cast needs no lookup. It is reached only after the app bar child is found, so a
      // missing app bar is reported before any ClassCastException from a root that is not a
      // DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.empty_result;
      View emptyResult = ViewBindings.findChildViewById(rootView, id);
      if (emptyResult == null) {
        break missingId;
      }
      EmptyResultBinding2 binding_emptyResult = EmptyResultBinding2.bind(emptyResult);

      id = R.id.filters_container_phone;
      FrameLayout filtersContainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (filtersContainerPhone == null) {
        break missingId;
      }

      id = R.id.filters_container_wide;
      FrameLayout filtersContainerWide = ViewBindings.findChildViewById(rootView, id);
      if (filtersContainerWide == null) {
        break missingId;
      }

      id = R.id.loading_view;
      NotTouchableLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.search_facet_list;
      RecyclerView searchFacetList = ViewBindings.findChildViewById(rootView, id);
      if (searchFacetList == null) {
        break missingId;
      }

      id = R.id.search_facet_list_card;
      CardView searchFacetListCard = ViewBindings.findChildViewById(rootView, id);
      if (searchFacetListCard == null) {
        break missingId;
      }

      id = R.id.search_results_list;
      RecyclerView searchResultsList = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsList == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and drawerLayout receive the same object.
      return new SearchResultBinding((DrawerLayout) rootView, binding_appBarLayout, drawerLayout,
          binding_emptyResult, filtersContainerPhone, filtersContainerWide, loadingView,
          searchFacetList, searchFacetListCard, searchResultsList);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
