/*
 * Holds the views of a user data screen under a ConstraintLayout root: an app bar, a scrolling
 * area with a field list, a tutors title and a tutor email frame, a bottom container and a
 * progress bar. inflate creates the layout detached and passes it to bind. bind looks up each
 * child in order, wraps the app bar in its own binding, and returns the holder or throws naming
 * the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

import velvitro.reader.userData.view.widgets.TutorsEmailFrame;

public final class UserDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the app bar, built from the view found under R.id.appBarLayout; its own
   * views are reached through this object.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * Bound from R.id.rvField; the field name differs from the id.
   */
  @NonNull
  public final RecyclerView fieldList;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final AppCompatTextView titleTutors;

  @NonNull
  public final TutorsEmailFrame tutorListField;

  private UserDataBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding appBar,
      @NonNull ConstraintLayout bottomContainer, @NonNull ProgressBar loadingView,
      @NonNull RecyclerView fieldList, @NonNull NestedScrollView scroll,
      @NonNull AppCompatTextView titleTutors, @NonNull TutorsEmailFrame tutorListField) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomContainer = bottomContainer;
    this.loadingView = loadingView;
    this.fieldList = fieldList;
    this.scroll = scroll;
    this.titleTutors = titleTutors;
    this.tutorListField = tutorListField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDataBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // Found as a plain View and null-checked before AppBarBinding.bind, so the nested bind never
      // receives null.
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The app bar is bound before the remaining lookups, so an exception from it surfaces even
      // if a later view is also absent.
      AppBarBinding binding_appBarLayout = AppBarBinding.bind(appBarLayout);

      id = R.id.bottom_container;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rvField;
      RecyclerView fieldList = ViewBindings.findChildViewById(rootView, id);
      if (fieldList == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.titleTutors;
      AppCompatTextView titleTutors = ViewBindings.findChildViewById(rootView, id);
      if (titleTutors == null) {
        break missingId;
      }

      id = R.id.tutorListField;
      TutorsEmailFrame tutorListField = ViewBindings.findChildViewById(rootView, id);
      if (tutorListField == null) {
        break missingId;
      }

      // All seven children are set; the root cast to ConstraintLayout comes last and fails with
      // ClassCastException for another root type.
      return new UserDataBinding((ConstraintLayout) rootView, binding_appBarLayout,
          bottomContainer, loadingView, fieldList, scroll, titleTutors, tutorListField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view is reported as NullPointerException, so callers catching it cannot tell this
    // from other null failures by type alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
