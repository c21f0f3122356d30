/*
 * Gives typed access to the views of the item_statistics layout. inflate creates the tree, and
 * bind finds six views under its root in a fixed order, stopping with an exception at the first
 * one missing. The private constructor stores what was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

/**
 * Binds item_statistics: one kind of resource in the reading statistics.
 */
public final class ItemStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain ImageView, unlike the AppCompat text views beside it, so code using this field gets
   * only ImageView methods.
   */
  @NonNull
  public final ImageView cover;

  @NonNull
  public final AppCompatTextView formatName;

  @NonNull
  public final AppCompatTextView lastTitle;

  /**
   * An ImageButton on which this class sets no click listener.
   */
  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final AppCompatTextView totalTime;

  @NonNull
  public final AppCompatTextView usedTitles;

  private ItemStatisticsBinding(@NonNull LinearLayout rootView, @NonNull ImageView cover, @NonNull AppCompatTextView formatName, @NonNull AppCompatTextView lastTitle, @NonNull ImageButton shareButton, @NonNull AppCompatTextView totalTime, @NonNull AppCompatTextView usedTitles) {
    this.rootView = rootView;
    this.cover = cover;
    this.formatName = formatName;
    this.lastTitle = lastTitle;
    this.shareButton = shareButton;
    this.totalTime = totalTime;
    this.usedTitles = usedTitles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment is left to the next step, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatisticsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      // The layout ids here use underscores while the fields are camelCase, so renaming an id in
      // the layout means changing its R.id reference in this method.
      id = R.id.format_name;
      AppCompatTextView formatName = ViewBindings.findChildViewById(rootView, id);
      if (formatName == null) {
        break missingId;
      }

      id = R.id.last_title;
      AppCompatTextView lastTitle = ViewBindings.findChildViewById(rootView, id);
      if (lastTitle == null) {
        break missingId;
      }

      id = R.id.share_button;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.total_time;
      AppCompatTextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.used_titles;
      AppCompatTextView usedTitles = ViewBindings.findChildViewById(rootView, id);
      if (usedTitles == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast needs a LinearLayout root.
      return new ItemStatisticsBinding((LinearLayout) rootView, cover, formatName, lastTitle, shareButton, totalTime, usedTitles);
    }
    // id still holds the lookup that failed, e.g. R.id.total_time when only that view is absent,
    // so the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
