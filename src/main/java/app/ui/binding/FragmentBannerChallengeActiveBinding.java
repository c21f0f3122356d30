/*
 * Holds the views of the fragment_banner_challenge_active layout. inflate creates the tree, adds
 * it to a parent only when asked, and hands it to bind, which looks up twelve views under a
 * ConstraintLayout root. Every lookup must succeed. The first one that fails stops the search and
 * raises a NullPointerException naming that resource id. The resulting object exposes the found
 * views through final fields and the root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import es.velvitro.pichincha.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentBannerChallengeActiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the id clMain, and mainLayout under crMain; neither id matches its field name.
   */
  @NonNull
  public final CardView cardMain;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final AppCompatImageView infoImage;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * mainTitle comes from the id title, while titleText comes from tvTitle. Both are
   * AppCompatTextView, so mixing them up still compiles.
   */
  @NonNull
  public final AppCompatTextView mainTitle;

  @NonNull
  public final AppCompatTextView titleInfoChallenge;

  @NonNull
  public final AppCompatTextView daysText;

  @NonNull
  public final AppCompatTextView progressText;

  @NonNull
  public final AppCompatTextView promptDaysText;

  @NonNull
  public final AppCompatTextView promptProgressText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Parameters run in a different order from the fields, with mainLayout before backgroundImage.
   * Seven arguments are AppCompatTextView, so bind must pass them in exactly this order: a swap
   * would compile and bind the wrong views.
   */
  private FragmentBannerChallengeActiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardMain, @NonNull ConstraintLayout mainLayout,
      @NonNull ImageView backgroundImage, @NonNull AppCompatImageView infoImage,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView mainTitle,
      @NonNull AppCompatTextView titleInfoChallenge, @NonNull AppCompatTextView daysText,
      @NonNull AppCompatTextView progressText, @NonNull AppCompatTextView promptDaysText,
      @NonNull AppCompatTextView promptProgressText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.cardMain = cardMain;
    this.backgroundImage = backgroundImage;
    this.mainLayout = mainLayout;
    this.infoImage = infoImage;
    this.progressBar = progressBar;
    this.mainTitle = mainTitle;
    this.titleInfoChallenge = titleInfoChallenge;
    this.daysText = daysText;
    this.progressText = progressText;
    this.promptDaysText = promptDaysText;
    this.promptProgressText = promptProgressText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBannerChallengeActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params and is told not to attach. Attaching
    // happens below and only when asked, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_banner_challenge_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBannerChallengeActiveBinding bind(@NonNull View rootView) {
    // id holds the resource id of the lookup in progress. When a check breaks out of the missingId
    // block, the code after it turns that id into its resource name for the error.
    int id;
    missingId: {
      id = R.id.clMain;
      CardView cardMain = ViewBindings.findChildViewById(rootView, id);
      if (cardMain == null) {
        break missingId;
      }

      id = R.id.crMain;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      AppCompatImageView infoImage = ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.titleInfoChallenge;
      AppCompatTextView titleInfoChallenge = ViewBindings.findChildViewById(rootView, id);
      if (titleInfoChallenge == null) {
        break missingId;
      }

      id = R.id.tvDays;
      AppCompatTextView daysText = ViewBindings.findChildViewById(rootView, id);
      if (daysText == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      AppCompatTextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.tvPromptDays;
      AppCompatTextView promptDaysText = ViewBindings.findChildViewById(rootView, id);
      if (promptDaysText == null) {
        break missingId;
      }

      id = R.id.tvPromptProgress;
      AppCompatTextView promptProgressText = ViewBindings.findChildViewById(rootView, id);
      if (promptProgressText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reaching here means all twelve lookups succeeded. The cast requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentBannerChallengeActiveBinding((ConstraintLayout) rootView, cardMain,
          mainLayout, backgroundImage, infoImage, progressBar, mainTitle, titleInfoChallenge,
          daysText, progressText, promptDaysText, promptProgressText, titleText);
    }
    // For example, if ivInfo is absent, the message names ivInfo and the later lookups, such as
    // progressBar, are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
