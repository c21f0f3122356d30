/*
 * Wraps item_admin_challenge, a LinearLayout row with a title, an author line, a details text, a
 * status text and two images. inflate creates the row against the given parent and passes it to
 * bind. bind finds six required children in a fixed order, and the first missing child ends
 * binding with a NullPointerException naming its id. A returned binding therefore always holds six
 * non-null views.
 */
package app.ui.binding;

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

import es.velvitro.pichincha.R;

/**
 * One admin challenge row. All six children are required.
 */
public final class ItemAdminChallengeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView challengeTitle;

  @NonNull
  public final AppCompatTextView createdBy;

  @NonNull
  public final AppCompatTextView detailsChallenge;

  @NonNull
  public final AppCompatImageView expandIcon;

  @NonNull
  public final AppCompatTextView statusChallenge;

  @NonNull
  public final AppCompatImageView statusIcon;

  private ItemAdminChallengeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView challengeTitle, @NonNull AppCompatTextView createdBy,
      @NonNull AppCompatTextView detailsChallenge, @NonNull AppCompatImageView expandIcon,
      @NonNull AppCompatTextView statusChallenge, @NonNull AppCompatImageView statusIcon) {
    this.rootView = rootView;
    this.challengeTitle = challengeTitle;
    this.createdBy = createdBy;
    this.detailsChallenge = detailsChallenge;
    this.expandIcon = expandIcon;
    this.statusChallenge = statusChallenge;
    this.statusIcon = statusIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdminChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the row gets parent-derived layout params without being added;
    // with attachToParent false, the row is returned unattached for the caller to add.
    View root = inflater.inflate(R.layout.item_admin_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdminChallengeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for six nested ifs: every failed check breaks to the shared
    // throw below, carrying the id assigned just before it.
    missingId: {
      id = R.id.challengeTitle;
      AppCompatTextView challengeTitle = ViewBindings.findChildViewById(rootView, id);
      if (challengeTitle == null) {
        break missingId;
      }

      id = R.id.createdBy;
      AppCompatTextView createdBy = ViewBindings.findChildViewById(rootView, id);
      if (createdBy == null) {
        break missingId;
      }

      id = R.id.detailsChallenge;
      AppCompatTextView detailsChallenge = ViewBindings.findChildViewById(rootView, id);
      if (detailsChallenge == null) {
        break missingId;
      }

      // findChildViewById is generic, so the assignment casts to AppCompatImageView; if this id
      // belonged to another view type, the result would be a ClassCastException rather than null.
      id = R.id.expandIcon;
      AppCompatImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.statusChallenge;
      AppCompatTextView statusChallenge = ViewBindings.findChildViewById(rootView, id);
      if (statusChallenge == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      return new ItemAdminChallengeBinding((LinearLayout) rootView, challengeTitle, createdBy,
          detailsChallenge, expandIcon, statusChallenge, statusIcon);
    }
    // Reached only through a break; the exception text ends with the entry name, for example
    // id/statusIcon when that is the only missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
