/*
 * Binds the catalog banner layout, whose root is the ViewPager2 itself. bind therefore needs no
 * lookup and never reports a missing view. inflate builds the layout detached and adds it to
 * parent only when asked, which requires a non-null parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import es.velvitro.pichincha.R;

/**
 * The catalog banner carousel. viewPager is the root itself.
 */
public final class BannerCatalogBinding implements ViewBinding {
  @NonNull
  private final ViewPager2 rootView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * rootView and viewPager are the same object, so either one can be used.
   */
  private BannerCatalogBinding(@NonNull ViewPager2 rootView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.banner_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerCatalogBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException when the view passed in is not a ViewPager2, which is the
    // only way this bind can fail.
    ViewPager2 viewPager = (ViewPager2) rootView;
    return new BannerCatalogBinding((ViewPager2) rootView, viewPager);
  }
}
