/*
 * Holds the views of the fragment_more layout, whose root is a ScrollView. inflate creates the
 * tree and passes it to bind, which requires four views and accepts a fifth, space, being absent.
 * A missing required view ends bind with a NullPointerException naming the first missing resource
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.legacy.widget.Space;

import es.velvitro.pichincha.R;

import velvitro.reader.utils.widgets.CircleUserPhoto;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CircleUserPhoto circleUserLogo;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LinearLayoutCompat moreOptionsList;

  /**
   * May be null, so any code using space must check it first; the other fields are guaranteed
   * non-null by bind.
   */
  @Nullable
  public final Space space;

  @NonNull
  public final AppCompatTextView userName;

  private FragmentMoreBinding(@NonNull ScrollView rootView,
      @NonNull CircleUserPhoto circleUserLogo, @NonNull AppCompatImageView imageView,
      @NonNull LinearLayoutCompat moreOptionsList, @Nullable Space space,
      @NonNull AppCompatTextView userName) {
    this.rootView = rootView;
    this.circleUserLogo = circleUserLogo;
    this.imageView = imageView;
    this.moreOptionsList = moreOptionsList;
    this.space = space;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since attaching is done by addView rather than
    // by the inflater.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.circle_user_logo;
      CircleUserPhoto circleUserLogo = ViewBindings.findChildViewById(rootView, id);
      if (circleUserLogo == null) {
        break missingId;
      }

      // The field imageView is found under the id imageView3.
      id = R.id.imageView3;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.more_options_list;
      LinearLayoutCompat moreOptionsList = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsList == null) {
        break missingId;
      }

      // The space view is optional in this layout
      Space space = ViewBindings.findChildViewById(rootView, R.id.space);

      // Checked after space, so a missing space never stops bind, but a missing user_name still
      // does.
      id = R.id.user_name;
      AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast requires the root to be a ScrollView; space is passed through whether or not it
      // was found.
      return new FragmentMoreBinding((ScrollView) rootView, circleUserLogo, imageView,
          moreOptionsList, space, userName);
    }
    // Only the required lookups set id, so this name is always one of the four required views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
