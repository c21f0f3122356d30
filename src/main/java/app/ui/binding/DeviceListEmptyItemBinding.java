/*
 * Binds the views of a device list row layout inside a ConstraintLayout: a deactivate button, a
 * device image, a status label with its value, and a device title. bind looks up each child below
 * the root and stops at the first one absent, reporting its resource name. Otherwise it returns a
 * holder whose fields are all set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

public final class DeviceListEmptyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton deactivateButton;

  /**
   * container refers to the root itself, the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView deviceImage;

  @NonNull
  public final AppCompatTextView labelStatus;

  @NonNull
  public final AppCompatTextView textStatus;

  @NonNull
  public final AppCompatTextView titleDevice;

  private DeviceListEmptyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton deactivateButton, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView deviceImage, @NonNull AppCompatTextView labelStatus,
      @NonNull AppCompatTextView textStatus, @NonNull AppCompatTextView titleDevice) {
    this.rootView = rootView;
    this.deactivateButton = deactivateButton;
    this.container = container;
    this.deviceImage = deviceImage;
    this.labelStatus = labelStatus;
    this.textStatus = textStatus;
    this.titleDevice = titleDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceListEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent, and
    // bind needs that root as its starting view.
    View root = inflater.inflate(R.layout.device_list_empty_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceListEmptyItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnDeactivate;
      AppCompatButton deactivateButton = ViewBindings.findChildViewById(rootView, id);
      if (deactivateButton == null) {
        break missingId;
      }

      // The cast sits between two lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after the button was found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // From here id is reassigned before each lookup; e.g. if imageDevice and textStatus are both
      // absent, the break happens at imageDevice and only that name appears in the message.
      id = R.id.imageDevice;
      AppCompatImageView deviceImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceImage == null) {
        break missingId;
      }

      id = R.id.labelStatus;
      AppCompatTextView labelStatus = ViewBindings.findChildViewById(rootView, id);
      if (labelStatus == null) {
        break missingId;
      }

      id = R.id.textStatus;
      AppCompatTextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.titleDevice;
      AppCompatTextView titleDevice = ViewBindings.findChildViewById(rootView, id);
      if (titleDevice == null) {
        break missingId;
      }

      return new DeviceListEmptyItemBinding((ConstraintLayout) rootView, deactivateButton,
          container, deviceImage, labelStatus, textStatus, titleDevice);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
