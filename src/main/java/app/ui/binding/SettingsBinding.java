/*
 * Binds the fragment_settings layout, mixing plain views with nested bindings: five rows bound
 * through SettingsRowBinding, an app bar through AppBarBinding and a skeleton view through
 * SkeletonBinding2. inflate builds the tree and hands its root to bind, which walks fifteen IDs in
 * a fixed order. For each nested row, bind first finds the row's root view by ID and then passes
 * it to the row's own bind, so each subtree is bound before the next lookup begins. The first ID
 * that cannot be found ends the walk with a NullPointerException naming that ID. The holder is
 * built only after all fifteen succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import es.velvitro.pichincha.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * Row binding over the subtree with ID accessibilitySettings. The four other SettingsRowBinding
   * fields are built the same way from their own IDs.
   */
  @NonNull public final SettingsRowBinding accessibilitySettings;

  @NonNull public final AppBarBinding appBarLayout;

  @NonNull public final SettingsRowBinding downloadAndDataSettings;

  /**
   * Layout positioning helper from ConstraintLayout. bind still requires it, so removing it from
   * the layout makes bind throw.
   */
  @NonNull public final Guideline guideline;

  @NonNull public final SettingsRowBinding holdsSettings;

  @NonNull public final AppCompatImageView languageChevron;

  @NonNull public final AppCompatTextView languageSelected;

  /**
   * Container of the language row. languageChevron, languageSelected and languageTitle are found
   * by searching from the outer root, not from inside this view.
   */
  @NonNull public final ConstraintLayout languageSetting;

  @NonNull public final FrameLayout languageSettingsContainer;

  @NonNull public final AppCompatTextView languageTitle;

  @NonNull public final SettingsRowBinding notificationSettings;

  @NonNull public final SettingsRowBinding recommendationsSettings;

  @NonNull public final NestedScrollView settingsContent;

  @NonNull public final LinearLayoutCompat skeletonGradient;

  /**
   * Nested binding built from the view with ID viewSkeleton. skeletonGradient is a separate lookup
   * on its own ID.
   */
  @NonNull public final SkeletonBinding2 viewSkeleton;

  private SettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SettingsRowBinding accessibilitySettings, @NonNull AppBarBinding appBarLayout,
      @NonNull SettingsRowBinding downloadAndDataSettings, @NonNull Guideline guideline,
      @NonNull SettingsRowBinding holdsSettings, @NonNull AppCompatImageView languageChevron,
      @NonNull AppCompatTextView languageSelected, @NonNull ConstraintLayout languageSetting,
      @NonNull FrameLayout languageSettingsContainer, @NonNull AppCompatTextView languageTitle,
      @NonNull SettingsRowBinding notificationSettings,
      @NonNull SettingsRowBinding recommendationsSettings,
      @NonNull NestedScrollView settingsContent, @NonNull LinearLayoutCompat skeletonGradient,
      @NonNull SkeletonBinding2 viewSkeleton) {
    this.rootView = rootView;
    this.accessibilitySettings = accessibilitySettings;
    this.appBarLayout = appBarLayout;
    this.downloadAndDataSettings = downloadAndDataSettings;
    this.guideline = guideline;
    this.holdsSettings = holdsSettings;
    this.languageChevron = languageChevron;
    this.languageSelected = languageSelected;
    this.languageSetting = languageSetting;
    this.languageSettingsContainer = languageSettingsContainer;
    this.languageTitle = languageTitle;
    this.notificationSettings = notificationSettings;
    this.recommendationsSettings = recommendationsSettings;
    this.settingsContent = settingsContent;
    this.skeletonGradient = skeletonGradient;
    this.viewSkeleton = viewSkeleton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. With attachToParent true it must be non-null, since
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Reassigned before each of the fifteen lookups, so the error message names the view that was
    // missing rather than an earlier one.
    int id;
    missingId: {
      id = R.id.accessibilitySettings;
      View accessibilitySettings = ViewBindings.findChildViewById(rootView, id);
      if (accessibilitySettings == null) {
        break missingId;
      }
      // The row's own bind runs right after its root is found, so anything it throws surfaces
      // before any later ID is tried.
      SettingsRowBinding binding_accessibilitySettings = SettingsRowBinding.bind(accessibilitySettings);

      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The app bar is bound second, so a layout missing both accessibilitySettings and
      // appBarLayout reports accessibilitySettings.
      AppBarBinding binding_appBarLayout = AppBarBinding.bind(appBarLayout);

      id = R.id.downloadAndDataSettings;
      View downloadAndDataSettings = ViewBindings.findChildViewById(rootView, id);
      if (downloadAndDataSettings == null) {
        break missingId;
      }
      SettingsRowBinding binding_downloadAndDataSettings = SettingsRowBinding.bind(downloadAndDataSettings);

      id = R.id.guideline;
      // findChildViewById is generic, so the type is fixed by this assignment. A view with this ID
      // of another class fails with ClassCastException, not the missing-view exception.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.holdsSettings;
      View holdsSettings = ViewBindings.findChildViewById(rootView, id);
      if (holdsSettings == null) {
        break missingId;
      }
      SettingsRowBinding binding_holdsSettings = SettingsRowBinding.bind(holdsSettings);

      id = R.id.languageChevron;
      AppCompatImageView languageChevron = ViewBindings.findChildViewById(rootView, id);
      if (languageChevron == null) {
        break missingId;
      }

      id = R.id.languageSelected;
      AppCompatTextView languageSelected = ViewBindings.findChildViewById(rootView, id);
      if (languageSelected == null) {
        break missingId;
      }

      id = R.id.languageSetting;
      ConstraintLayout languageSetting = ViewBindings.findChildViewById(rootView, id);
      if (languageSetting == null) {
        break missingId;
      }

      id = R.id.languageSettingsContainer;
      FrameLayout languageSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (languageSettingsContainer == null) {
        break missingId;
      }

      id = R.id.languageTitle;
      AppCompatTextView languageTitle = ViewBindings.findChildViewById(rootView, id);
      if (languageTitle == null) {
        break missingId;
      }

      id = R.id.notificationSettings;
      View notificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettings == null) {
        break missingId;
      }
      SettingsRowBinding binding_notificationSettings = SettingsRowBinding.bind(notificationSettings);

      id = R.id.recommendationsSettings;
      View recommendationsSettings = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsSettings == null) {
        break missingId;
      }
      SettingsRowBinding binding_recommendationsSettings = SettingsRowBinding.bind(recommendationsSettings);

      id = R.id.settingsContent;
      NestedScrollView settingsContent = ViewBindings.findChildViewById(rootView, id);
      if (settingsContent == null) {
        break missingId;
      }

      // The resource ID is skeleton_gradient while the field is skeletonGradient, so search the
      // layout for the underscore form.
      id = R.id.skeleton_gradient;
      LinearLayoutCompat skeletonGradient = ViewBindings.findChildViewById(rootView, id);
      if (skeletonGradient == null) {
        break missingId;
      }

      id = R.id.viewSkeleton;
      View viewSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (viewSkeleton == null) {
        break missingId;
      }
      // Last lookup. The nested binding is built from the found skeleton root before the holder is
      // constructed.
      SkeletonBinding2 binding_viewSkeleton = SkeletonBinding2.bind(viewSkeleton);

      // Reached only when all fifteen lookups succeed. The root cast to ConstraintLayout happens
      // here, after every nested bind has already run.
      return new SettingsBinding((ConstraintLayout) rootView, binding_accessibilitySettings,
          binding_appBarLayout, binding_downloadAndDataSettings, guideline, binding_holdsSettings,
          languageChevron, languageSelected, languageSetting, languageSettingsContainer,
          languageTitle, binding_notificationSettings, binding_recommendationsSettings,
          settingsContent, skeletonGradient, binding_viewSkeleton);
    }
    // The name is looked up through the root's resources. getResourceName throws
    // Resources.NotFoundException if those resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
