/*
 * Binds one daily challenge list item: a progress circle and two text views under a
 * ConstraintLayout root. That root is exposed both through getRoot() and as layout. The binding
 * can only be built by inflate or bind, and bind throws naming the first missing child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

import velvitro.reader_kotlin.ui.custom.views.ProgressCircleAnimatedView;

public final class DailyChallengeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressCircleAnimatedView dailyCircle;

  @NonNull
  public final AppCompatTextView dailyText;

  @NonNull
  public final AppCompatTextView numberDay;

  @NonNull
  public final ConstraintLayout layout;

  private DailyChallengeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressCircleAnimatedView dailyCircle, @NonNull AppCompatTextView dailyText,
      @NonNull AppCompatTextView numberDay, @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.dailyCircle = dailyCircle;
    this.dailyText = dailyText;
    this.numberDay = numberDay;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyChallengeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The view is added by hand when attachToParent
    // is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.daily_challenge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyChallengeItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // even when children are also missing. layout and rootView are the same object.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.dailyCircle;
      ProgressCircleAnimatedView dailyCircle = ViewBindings.findChildViewById(rootView, id);
      if (dailyCircle == null) {
        break missingId;
      }

      id = R.id.dailyText;
      AppCompatTextView dailyText = ViewBindings.findChildViewById(rootView, id);
      if (dailyText == null) {
        break missingId;
      }

      // numberDay is the last check. If dailyCircle and dailyText are found but numberDay is not,
      // id still holds R.id.numberDay at the break and the message names it.
      id = R.id.numberDay;
      AppCompatTextView numberDay = ViewBindings.findChildViewById(rootView, id);
      if (numberDay == null) {
        break missingId;
      }

      return new DailyChallengeItemBinding((ConstraintLayout) rootView, dailyCircle, dailyText,
          numberDay, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
