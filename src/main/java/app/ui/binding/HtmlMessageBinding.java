/*
 * Wraps html_message: a LinearLayout root holding an icon, a message text inside a ScrollView, and
 * confirm and dismiss buttons. inflate takes no parent or attach flag; it inflates with a null
 * parent and then binds. bind checks the five ids in declaration order and throws
 * NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

/**
 * Holds the HTML message dialog: an icon, the message in a scroll view and two buttons.
 */
public final class HtmlMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatButton dismissButton;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final ScrollView scrollView;

  private HtmlMessageBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton confirmButton,
      @NonNull AppCompatButton dismissButton, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView messageText, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.dismissButton = dismissButton;
    this.icon = icon;
    this.messageText = messageText;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so the root's
    // layout_ attributes do not become layout params, and the caller must place and size the
    // returned root itself.
    return bind(inflater.inflate(R.layout.html_message, null, false));
  }

  @NonNull
  public static HtmlMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup so that, after a break, id identifies the missing
    // view; for example, if only scrollView is absent, the four earlier views are found and the
    // message names scrollView.
    missingId: {
      id = R.id.confirmButton;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.dismissButton;
      AppCompatButton dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.messageText;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // messageText and scrollView are each looked up from the root, so the binding does not
      // itself check that the text sits inside the scroll view.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new HtmlMessageBinding((LinearLayout) rootView, confirmButton, dismissButton, icon,
          messageText, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
