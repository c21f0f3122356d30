/*
 * Gives typed access to the views of the chapter_bookmark_bottom_sheet layout. inflate creates the
 * layout and passes its root to bind, which finds seven children by id and either builds the
 * binding or throws naming the first one absent. The constructor is private and only called from
 * bind after every lookup has succeeded, so each field of a returned binding holds a real view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.pichincha.R;

/**
 * The audio player's chapters and bookmarks sheet: a header with the tabs over their pager.
 */
public final class ChapterBookmarkBottomSheetBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the view passed to bind, not the result of a lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView closeButtonAccessibility;

  @NonNull
  public final View dragHandle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout tabsHeader;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ViewPager2 viewPager;

  private ChapterBookmarkBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull AppCompatImageView closeButtonAccessibility,
      @NonNull View dragHandle, @NonNull TabLayout tabLayout, @NonNull LinearLayout tabsHeader,
      @NonNull AppCompatTextView titleText, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButtonAccessibility = closeButtonAccessibility;
    this.dragHandle = dragHandle;
    this.tabLayout = tabLayout;
    this.tabsHeader = tabsHeader;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChapterBookmarkBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater only uses parent to build layout
    // params and the branch below does the adding.
    View root = inflater.inflate(R.layout.chapter_bookmark_bottom_sheet, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterBookmarkBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor and reaching the
    // throw; since the lookups run in a fixed order, only the first absent view is reported.
    missingId: {
      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.closeButtonAccessibility;
      AppCompatImageView closeButtonAccessibility = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonAccessibility == null) {
        break missingId;
      }

      id = R.id.dragHandle;
      View dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabsHeader;
      LinearLayout tabsHeader = ViewBindings.findChildViewById(rootView, id);
      if (tabsHeader == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top element is another type throws
      // ClassCastException here.
      return new ChapterBookmarkBottomSheetBinding((LinearLayout) rootView, backButton,
          closeButtonAccessibility, dragHandle, tabLayout, tabsHeader, titleText, viewPager);
    }
    // id still holds the value assigned just before the failed lookup; getResourceName turns it
    // into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
