/*
 * Holds the views of the fragment_search_query layout under a ConstraintLayout root. inflate
 * builds the tree, adds it to parent only when asked, and calls bind. bind looks up nine views and
 * fails on the first absent one with a NullPointerException naming its resource id. The fields are
 * final and set once in the constructor, so a binding keeps pointing at the views of the tree it
 * was bound to; inflating again gives a new binding with new views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.pichincha.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSearchQueryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  /**
   * Declared as a plain ImageView, unlike backButton, so only ImageView methods are available
   * without a cast.
   */
  @NonNull
  public final ImageView cleanSearchTextButton;

  @NonNull
  public final AppCompatButton clearAllButton;

  @NonNull
  public final AppCompatTextView recentSearchesTitle;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final RecyclerView searchHistoryRecyclerView;

  /**
   * searchToolbar and searchToolbarLayout are both ConstraintLayout and are found by separate ids,
   * search_toolbar and search_toolbar_layout. bind only needs each to be somewhere under the root,
   * not at a particular depth.
   */
  @NonNull
  public final ConstraintLayout searchToolbar;

  @NonNull
  public final ConstraintLayout searchToolbarLayout;

  @NonNull
  public final ImageView voiceSearchButton;

  /**
   * Argument order matches the field order here. Several pairs share a type (two ImageView, two
   * ConstraintLayout), so bind must keep this order or the wrong views are assigned without a
   * compile error.
   */
  private FragmentSearchQueryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull ImageView cleanSearchTextButton,
      @NonNull AppCompatButton clearAllButton, @NonNull AppCompatTextView recentSearchesTitle,
      @NonNull AppCompatEditText searchEditText, @NonNull RecyclerView searchHistoryRecyclerView,
      @NonNull ConstraintLayout searchToolbar, @NonNull ConstraintLayout searchToolbarLayout,
      @NonNull ImageView voiceSearchButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cleanSearchTextButton = cleanSearchTextButton;
    this.clearAllButton = clearAllButton;
    this.recentSearchesTitle = recentSearchesTitle;
    this.searchEditText = searchEditText;
    this.searchHistoryRecyclerView = searchHistoryRecyclerView;
    this.searchToolbar = searchToolbar;
    this.searchToolbarLayout = searchToolbarLayout;
    this.voiceSearchButton = voiceSearchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root afterwards, so parent, if given, still
    // supplies layout params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchQueryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and breaks out of this block on null. That way the code after the
    // block knows which id failed without a separate variable per view.
    missingId: {
      id = R.id.back_button;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.clean_search_text_button;
      ImageView cleanSearchTextButton = ViewBindings.findChildViewById(rootView, id);
      if (cleanSearchTextButton == null) {
        break missingId;
      }

      id = R.id.clear_all_button;
      AppCompatButton clearAllButton = ViewBindings.findChildViewById(rootView, id);
      if (clearAllButton == null) {
        break missingId;
      }

      id = R.id.recent_searches_title;
      AppCompatTextView recentSearchesTitle = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchesTitle == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_history_recycler_view;
      RecyclerView searchHistoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_toolbar;
      ConstraintLayout searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.search_toolbar_layout;
      ConstraintLayout searchToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbarLayout == null) {
        break missingId;
      }

      id = R.id.voice_search_button;
      ImageView voiceSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceSearchButton == null) {
        break missingId;
      }

      // All nine lookups succeeded; the cast requires the root to be a ConstraintLayout.
      return new FragmentSearchQueryBinding((ConstraintLayout) rootView, backButton,
          cleanSearchTextButton, clearAllButton, recentSearchesTitle, searchEditText,
          searchHistoryRecyclerView, searchToolbar, searchToolbarLayout, voiceSearchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
