/*
 * Inflates radio_responses_list_item, or takes a view tree that already exists, and holds typed
 * references to its ConstraintLayout root, an icon and a response text view. inflate always ends
 * in bind. bind throws naming the first missing view, so a returned instance never has a null
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

public final class RadioResponsesListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the id ivRadioButton. The field name differs from the id, so search the layout for
   * that id, not for radioIcon.
   */
  @NonNull
  public final AppCompatImageView radioIcon;

  /**
   * Same object as the root; bind casts rootView into it.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView response;

  private RadioResponsesListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView radioIcon, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView response) {
    this.rootView = rootView;
    this.radioIcon = radioIcon;
    this.contentLayout = contentLayout;
    this.response = response;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioResponsesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, or the addView below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.radio_responses_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioResponsesListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // If ivRadioButton is found but tvResponse is not, id holds R.id.tvResponse at the break and
    // the message names tvResponse.
    missingId: {
      id = R.id.ivRadioButton;
      AppCompatImageView radioIcon = ViewBindings.findChildViewById(rootView, id);
      if (radioIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tvResponse;
      TextView response = ViewBindings.findChildViewById(rootView, id);
      if (response == null) {
        break missingId;
      }

      return new RadioResponsesListItemBinding((ConstraintLayout) rootView, radioIcon,
          contentLayout, response);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
