package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import es.velvitro.pichincha.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VersionInfoBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final AppCompatTextView copyrightYear;

  @NonNull public final AppCompatImageView dlreaderLogo;

  @NonNull public final AppCompatTextView versionCode;

  @NonNull public final AppCompatTextView versionName;

  private VersionInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView copyrightYear, @NonNull AppCompatImageView dlreaderLogo,
      @NonNull AppCompatTextView versionCode, @NonNull AppCompatTextView versionName) {
    this.rootView = rootView;
    this.copyrightYear = copyrightYear;
    this.dlreaderLogo = dlreaderLogo;
    this.versionCode = versionCode;
    this.versionName = versionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VersionInfoBinding bind(@NonNull View rootView) {
    // Holds the last ID tried, so the message after the labeled block names the missing view.
    int id;
    missingId: {
      id = R.id.copyright_year;
      AppCompatTextView copyrightYear = ViewBindings.findChildViewById(rootView, id);
      if (copyrightYear == null) {
        break missingId;
      }

      id = R.id.dlreaderLogo;
      AppCompatImageView dlreaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (dlreaderLogo == null) {
        break missingId;
      }

      id = R.id.version_code;
      AppCompatTextView versionCode = ViewBindings.findChildViewById(rootView, id);
      if (versionCode == null) {
        break missingId;
      }

      id = R.id.version_name;
      AppCompatTextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      // The LinearLayout cast comes only after the four lookups, so a root of another type throws
      // ClassCastException here, not the missing-view exception.
      return new VersionInfoBinding((LinearLayout) rootView, copyrightYear, dlreaderLogo,
          versionCode, versionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
