/*
 * Binds the information screen's layout: its root frame and the about panel, which is wrapped in a
 * nested VersionInfoBinding. inflate always builds the layout with no parent and never attaches
 * it, so the caller must place the root itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.VersionInfoBinding;

import es.velvitro.pichincha.R;

/**
 * The information screen: a container for the web pages and the about panel over it.
 */
public final class ActivityInformationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VersionInfoBinding aboutPanel;

  private ActivityInformationBinding(@NonNull FrameLayout rootView,
      @NonNull VersionInfoBinding aboutPanel) {
    this.rootView = rootView;
    this.aboutPanel = aboutPanel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout attributes of the root are not turned into layout parameters
    // until the caller attaches it somewhere.
    return bind(inflater.inflate(R.layout.activity_information, null, false));
  }

  @NonNull
  public static ActivityInformationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the panel is absent, id still holds its id, and the throw below names it.
      id = R.id.aboutPanel;
      View aboutPanelView = ViewBindings.findChildViewById(rootView, id);
      if (aboutPanelView == null) {
        break missingId;
      }
      // The panel's views are reached through aboutPanel's own fields, not through this binding.
      VersionInfoBinding aboutPanel = VersionInfoBinding.bind(aboutPanelView);

      return new ActivityInformationBinding((FrameLayout) rootView, aboutPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
