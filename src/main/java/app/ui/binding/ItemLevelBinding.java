/*
 * Gives typed access to the two text views and two image views of the item_level layout. inflate
 * builds the tree and delegates to bind. bind looks up levelContent, levelTitle, lock and open, in
 * that order, below the root. The first one missing makes bind throw a NullPointerException
 * carrying that view's resource name. Only when all four are found is the root cast and the
 * binding built.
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
 * One level of a career plan skill. Only one of open and lock is shown.
 */
public final class ItemLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView levelContent;

  @NonNull
  public final AppCompatTextView levelTitle;

  @NonNull
  public final AppCompatImageView lock;

  @NonNull
  public final AppCompatImageView open;

  private ItemLevelBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView levelContent,
      @NonNull AppCompatTextView levelTitle, @NonNull AppCompatImageView lock,
      @NonNull AppCompatImageView open) {
    this.rootView = rootView;
    this.levelContent = levelContent;
    this.levelTitle = levelTitle;
    this.lock = lock;
    this.open = open;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root the parent's layout params without
    // adding it; the addView below attaches it when asked.
    View root = inflater.inflate(R.layout.item_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLevelBinding bind(@NonNull View rootView) {
    int id;
    // ViewBindings.findChildViewById searches the root's children and their subtrees, not the root
    // itself. If an ID appears twice, it returns the first match in child order.
    missingId: {
      id = R.id.levelContent;
      AppCompatTextView levelContent = ViewBindings.findChildViewById(rootView, id);
      if (levelContent == null) {
        break missingId;
      }

      id = R.id.levelTitle;
      AppCompatTextView levelTitle = ViewBindings.findChildViewById(rootView, id);
      if (levelTitle == null) {
        break missingId;
      }

      id = R.id.lock;
      AppCompatImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.open;
      AppCompatImageView open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new ItemLevelBinding((LinearLayout) rootView, levelContent, levelTitle, lock, open);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
