/*
 * Gives a career plan screen typed access to its app bar, tab strip, pager, guideline and two
 * linear containers. inflate builds the layout and delegates to bind. bind checks each required
 * child in turn, wraps the app bar child in its own AppBarBinding, and throws with the resource
 * name of the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.pichincha.R;

public final class CareerPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final LinearLayoutCompat coordinatorLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayoutCompat skeletonGradient;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private CareerPlanBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding appBar,
      @NonNull LinearLayoutCompat coordinatorLayout, @NonNull Guideline guideline,
      @NonNull LinearLayoutCompat skeletonGradient, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordinatorLayout = coordinatorLayout;
    this.guideline = guideline;
    this.skeletonGradient = skeletonGradient;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CareerPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CareerPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards lets the parent supply
    // layout params while bind still receives the inflated root itself. If attachToParent is true
    // and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_career_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CareerPlanBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The nested bind runs its own checks on the found view. It casts the view to AppBarLayout
      // and throws if no toolbar is under it. Neither failure is caught here, so such an error
      // leaves this method before the remaining ids are checked.
      AppBarBinding appBar = AppBarBinding.bind(appBarLayout);

      id = R.id.coordinatorLayout;
      LinearLayoutCompat coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.skeleton_gradient;
      LinearLayoutCompat skeletonGradient = ViewBindings.findChildViewById(rootView, id);
      if (skeletonGradient == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast happens only after all children are found; a root of another type fails here
      // with ClassCastException.
      return new CareerPlanBinding((ConstraintLayout) rootView, appBar, coordinatorLayout, guideline,
          skeletonGradient, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
