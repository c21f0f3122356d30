/*
 * Binds the reader_settings_sheet layout. inflate builds it under an optional parent, and bind
 * collects the divider, the progress view, the tab bar and the pager from below the LinearLayout
 * root. The tabs are not connected to the pager here; the binding only stores the views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.pichincha.R;

/**
 * The reader settings sheet: a handle, the tabs and their pager. sheetContainer is the root
 * itself.
 */
public final class ReaderSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * divider and progressView are bound as plain View, so a view of any class under those ids
   * passes the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View progressView;

  @NonNull
  public final LinearLayout sheetContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ReaderSettingsBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull View progressView, @NonNull LinearLayout sheetContainer,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.divider = divider;
    this.progressView = progressView;
    this.sheetContainer = sheetContainer;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name differs from the class name. parent only resolves the root's layout_
    // attributes, and attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.reader_settings_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.progressView;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The root cast sits between lookups. A root that is not a LinearLayout fails here with
      // ClassCastException once divider and progressView are found, while a missing divider is
      // reported before that.
      LinearLayout sheetContainer = (LinearLayout) rootView;
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // sheetContainer and rootView are the same view.
      return new ReaderSettingsBinding((LinearLayout) rootView, divider, progressView,
          sheetContainer, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
