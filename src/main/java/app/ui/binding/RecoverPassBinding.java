/*
 * Wraps an already inflated view tree. Only bind is offered, so the caller inflates the layout and
 * passes its ConstraintLayout root. bind looks up five views, including a ButtonView, and throws a
 * NullPointerException naming the first missing resource id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import es.velvitro.pichincha.R;

import velvitro.reader.utils.widgets.ButtonView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecoverPassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText identifierEditText;

  @NonNull
  public final AppCompatTextView identifierTitle;

  @NonNull
  public final AppCompatImageView recoverPassImage;

  @NonNull
  public final AppCompatTextView recoverPassText;

  @NonNull
  public final ButtonView sendButton;

  /**
   * sendButton is the second parameter but the last field, and bind passes it second.
   * identifierTitle and recoverPassText share a type, so swapping those two arguments would
   * compile and bind the wrong views.
   */
  private RecoverPassBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonView sendButton, @NonNull AppCompatEditText identifierEditText,
      @NonNull AppCompatTextView identifierTitle, @NonNull AppCompatImageView recoverPassImage,
      @NonNull AppCompatTextView recoverPassText) {
    this.rootView = rootView;
    this.identifierEditText = identifierEditText;
    this.identifierTitle = identifierTitle;
    this.recoverPassImage = recoverPassImage;
    this.recoverPassText = recoverPassText;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecoverPassBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names differ from ids here: sendButton comes from btnSend, recoverPassImage from
      // imageRecoverPass and recoverPassText from txtRecoverPass. Error messages use the id names.
      id = R.id.btnSend;
      ButtonView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.identifier_edit_text;
      AppCompatEditText identifierEditText = ViewBindings.findChildViewById(rootView, id);
      if (identifierEditText == null) {
        break missingId;
      }

      id = R.id.identifier_title;
      AppCompatTextView identifierTitle = ViewBindings.findChildViewById(rootView, id);
      if (identifierTitle == null) {
        break missingId;
      }

      id = R.id.imageRecoverPass;
      AppCompatImageView recoverPassImage = ViewBindings.findChildViewById(rootView, id);
      if (recoverPassImage == null) {
        break missingId;
      }

      id = R.id.txtRecoverPass;
      AppCompatTextView recoverPassText = ViewBindings.findChildViewById(rootView, id);
      if (recoverPassText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, so a tree with another root type
      // fails here even if all five ids exist.
      return new RecoverPassBinding((ConstraintLayout) rootView, sendButton, identifierEditText,
          identifierTitle, recoverPassImage, recoverPassText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
