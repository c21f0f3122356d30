/*
 * Gives typed access to the four child views of the item_invitation layout. inflate builds the
 * tree, adds it to the parent when asked, and hands it to bind. bind looks up each required child
 * in a fixed order and throws a NullPointerException naming the first one it cannot find.
 * Otherwise it casts the root to LinearLayout and builds the instance. Instances are made only
 * through bind, and their final fields never change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.pichincha.R;

/**
 * One guest invitation: the e-mail field with its layout, and the forward and remove buttons.
 */
public final class ItemInvitationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btForward;

  @NonNull
  public final AppCompatImageView btRemove;

  @NonNull
  public final TextInputEditText inputEmail;

  @NonNull
  public final TextInputLayout inputLayoutEmail;

  private ItemInvitationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btForward, @NonNull AppCompatImageView btRemove,
      @NonNull TextInputEditText inputEmail, @NonNull TextInputLayout inputLayoutEmail) {
    this.rootView = rootView;
    this.btForward = btForward;
    this.btRemove = btRemove;
    this.inputEmail = inputEmail;
    this.inputLayoutEmail = inputLayoutEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens afterwards and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvitationBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before the lookup, so breaking out of the block leaves id on the
    // view that failed. For example, with btForward found and btRemove absent, the message names
    // btRemove.
    missingId: {
      id = R.id.btForward;
      AppCompatImageView btForward = ViewBindings.findChildViewById(rootView, id);
      if (btForward == null) {
        break missingId;
      }

      id = R.id.btRemove;
      AppCompatImageView btRemove = ViewBindings.findChildViewById(rootView, id);
      if (btRemove == null) {
        break missingId;
      }

      id = R.id.inputEmail;
      // The edit text and its layout are both searched from the root, so the edit text is found
      // even when it is nested inside the layout.
      TextInputEditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.inputLayoutEmail;
      TextInputLayout inputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutEmail == null) {
        break missingId;
      }

      return new ItemInvitationBinding((LinearLayout) rootView, btForward, btRemove, inputEmail,
          inputLayoutEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
