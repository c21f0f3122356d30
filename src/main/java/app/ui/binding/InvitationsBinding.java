/*
 * Gives typed access to the views of R.layout.fragment_invitations. inflate builds the layout and
 * hands its root to bind, which looks up nine required children in a fixed order and throws on the
 * first absent one. Two of them, the app bar container and the disconnection view, are stored as
 * nested bindings (AppBarBinding, ErrorViewBinding) rather than as plain views. The root itself is
 * exposed twice, through getRoot() and as rootContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public final class InvitationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final ButtonView btnCancel;

  @NonNull
  public final ButtonView btnSave;

  @NonNull
  public final ConstraintLayout clEmails;

  /**
   * Same object as the root returned by getRoot. bind casts the root once and passes it for both.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final NotTouchableLoadingView loadingView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final AppCompatTextView tvPrompt;

  @NonNull
  public final AppCompatTextView tvPromptAdd;

  @NonNull
  public final ErrorViewBinding disconnection;

  /**
   * Private; only bind calls it, after every lookup has succeeded, so no field is ever null.
   */
  private InvitationsBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding appBar,
      @NonNull ButtonView btnCancel, @NonNull ButtonView btnSave,
      @NonNull ConstraintLayout clEmails, @NonNull ConstraintLayout rootContainer,
      @NonNull NotTouchableLoadingView loadingView,
      @NonNull RecyclerView rvList, @NonNull AppCompatTextView tvPrompt,
      @NonNull AppCompatTextView tvPromptAdd, @NonNull ErrorViewBinding disconnection) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.clEmails = clEmails;
    this.rootContainer = rootContainer;
    this.loadingView = loadingView;
    this.rvList = rvList;
    this.tvPrompt = tvPrompt;
    this.tvPromptAdd = tvPromptAdd;
    this.disconnection = disconnection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root instead of the parent, and the parent only
    // supplies layout params. Attaching is done by addView below when requested, and then the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_invitations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitationsBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in "id" for the error message below.
    int id;
    // A break jumps past the return to the throw below, with id naming the lookup that failed. For
    // example, a layout lacking btnSave reports btnSave and never looks up clEmails or anything
    // after it.
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The app bar is kept as its own binding. An exception thrown by AppBarBinding.bind leaves
      // this method before btnCancel is looked up.
      AppBarBinding appBar = AppBarBinding.bind(appBarLayout);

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

      id = R.id.clEmails;
      ConstraintLayout clEmails = ViewBindings.findChildViewById(rootView, id);
      if (clEmails == null) {
        break missingId;
      }

      // The container needs no lookup because it is the root itself. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the remaining five views are
      // checked.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.loading_view;
      NotTouchableLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvPrompt;
      AppCompatTextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tvPromptAdd;
      AppCompatTextView tvPromptAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptAdd == null) {
        break missingId;
      }

      id = R.id.view_disconnection;
      View viewDisconnection = ViewBindings.findChildViewById(rootView, id);
      if (viewDisconnection == null) {
        break missingId;
      }
      // Wrapped in its own binding in the same way as the app bar, this time for the disconnection
      // view.
      ErrorViewBinding disconnection = ErrorViewBinding.bind(viewDisconnection);

      return new InvitationsBinding(rootContainer, appBar, btnCancel, btnSave,
          clEmails, rootContainer, loadingView, rvList, tvPrompt, tvPromptAdd, disconnection);
    }
    // Reached only through a break. getResourceName turns the stored id into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
