/*
 * Binds one option row of item_custom_bottom_sheet_dialog. inflate builds the row under an
 * optional parent. bind takes the root as a LinearLayout and then finds the icon, the selection
 * mark and the title below it. The private constructor stores the four views and the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

/**
 * One option of an options sheet. itemContainer is the root itself.
 */
public final class ItemCustomBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, so a listener or style set through it applies to the whole
   * row.
   */
  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivSelected;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemCustomBottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemContainer, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatImageView ivSelected, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.ivIcon = ivIcon;
    this.ivSelected = ivSelected;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent resolves the root's layout_ attributes without attaching it. parent
    // is needed only when attachToParent is true; in that case a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_custom_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomBottomSheetDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when views are also missing.
      LinearLayout itemContainer = (LinearLayout) rootView;
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so both fields reference one view.
      return new ItemCustomBottomSheetDialogBinding((LinearLayout) rootView, itemContainer, ivIcon,
          ivSelected, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
