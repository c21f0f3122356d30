/*
 * Wraps the skill_item layout, whose FrameLayout root holds a CardView, an image, level, title and
 * progress text views, and a ProgressCircleAnimatedView. inflate builds the layout and calls bind.
 * bind resolves the six children by id in order and builds the binding only when all are found.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

import velvitro.reader_kotlin.ui.custom.views.ProgressCircleAnimatedView;

public final class SkillItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final CardView cardView;

  /**
   * The field name and the id differ: bind fills this field from R.id.imageView4.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView level;

  @NonNull
  public final ProgressCircleAnimatedView progress;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final TextView title;

  private SkillItemBinding(@NonNull FrameLayout root, @NonNull CardView cardView,
      @NonNull ImageView imageView, @NonNull TextView level,
      @NonNull ProgressCircleAnimatedView progress, @NonNull TextView progressTv,
      @NonNull TextView title) {
    this.root = root;
    this.cardView = cardView;
    this.imageView = imageView;
    this.level = level;
    this.progress = progress;
    this.progressTv = progressTv;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SkillItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the inflated root, which bind needs, rather
    // than parent. Parent is still used for layout params.
    View root = inflater.inflate(R.layout.skill_item, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkillItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // If cardView exists but imageView4 does not, id now holds imageView4, so the message names
      // that view.
      id = R.id.imageView4;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressCircleAnimatedView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_tv;
      TextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView must be a FrameLayout for this cast. The six children were found beneath it.
      return new SkillItemBinding((FrameLayout) rootView, cardView, imageView, level, progress,
          progressTv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
