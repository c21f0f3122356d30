/*
 * Binds a small block with an image and two version texts inside a LinearLayout. There is no
 * inflate method, so callers pass an existing tree to bind. bind fetches the three children in
 * order and throws naming the first absent ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

/**
 * A view binding for a layout with an image and version texts.
 */
public final class VersionInfoBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView version;

  @NonNull
  public final AppCompatTextView versionCode;

  /**
   * Private so that only bind builds it, after checking all three views.
   */
  private VersionInfoBinding2(@NonNull LinearLayout root, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatTextView version, @NonNull AppCompatTextView versionCode) {
    this.root = root;
    this.imageView = imageView;
    this.version = version;
    this.versionCode = versionCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static VersionInfoBinding2 bind(@NonNull View rootView) {
    // Reassigned before each lookup, so the error message names the view that failed.
    int id;
    missingId: {
      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.version;
      AppCompatTextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.versionCode;
      AppCompatTextView versionCode = ViewBindings.findChildViewById(rootView, id);
      if (versionCode == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even when all three
      // children exist.
      return new VersionInfoBinding2((LinearLayout) rootView, imageView, version, versionCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
