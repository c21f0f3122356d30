/*
 * Binds the views of the edit-user-list layout into one holder, so callers reach each widget
 * through a typed final field instead of repeated id lookups. Instances come only from inflate or
 * bind. inflate builds the view tree and hands its root to bind, which looks up each child by id
 * and passes them all to the private constructor. Of the fifteen lookups, eleven are required and
 * make bind throw when absent. clData, mainAppbar, nsvMain and toolbar are nullable and stay null
 * when their ids are not in the tree. The root is exposed both through getRoot and as the content
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.pichincha.R;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.utils.widgets.CoverImageView;

public final class ActivityEditUserListBinding implements ViewBinding {
  /**
   * Kept as a plain View because bind never casts the root; getRoot returns this same instance
   * every time.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ButtonView btnCancel;

  @NonNull
  public final ButtonView btnSave;

  /**
   * Null when the bound tree has no view with this id, so callers must check it before use, unlike
   * the required fields.
   */
  @Nullable
  public final ConstraintLayout clData;

  /**
   * Always the same object as rootView; bind assigns it directly rather than looking it up by id.
   */
  @NonNull
  public final View content;

  @NonNull
  public final TextInputEditText etDescription;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final AppCompatImageButton ivChangeCover;

  @NonNull
  public final CoverImageView ivCover;

  @NonNull
  public final NotTouchableLoadingView loadingView;

  @Nullable
  public final AppBarLayout mainAppbar;

  @Nullable
  public final NestedScrollView nsvMain;

  @NonNull
  public final MaterialSwitch switchPublic;

  @NonNull
  public final TextInputLayout tilDescription;

  @NonNull
  public final TextInputLayout tilListName;

  @Nullable
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvPromptSwitchPublicList;

  /**
   * Private, so every instance comes from bind, which has already confirmed that each non-null
   * field was found.
   */
  private ActivityEditUserListBinding(@NonNull View rootView, @NonNull ButtonView btnCancel,
      @NonNull ButtonView btnSave, @Nullable ConstraintLayout clData, @NonNull View content,
      @NonNull TextInputEditText etDescription, @NonNull TextInputEditText etName,
      @NonNull AppCompatImageButton ivChangeCover, @NonNull CoverImageView ivCover,
      @NonNull NotTouchableLoadingView loadingView, @Nullable AppBarLayout mainAppbar,
      @Nullable NestedScrollView nsvMain, @NonNull MaterialSwitch switchPublic,
      @NonNull TextInputLayout tilDescription, @NonNull TextInputLayout tilListName,
      @Nullable Toolbar toolbar, @NonNull AppCompatTextView tvPromptSwitchPublicList) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.clData = clData;
    this.content = content;
    this.etDescription = etDescription;
    this.etName = etName;
    this.ivChangeCover = ivChangeCover;
    this.ivCover = ivCover;
    this.loadingView = loadingView;
    this.mainAppbar = mainAppbar;
    this.nsvMain = nsvMain;
    this.switchPublic = switchPublic;
    this.tilDescription = tilDescription;
    this.tilListName = tilListName;
    this.toolbar = toolbar;
    this.tvPromptSwitchPublicList = tvPromptSwitchPublicList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and any attaching is done by addView below, so bind
    // always receives the inflated root itself rather than the parent. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_edit_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run against the freshly inflated root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityEditUserListBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message;
    // clData, mainAppbar, nsvMain and toolbar are optional and may stay null.
    int id;
    // id always holds the required id being tried, so a break reaches the message code with the
    // first missing view in lookup order. For example, if btnCancel is found but btnSave is not,
    // the message names btnSave, even if later views are also missing.
    missingId: {
      id = R.id.btnCancel;
      ButtonView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      ButtonView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // Optional lookup: id is not updated, so a null here never reaches the error path and clData
      // is simply passed on as null.
      ConstraintLayout clData = ViewBindings.findChildViewById(rootView, R.id.clData);

      // The root is bound directly; the child lookup searches below the root, not the root itself.
      View content = rootView;

      id = R.id.etDescription;
      TextInputEditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.etName;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ivChangeCover;
      AppCompatImageButton ivChangeCover = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeCover == null) {
        break missingId;
      }

      id = R.id.ivCover;
      CoverImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.loadingView;
      NotTouchableLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Optional like clData; the layout id main_appbar differs from the field name mainAppbar.
      AppBarLayout mainAppbar = ViewBindings.findChildViewById(rootView, R.id.main_appbar);

      NestedScrollView nsvMain = ViewBindings.findChildViewById(rootView, R.id.nsvMain);

      id = R.id.switchPublic;
      MaterialSwitch switchPublic = ViewBindings.findChildViewById(rootView, id);
      if (switchPublic == null) {
        break missingId;
      }

      id = R.id.tilDescription;
      TextInputLayout tilDescription = ViewBindings.findChildViewById(rootView, id);
      if (tilDescription == null) {
        break missingId;
      }

      id = R.id.tilListName;
      TextInputLayout tilListName = ViewBindings.findChildViewById(rootView, id);
      if (tilListName == null) {
        break missingId;
      }

      // Optional; a layout without a toolbar id still binds.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);

      id = R.id.tvPromptSwitchPublicList;
      AppCompatTextView tvPromptSwitchPublicList = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptSwitchPublicList == null) {
        break missingId;
      }

      // Reached only when all eleven required lookups succeeded; the four optional views are
      // passed exactly as found, possibly null.
      return new ActivityEditUserListBinding(rootView, btnCancel, btnSave, clData, content,
          etDescription, etName, ivChangeCover, ivCover, loadingView, mainAppbar, nsvMain,
          switchPublic, tilDescription, tilListName, toolbar, tvPromptSwitchPublicList);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message ends
    // in, for example, id/btnSave rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
