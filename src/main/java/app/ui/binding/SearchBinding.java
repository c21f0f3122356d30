/*
 * Collects typed references to the views of the fragment_search_new layout under a
 * ConstraintLayout root. These include the search toolbar with its edit text and image buttons, a
 * filter TabLayout with a ViewPager2, action layouts with their labels, separators, a loading view
 * and an included connection-error section. inflate creates the layout and passes its root to
 * bind. bind resolves twenty views in a fixed order and wraps the connection_error_layout view in
 * a ConnectionErrorBinding. If any required view is absent, it throws with the first missing id's
 * resource name.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.pichincha.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public final class SearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout bottomActionsLayout;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final AppCompatTextView browseTitle;

  @NonNull
  public final ImageView cleanSearchTextButton;

  /**
   * This field holds a binding built by ConnectionErrorBinding.bind from the view with id
   * connection_error_layout, not a View.
   */
  @NonNull
  public final ConnectionErrorBinding connectionErrorBinding;

  @NonNull
  public final ConstraintLayout experiencesButton;

  @NonNull
  public final AppCompatTextView experiencesTextView;

  @NonNull
  public final TabLayout filterTabLayout;

  /**
   * A ConstraintLayout Group is a helper whose visibility is applied to the views it references.
   * bind looks it up and requires it like any other child.
   */
  @NonNull
  public final Group filterTypeGroup;

  @NonNull
  public final ViewPager2 filterViewPager;

  @NonNull
  public final NotTouchableLoadingView loadingView;

  @NonNull
  public final ConstraintLayout searchAllButton;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final ImageView searchFilterType;

  @NonNull
  public final ImageView searchFilterTypeArrow;

  @NonNull
  public final FrameLayout searchQueryContainer;

  @NonNull
  public final ConstraintLayout searchToolbarLayout;

  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatTextView txtSearchAll;

  @NonNull
  public final ImageView voiceSearchButton;

  /**
   * Private and called only by bind, once all twenty lookups have succeeded, so every public field
   * is non-null.
   */
  private SearchBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout bottomActionsLayout, @NonNull View bottomSeparator,
      @NonNull AppCompatTextView browseTitle, @NonNull ImageView cleanSearchTextButton,
      @NonNull ConnectionErrorBinding connectionErrorBinding,
      @NonNull ConstraintLayout experiencesButton, @NonNull AppCompatTextView experiencesTextView,
      @NonNull TabLayout filterTabLayout, @NonNull Group filterTypeGroup,
      @NonNull ViewPager2 filterViewPager, @NonNull NotTouchableLoadingView loadingView,
      @NonNull ConstraintLayout searchAllButton, @NonNull AppCompatEditText searchEditText,
      @NonNull ImageView searchFilterType, @NonNull ImageView searchFilterTypeArrow,
      @NonNull FrameLayout searchQueryContainer,
      @NonNull ConstraintLayout searchToolbarLayout, @NonNull View separator,
      @NonNull AppCompatTextView txtSearchAll, @NonNull ImageView voiceSearchButton) {
    this.root = root;
    this.bottomActionsLayout = bottomActionsLayout;
    this.bottomSeparator = bottomSeparator;
    this.browseTitle = browseTitle;
    this.cleanSearchTextButton = cleanSearchTextButton;
    this.connectionErrorBinding = connectionErrorBinding;
    this.experiencesButton = experiencesButton;
    this.experiencesTextView = experiencesTextView;
    this.filterTabLayout = filterTabLayout;
    this.filterTypeGroup = filterTypeGroup;
    this.filterViewPager = filterViewPager;
    this.loadingView = loadingView;
    this.searchAllButton = searchAllButton;
    this.searchEditText = searchEditText;
    this.searchFilterType = searchFilterType;
    this.searchFilterTypeArrow = searchFilterTypeArrow;
    this.searchQueryContainer = searchQueryContainer;
    this.searchToolbarLayout = searchToolbarLayout;
    this.separator = separator;
    this.txtSearchAll = txtSearchAll;
    this.voiceSearchButton = voiceSearchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root rather than parent, while
    // still using parent for layout params. Attaching is left to the check below.
    View root = inflater.inflate(R.layout.fragment_search_new, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A failed lookup leaves this labeled block by break, with id set to the view that was not
    // found. A successful pass returns from inside, so the throw after the block only ever reports
    // a missing view.
    missingId: {
      // Checks start here. If bottom_actions_layout and voice_search_button were both absent, the
      // message would name bottom_actions_layout, since it is checked first.
      id = R.id.bottom_actions_layout;
      ConstraintLayout bottomActionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionsLayout == null) {
        break missingId;
      }

      id = R.id.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.browse_title;
      AppCompatTextView browseTitle = ViewBindings.findChildViewById(rootView, id);
      if (browseTitle == null) {
        break missingId;
      }

      id = R.id.clean_search_text_button;
      ImageView cleanSearchTextButton = ViewBindings.findChildViewById(rootView, id);
      if (cleanSearchTextButton == null) {
        break missingId;
      }

      // This view is held only long enough to pass to ConnectionErrorBinding.bind. The null check
      // comes first, so that call never gets null and a missing include is reported as
      // connection_error_layout.
      id = R.id.connection_error_layout;
      View connectionErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectionErrorLayout == null) {
        break missingId;
      }
      // Exceptions from ConnectionErrorBinding.bind are not caught and propagate out of this bind.
      ConnectionErrorBinding connectionErrorBinding = ConnectionErrorBinding.bind(connectionErrorLayout);

      id = R.id.experiences_button;
      ConstraintLayout experiencesButton = ViewBindings.findChildViewById(rootView, id);
      if (experiencesButton == null) {
        break missingId;
      }

      id = R.id.experiences_text_view;
      AppCompatTextView experiencesTextView = ViewBindings.findChildViewById(rootView, id);
      if (experiencesTextView == null) {
        break missingId;
      }

      id = R.id.filter_tab_layout;
      TabLayout filterTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterTabLayout == null) {
        break missingId;
      }

      id = R.id.filter_type_group;
      Group filterTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (filterTypeGroup == null) {
        break missingId;
      }

      id = R.id.filter_view_pager;
      ViewPager2 filterViewPager = ViewBindings.findChildViewById(rootView, id);
      if (filterViewPager == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // The generic result is cast to NotTouchableLoadingView at this assignment. A view of
      // another class under loading_view fails here with ClassCastException instead of returning
      // null.
      NotTouchableLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.search_all_button;
      ConstraintLayout searchAllButton = ViewBindings.findChildViewById(rootView, id);
      if (searchAllButton == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_filter_type;
      ImageView searchFilterType = ViewBindings.findChildViewById(rootView, id);
      if (searchFilterType == null) {
        break missingId;
      }

      id = R.id.search_filter_type_arrow;
      ImageView searchFilterTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (searchFilterTypeArrow == null) {
        break missingId;
      }

      id = R.id.search_query_container;
      FrameLayout searchQueryContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchQueryContainer == null) {
        break missingId;
      }

      id = R.id.search_toolbar_layout;
      ConstraintLayout searchToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbarLayout == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.txtSearchAll;
      AppCompatTextView txtSearchAll = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchAll == null) {
        break missingId;
      }

      id = R.id.voice_search_button;
      ImageView voiceSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceSearchButton == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. Many neighbours share a type
      // (ImageView, ConstraintLayout, AppCompatTextView, View), so a swapped pair would still
      // compile.
      return new SearchBinding((ConstraintLayout) rootView, bottomActionsLayout, bottomSeparator,
          browseTitle, cleanSearchTextButton, connectionErrorBinding, experiencesButton,
          experiencesTextView, filterTabLayout, filterTypeGroup, filterViewPager, loadingView,
          searchAllButton, searchEditText, searchFilterType, searchFilterTypeArrow,
          searchQueryContainer, searchToolbarLayout, separator, txtSearchAll, voiceSearchButton);
    }
    // id is the value assigned just before the failed check, so getResourceName names the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to a fixed prefix and thrown as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
