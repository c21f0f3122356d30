/*
 * Holds the send button and code input under a LinearLayout root. bind looks up buttonSend first,
 * then inputCode. The first one missing ends the labelled block, and its id becomes the resource
 * name in the NullPointerException, so only one missing view is reported even when both are
 * absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

/**
 * Bind-only binding for the code form included by fragment_validate_code.
 */
public final class ValidateCodeContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonSend;

  @NonNull
  public final AppCompatEditText inputCode;

  private ValidateCodeContentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonSend, @NonNull AppCompatEditText inputCode) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.inputCode = inputCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValidateCodeContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonSend;
      AppCompatButton buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.inputCode;
      AppCompatEditText inputCode = ViewBindings.findChildViewById(rootView, id);
      if (inputCode == null) {
        break missingId;
      }

      // Both children are non-null by this point, as the @NonNull fields require. The root is cast
      // to LinearLayout only now.
      return new ValidateCodeContentBinding((LinearLayout) rootView, buttonSend, inputCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
