/*
 * Binds the career plan lesson list screen: a toolbar included as a nested layout, two text views
 * and a RecyclerView. inflate builds the tree and passes it to bind, which resolves each child in
 * order and throws on the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

/**
 * A view binding for layout/fragment_career_plan_lesson_list.xml.
 */
public final class CareerPlanLessonListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * A nested binding rather than a view, built by AppBarBinding.bind from the root of the included
   * layout.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView lessons;

  /**
   * The field name differs from its layout ID, which is lessonsRV.
   */
  @NonNull
  public final RecyclerView lessonsList;

  private CareerPlanLessonListBinding(@NonNull LinearLayout root, @NonNull AppBarBinding appBar,
      @NonNull TextView info, @NonNull TextView lessons, @NonNull RecyclerView lessonsList) {
    this.root = root;
    this.appBar = appBar;
    this.info = info;
    this.lessons = lessons;
    this.lessonsList = lessonsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CareerPlanLessonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so attaching stays under this method's control below. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_career_plan_lesson_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CareerPlanLessonListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // Only the root of the included layout is checked here. Any lookups inside it are left to
      // AppBarBinding.bind.
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      AppBarBinding appBar = AppBarBinding.bind(appBarLayout);

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.lessons;
      TextView lessons = ViewBindings.findChildViewById(rootView, id);
      if (lessons == null) {
        break missingId;
      }

      id = R.id.lessonsRV;
      RecyclerView lessonsList = ViewBindings.findChildViewById(rootView, id);
      if (lessonsList == null) {
        break missingId;
      }

      // The cast requires the root of the tree to be a LinearLayout, or it throws
      // ClassCastException.
      return new CareerPlanLessonListBinding((LinearLayout) rootView, appBar, info, lessons,
          lessonsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
