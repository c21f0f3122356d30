/*
 * Binds one lesson row: title, completion text, cover image, status dot and a linear progress bar.
 * inflate creates the row from its layout, and bind fetches the five children in a fixed order. It
 * throws a NullPointerException naming the first ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import es.velvitro.pichincha.R;

import velvitro.reader_kotlin.utils.widgets.CoverImageView;

/**
 * A view binding for layout/item_lesson.xml.
 */
public final class LessonItemBinding implements ViewBinding {
  /**
   * Typed as plain View, so bind places no type requirement on the root and performs no cast.
   */
  @NonNull
  private final View root;

  @NonNull
  public final TextView completed;

  @NonNull
  public final CoverImageView cover;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final TextView title;

  private LessonItemBinding(@NonNull View root, @NonNull TextView completed,
      @NonNull CoverImageView cover, @NonNull ImageView dot,
      @NonNull LinearProgressIndicator progress, @NonNull TextView title) {
    this.root = root;
    this.completed = completed;
    this.cover = cover;
    this.dot = dot;
    this.progress = progress;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LessonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the row receive layout params suited to
    // that parent, while attaching stays optional.
    View root = inflater.inflate(R.layout.item_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonItemBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the error path can report which ID failed.
    int id;
    missingId: {
      id = R.id.completed;
      TextView completed = ViewBindings.findChildViewById(rootView, id);
      if (completed == null) {
        break missingId;
      }

      id = R.id.cover;
      // The generic lookup casts to the declared type. A view of another class under this ID
      // throws ClassCastException at this assignment.
      CoverImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.dot;
      ImageView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every required child was found, so the constructor receives only non-null views.
      return new LessonItemBinding(rootView, completed, cover, dot, progress, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
