/*
 * Wraps an inflated challenge-edit dialog and exposes its title, goal field and two buttons as
 * typed fields, so callers skip repeated lookups. inflate builds the view tree and hands it to
 * bind. bind looks each child up in a fixed order and either returns a fully populated binding or
 * throws a NullPointerException naming the first ID it couldn't find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

/**
 * Binds dialog_challenge_edit: the goal of a daily or monthly challenge, to set or change.
 */
public final class DialogChallengeEditBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is typed LinearLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton challengeEditCancel;

  @NonNull
  public final AppCompatEditText challengeEditGoal;

  @NonNull
  public final AppCompatButton challengeEditSave;

  @NonNull
  public final AppCompatTextView challengeEditTitle;

  private DialogChallengeEditBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton challengeEditCancel, @NonNull AppCompatEditText challengeEditGoal, @NonNull AppCompatButton challengeEditSave, @NonNull AppCompatTextView challengeEditTitle) {
    this.rootView = rootView;
    this.challengeEditCancel = challengeEditCancel;
    this.challengeEditGoal = challengeEditGoal;
    this.challengeEditSave = challengeEditSave;
    this.challengeEditTitle = challengeEditTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChallengeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new view rather than parent, which is what
    // bind needs; passing parent still lets the inflater build the root's layout params from it.
    View root = inflater.inflate(R.layout.dialog_challenge_edit, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChallengeEditBinding bind(@NonNull View rootView) {
    // id is set just before each lookup, so after a break it still holds the ID that failed. For
    // example, a layout without challenge_edit_save leaves id at R.id.challenge_edit_save, and the
    // title is never looked for.
    int id;
    missingId: {
      id = R.id.challenge_edit_cancel;
      // findChildViewById searches only the children of rootView and their descendants, so the
      // root itself never matches an ID.
      AppCompatButton challengeEditCancel = ViewBindings.findChildViewById(rootView, id);
      if (challengeEditCancel == null) {
        break missingId;
      }

      id = R.id.challenge_edit_goal;
      AppCompatEditText challengeEditGoal = ViewBindings.findChildViewById(rootView, id);
      if (challengeEditGoal == null) {
        break missingId;
      }

      id = R.id.challenge_edit_save;
      AppCompatButton challengeEditSave = ViewBindings.findChildViewById(rootView, id);
      if (challengeEditSave == null) {
        break missingId;
      }

      id = R.id.challenge_edit_title;
      AppCompatTextView challengeEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (challengeEditTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new DialogChallengeEditBinding((LinearLayout) rootView, challengeEditCancel, challengeEditGoal, challengeEditSave, challengeEditTitle);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
