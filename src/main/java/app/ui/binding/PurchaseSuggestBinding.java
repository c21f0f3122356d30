/*
 * Binds the purchase suggestion screen: toolbar, suggestion list, an empty-state block, an error
 * container, a loading overlay, and a bottom bar with a button over a gradient. inflate creates
 * the tree and bind fills the fields. bind hands the toolbar and the empty-state block to their
 * own bindings. Lookups run in a fixed order, and the first absent view aborts with a
 * NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

/**
 * A view binding for layout/fragment_purchase_suggest.xml.
 */
public final class PurchaseSuggestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final AppCompatButton btnNewSuggest;

  /**
   * Refers to the root view itself, not to a separate child. bind assigns it from the same cast as
   * root.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final FrameLayout containerErrorView;

  /**
   * Built by EmptyStateBinding2.bind from the view with ID empty_suggest_view_list, so the field
   * name and the ID differ.
   */
  @NonNull
  public final EmptyStateBinding2 emptySuggest;

  /**
   * Kept as plain View, so the layout may use any view class for it.
   */
  @NonNull
  public final View gradient;

  @NonNull
  public final NotTouchableLoadingView loadingView;

  @NonNull
  public final RecyclerView suggestList;

  private PurchaseSuggestBinding(@NonNull ConstraintLayout root, @NonNull AppBarBinding appBar,
      @NonNull LinearLayout bottom, @NonNull AppCompatButton btnNewSuggest,
      @NonNull ConstraintLayout layout, @NonNull FrameLayout containerErrorView,
      @NonNull EmptyStateBinding2 emptySuggest, @NonNull View gradient,
      @NonNull NotTouchableLoadingView loadingView, @NonNull RecyclerView suggestList) {
    this.root = root;
    this.appBar = appBar;
    this.bottom = bottom;
    this.btnNewSuggest = btnNewSuggest;
    this.layout = layout;
    this.containerErrorView = containerErrorView;
    this.emptySuggest = emptySuggest;
    this.gradient = gradient;
    this.loadingView = loadingView;
    this.suggestList = suggestList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PurchaseSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below. A true attachToParent requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_purchase_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseSuggestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // Built only after its root is known to exist, so a missing toolbar is reported with this
      // screen's ID before the nested binding runs.
      AppBarBinding appBar = AppBarBinding.bind(appBarLayout);

      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btnNewSuggest;
      AppCompatButton btnNewSuggest = ViewBindings.findChildViewById(rootView, id);
      if (btnNewSuggest == null) {
        break missingId;
      }

      // Sits between two lookups but checks nothing. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the toolbar, bottom bar and button have already been found.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.container_error_view;
      FrameLayout containerErrorView = ViewBindings.findChildViewById(rootView, id);
      if (containerErrorView == null) {
        break missingId;
      }

      id = R.id.empty_suggest_view_list;
      // As with the toolbar, this checks only the root of the included layout. Its children are
      // resolved by EmptyStateBinding2.bind.
      View emptySuggestView = ViewBindings.findChildViewById(rootView, id);
      if (emptySuggestView == null) {
        break missingId;
      }
      EmptyStateBinding2 emptySuggest = EmptyStateBinding2.bind(emptySuggestView);

      id = R.id.gradient;
      View gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.loading_view;
      NotTouchableLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.suggest_list;
      RecyclerView suggestList = ViewBindings.findChildViewById(rootView, id);
      if (suggestList == null) {
        break missingId;
      }

      // root and layout receive the same ConstraintLayout.
      return new PurchaseSuggestBinding((ConstraintLayout) rootView, appBar, bottom, btnNewSuggest,
          layout, containerErrorView, emptySuggest, gradient, loadingView, suggestList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
