/*
 * Collects typed references to the item_skill layout. inflate creates the tree and hands its root
 * to bind, which looks up seventeen views in a fixed order and throws on the first absent one. Two
 * of these views, the loading layout and the skill detail, are wrapped by their own bindings,
 * whose bind runs as soon as the view is found. A view missing inside those therefore fails before
 * the later ids here are checked.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velvitro.reader_kotlin.ui.custom.views.ProgressCircleAnimatedView;

import es.velvitro.pichincha.R;

/**
 * One row of two skills of a career plan. The detail card under the row shows the selected
 * skill, or the loading layout while its detail loads.
 */
public final class ItemSkillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so code using it gets only View methods; a more specific class under this
   * id in the layout still matches.
   */
  @NonNull
  public final View indicator1;

  @NonNull
  public final View indicator2;

  /**
   * A nested binding whose root is the view found under R.id.loadingLayout; that layout's own
   * views are reached through it, not through this class.
   */
  @NonNull
  public final LoadingLayoutBinding loadingLayout;

  @NonNull
  public final ProgressCircleAnimatedView progressCircle1;

  @NonNull
  public final ProgressCircleAnimatedView progressCircle2;

  @NonNull
  public final AppCompatImageView selected;

  @NonNull
  public final AppCompatImageView selected2;

  @NonNull
  public final AppCompatTextView skillCategory1;

  @NonNull
  public final AppCompatTextView skillCategory2;

  @NonNull
  public final LinearLayout skillContainer1;

  @NonNull
  public final LinearLayout skillContainer2;

  /**
   * Nested binding over the view found under R.id.skillDetail, built by SkillDetailBinding.bind
   * during this class's bind.
   */
  @NonNull
  public final SkillDetailBinding skillDetail;

  @NonNull
  public final CardView skillDetailCard;

  @NonNull
  public final AppCompatTextView skillLevels1;

  @NonNull
  public final AppCompatTextView skillLevels2;

  @NonNull
  public final AppCompatTextView skillName1;

  @NonNull
  public final AppCompatTextView skillName2;

  /**
   * Eighteen parameters, most sharing a type, so a swapped pair of arguments in bind still
   * compiles and wires the wrong views to the fields; keep the call's order matching this list.
   */
  private ItemSkillBinding(@NonNull LinearLayout rootView, @NonNull View indicator1,
      @NonNull View indicator2, @NonNull LoadingLayoutBinding loadingLayout,
      @NonNull ProgressCircleAnimatedView progressCircle1,
      @NonNull ProgressCircleAnimatedView progressCircle2, @NonNull AppCompatImageView selected,
      @NonNull AppCompatImageView selected2, @NonNull AppCompatTextView skillCategory1,
      @NonNull AppCompatTextView skillCategory2, @NonNull LinearLayout skillContainer1,
      @NonNull LinearLayout skillContainer2, @NonNull SkillDetailBinding skillDetail,
      @NonNull CardView skillDetailCard, @NonNull AppCompatTextView skillLevels1,
      @NonNull AppCompatTextView skillLevels2, @NonNull AppCompatTextView skillName1,
      @NonNull AppCompatTextView skillName2) {
    this.rootView = rootView;
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.loadingLayout = loadingLayout;
    this.progressCircle1 = progressCircle1;
    this.progressCircle2 = progressCircle2;
    this.selected = selected;
    this.selected2 = selected2;
    this.skillCategory1 = skillCategory1;
    this.skillCategory2 = skillCategory2;
    this.skillContainer1 = skillContainer1;
    this.skillContainer2 = skillContainer2;
    this.skillDetail = skillDetail;
    this.skillDetailCard = skillDetailCard;
    this.skillLevels1 = skillLevels1;
    this.skillLevels2 = skillLevels2;
    this.skillName1 = skillName1;
    this.skillName2 = skillName2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand only when attachToParent is true, which then
    // needs a non-null parent; either way bind receives the same root.
    View root = inflater.inflate(R.layout.item_skill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkillBinding bind(@NonNull View rootView) {
    // Updated before each lookup and read after the block; a new lookup added without setting id
    // first would report the previous id on failure.
    int id;
    missingId: {
      id = R.id.indicator1;
      // ViewBindings.findChildViewById searches below rootView and returns null when nothing has
      // this id; its generic result is cast at this assignment, so a view of another class throws
      // ClassCastException instead.
      View indicator1 = ViewBindings.findChildViewById(rootView, id);
      if (indicator1 == null) {
        break missingId;
      }

      id = R.id.indicator2;
      View indicator2 = ViewBindings.findChildViewById(rootView, id);
      if (indicator2 == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayoutView == null) {
        break missingId;
      }
      // Runs LoadingLayoutBinding.bind at once, which requires loadingAnimation and loadingMessage
      // under this view and throws NullPointerException naming whichever is absent first.
      LoadingLayoutBinding loadingLayout = LoadingLayoutBinding.bind(loadingLayoutView);

      id = R.id.progressCircle1;
      ProgressCircleAnimatedView progressCircle1 = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle1 == null) {
        break missingId;
      }

      id = R.id.progressCircle2;
      ProgressCircleAnimatedView progressCircle2 = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle2 == null) {
        break missingId;
      }

      id = R.id.selected;
      AppCompatImageView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.selected2;
      AppCompatImageView selected2 = ViewBindings.findChildViewById(rootView, id);
      if (selected2 == null) {
        break missingId;
      }

      id = R.id.skillCategory1;
      AppCompatTextView skillCategory1 = ViewBindings.findChildViewById(rootView, id);
      if (skillCategory1 == null) {
        break missingId;
      }

      id = R.id.skillCategory2;
      AppCompatTextView skillCategory2 = ViewBindings.findChildViewById(rootView, id);
      if (skillCategory2 == null) {
        break missingId;
      }

      id = R.id.skillContainer1;
      LinearLayout skillContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (skillContainer1 == null) {
        break missingId;
      }

      id = R.id.skillContainer2;
      LinearLayout skillContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (skillContainer2 == null) {
        break missingId;
      }

      id = R.id.skillDetail;
      View skillDetailView = ViewBindings.findChildViewById(rootView, id);
      if (skillDetailView == null) {
        break missingId;
      }
      // As with the loading layout, this nested binding is built before the remaining lookups, so
      // a failure inside it is reported ahead of any missing id further down.
      SkillDetailBinding skillDetail = SkillDetailBinding.bind(skillDetailView);

      id = R.id.skillDetailCard;
      CardView skillDetailCard = ViewBindings.findChildViewById(rootView, id);
      if (skillDetailCard == null) {
        break missingId;
      }

      id = R.id.skillLevels1;
      AppCompatTextView skillLevels1 = ViewBindings.findChildViewById(rootView, id);
      if (skillLevels1 == null) {
        break missingId;
      }

      id = R.id.skillLevels2;
      AppCompatTextView skillLevels2 = ViewBindings.findChildViewById(rootView, id);
      if (skillLevels2 == null) {
        break missingId;
      }

      id = R.id.skillName1;
      AppCompatTextView skillName1 = ViewBindings.findChildViewById(rootView, id);
      if (skillName1 == null) {
        break missingId;
      }

      id = R.id.skillName2;
      AppCompatTextView skillName2 = ViewBindings.findChildViewById(rootView, id);
      if (skillName2 == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned a view; the cast requires the item_skill
      // root to be a LinearLayout.
      return new ItemSkillBinding((LinearLayout) rootView, indicator1, indicator2, loadingLayout,
          progressCircle1, progressCircle2, selected, selected2, skillCategory1, skillCategory2,
          skillContainer1, skillContainer2, skillDetail, skillDetailCard, skillLevels1,
          skillLevels2, skillName1, skillName2);
    }
    // For example, if every view through selected is found but selected2 is not, id still holds
    // R.id.selected2, and the message ends with its full resource name of the form
    // package:id/selected2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
