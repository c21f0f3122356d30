/*
 * Holds the views of one item_filter_list row under a ConstraintLayout root, containing both a
 * CheckBox and an AppCompatRadioButton plus two separator views. inflate builds the row and hands
 * it to bind. bind requires every view and throws a NullPointerException naming the first missing
 * resource id. The root is exposed twice, through getRoot and as rootLayout, and both refer to the
 * same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import es.velvitro.pichincha.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFilterListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBoxFilter;

  @NonNull
  public final ConstraintLayout filterInfoContainer;

  @NonNull
  public final AppCompatTextView filterTextView;

  /**
   * Typed as a plain View, so the separators can be any view class in the layout.
   */
  @NonNull
  public final View firstItemSeparator;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final View lastItemSeparator;

  @NonNull
  public final AppCompatTextView quantityTextView;

  @NonNull
  public final AppCompatRadioButton radioButtonFilter;

  /**
   * Not looked up by id: bind assigns the root itself here, so rootLayout == getRoot() for every
   * binding.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout selectedIndicatorLayout;

  /**
   * rootLayout sits fourth among the parameters, though it is declared later among the fields.
   * Four parameters are ConstraintLayout, and bind passes the root as both the first and the
   * fourth, so any reordering must keep those positions.
   */
  private ItemFilterListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBoxFilter, @NonNull ConstraintLayout filterInfoContainer,
      @NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView filterTextView,
      @NonNull View firstItemSeparator, @NonNull AppCompatImageView icon,
      @NonNull View lastItemSeparator, @NonNull AppCompatTextView quantityTextView,
      @NonNull AppCompatRadioButton radioButtonFilter,
      @NonNull ConstraintLayout selectedIndicatorLayout) {
    this.rootView = rootView;
    this.checkBoxFilter = checkBoxFilter;
    this.filterInfoContainer = filterInfoContainer;
    this.filterTextView = filterTextView;
    this.firstItemSeparator = firstItemSeparator;
    this.icon = icon;
    this.lastItemSeparator = lastItemSeparator;
    this.quantityTextView = quantityTextView;
    this.radioButtonFilter = radioButtonFilter;
    this.rootLayout = rootLayout;
    this.selectedIndicatorLayout = selectedIndicatorLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params. Attaching is done below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_filter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkBox_filter;
      CheckBox checkBoxFilter = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFilter == null) {
        break missingId;
      }

      id = R.id.filter_info_container;
      ConstraintLayout filterInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterInfoContainer == null) {
        break missingId;
      }

      // The cast comes after two lookups, so a root of the wrong type with checkBox_filter missing
      // fails with the NullPointerException below, not a ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.filter_text_view;
      AppCompatTextView filterTextView = ViewBindings.findChildViewById(rootView, id);
      if (filterTextView == null) {
        break missingId;
      }

      id = R.id.first_item_separator;
      // The result is cast to the variable's type, so a view of another class under a typed id
      // such as icon throws ClassCastException; View here accepts any class.
      View firstItemSeparator = ViewBindings.findChildViewById(rootView, id);
      if (firstItemSeparator == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.last_item_separator;
      View lastItemSeparator = ViewBindings.findChildViewById(rootView, id);
      if (lastItemSeparator == null) {
        break missingId;
      }

      id = R.id.quantity_text_view;
      AppCompatTextView quantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (quantityTextView == null) {
        break missingId;
      }

      id = R.id.radio_button_filter;
      AppCompatRadioButton radioButtonFilter = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonFilter == null) {
        break missingId;
      }

      id = R.id.selected_indicator_layout;
      ConstraintLayout selectedIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedIndicatorLayout == null) {
        break missingId;
      }

      return new ItemFilterListBinding((ConstraintLayout) rootView, checkBoxFilter,
          filterInfoContainer, rootLayout, filterTextView, firstItemSeparator, icon,
          lastItemSeparator, quantityTextView, radioButtonFilter, selectedIndicatorLayout);
    }
    // Reached only by a break, with id still holding the last id tried. For example, it is
    // selected_indicator_layout when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
