/*
 * Binds the contents layout: inflate creates it, and bind looks up the app bar, pager and tabs by
 * id, throwing with the missing view's resource name when any is absent. The app bar is an
 * included layout, so its view is wrapped in its own AppBarBinding rather than kept as a bare
 * view.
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

import app.ui.binding.AppBarBinding;
import com.google.android.material.tabs.TabLayout;

import es.velvitro.pichincha.R;

/**
 * The reader contents: a toolbar, and the index, bookmarks and notes tabs over their pager.
 */
public final class ContentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built from the view found under the appBar id rather than stored as a view;
   * the app bar's own views are reached through it.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabs;

  private ContentsBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBar,
      @NonNull ViewPager2 pager, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.pager = pager;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBar;
      View appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }
      // The app bar is bound before pager and tabs are looked up, so this nested bind has already
      // run when a missing pager or tabs is reported.
      AppBarBinding appBar = AppBarBinding.bind(appBarView);

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one or this throws
      // ClassCastException.
      return new ContentsBinding((LinearLayout) rootView, appBar, pager, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
