/*
 * Binds the detail panel's ten views to typed fields. All of them are required, so bind returns
 * only when every one is found. There is no inflate: ActiveChallengesBinding.bind calls this bind
 * when its layout contains the panel, so a missing view here also stops that outer bind. Lookups
 * run in a fixed order and stop at the first view that is absent.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;

import es.velvitro.pichincha.R;

/**
 * Bind-only binding for the challenge detail panel of the tablet challenges screen: counts, the
 * past days with the selected day's minutes, the titles read and the action button.
 */
public final class ChallengeDetailPanelBinding implements ViewBinding {
  /**
   * The panel's root layout, which bind casts from the view it receives.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonAction;

  @NonNull
  public final ConstraintLayout constraintDays;

  /**
   * A plain RecyclerView for the days, while titleList uses the project's own RecyclerRecordsView.
   */
  @NonNull
  public final RecyclerView recyclerDays;

  @NonNull
  public final AppCompatTextView textCompleted;

  @NonNull
  public final AppCompatTextView textContent;

  @NonNull
  public final AppCompatTextView textCreatedBy;

  @NonNull
  public final AppCompatTextView textDate;

  @NonNull
  public final AppCompatTextView textMinutes;

  @NonNull
  public final AppCompatTextView textTitleCount;

  @NonNull
  public final RecyclerRecordsView titleList;

  private ChallengeDetailPanelBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonAction, @NonNull ConstraintLayout constraintDays,
      @NonNull RecyclerView recyclerDays, @NonNull AppCompatTextView textCompleted,
      @NonNull AppCompatTextView textContent, @NonNull AppCompatTextView textCreatedBy,
      @NonNull AppCompatTextView textDate, @NonNull AppCompatTextView textMinutes,
      @NonNull AppCompatTextView textTitleCount, @NonNull RecyclerRecordsView titleList) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.constraintDays = constraintDays;
    this.recyclerDays = recyclerDays;
    this.textCompleted = textCompleted;
    this.textContent = textContent;
    this.textCreatedBy = textCreatedBy;
    this.textDate = textDate;
    this.textMinutes = textMinutes;
    this.textTitleCount = textTitleCount;
    this.titleList = titleList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeDetailPanelBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, which the throw at the end relies on.
    int id;
    missingId: {
      // Lookups follow the ids in alphabetical order. When several views are missing, only the
      // earliest one in that order is reported; for example, with textDate and titleList both
      // absent, the message names textDate.
      id = R.id.buttonAction;
      AppCompatButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.constraintDays;
      ConstraintLayout constraintDays = ViewBindings.findChildViewById(rootView, id);
      if (constraintDays == null) {
        break missingId;
      }

      id = R.id.recyclerDays;
      RecyclerView recyclerDays = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDays == null) {
        break missingId;
      }

      id = R.id.textCompleted;
      AppCompatTextView textCompleted = ViewBindings.findChildViewById(rootView, id);
      if (textCompleted == null) {
        break missingId;
      }

      id = R.id.textContent;
      AppCompatTextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.textCreatedBy;
      AppCompatTextView textCreatedBy = ViewBindings.findChildViewById(rootView, id);
      if (textCreatedBy == null) {
        break missingId;
      }

      id = R.id.textDate;
      AppCompatTextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textMinutes;
      AppCompatTextView textMinutes = ViewBindings.findChildViewById(rootView, id);
      if (textMinutes == null) {
        break missingId;
      }

      id = R.id.textTitleCount;
      AppCompatTextView textTitleCount = ViewBindings.findChildViewById(rootView, id);
      if (textTitleCount == null) {
        break missingId;
      }

      id = R.id.titleList;
      RecyclerRecordsView titleList = ViewBindings.findChildViewById(rootView, id);
      if (titleList == null) {
        break missingId;
      }

      // This is reached only after all ten lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new ChallengeDetailPanelBinding((LinearLayout) rootView, buttonAction, constraintDays,
          recyclerDays, textCompleted, textContent, textCreatedBy, textDate, textMinutes,
          textTitleCount, titleList);
    }
    // Because each step sets id before its lookup, this resolves the id of the view that failed
    // and puts its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
