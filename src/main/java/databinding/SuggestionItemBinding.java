/*
 * Binds one suggestion row from suggestion_item. inflate builds the row under an optional parent.
 * bind finds the author and title texts and the cover and delete images below the LinearLayout
 * root, and the private constructor stores them.
 */
package databinding;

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
 * One purchase suggestion of the marketplace, with its delete button.
 */
public final class SuggestionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView authorTextView;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final AppCompatImageView deleteIcon;

  @NonNull
  public final AppCompatTextView titleTextView;

  private SuggestionItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView authorTextView, @NonNull AppCompatImageView coverImage,
      @NonNull AppCompatImageView deleteIcon, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.authorTextView = authorTextView;
    this.coverImage = coverImage;
    this.deleteIcon = deleteIcon;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to resolve the root's layout_ attributes. When attachToParent is true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.suggestion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestionItemBinding bind(@NonNull View rootView) {
    // Lookups run author, cover, delete, title. The first one that is absent ends the block, and
    // its id reaches the message.
    int id;
    missingId: {
      id = R.id.authorTextView;
      AppCompatTextView authorTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorTextView == null) {
        break missingId;
      }

      id = R.id.coverImage;
      // Both images are checked only to be AppCompatImageView; nothing sets what they show here.
      AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.deleteIcon;
      AppCompatImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and is checked only after all four views are found.
      return new SuggestionItemBinding((LinearLayout) rootView, authorTextView, coverImage,
          deleteIcon, titleTextView);
    }
    // Example message: Missing required view with ID: es.velvitro.pichincha:id/deleteIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
