/*
 * Wraps the book club screen. It holds the app bar as a nested binding, plus the carousel
 * container, four action buttons and the loading view. inflate creates the tree and hands it to
 * bind, which looks up seven IDs in order. The app bar view is wrapped by AppBarBinding.bind as
 * soon as it is found, before the rest are checked. Any absent view stops the lookups and produces
 * a NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

/**
 * Binds fragment_book_club: the book club buttons and the rows of clubs.
 */
public final class FragmentBookClubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view, so the app bar's children are reached through its own
   * fields.
   */
  @NonNull
  public final AppBarBinding appBarLayout;

  /**
   * Only the container is bound. This binding creates no rows inside it.
   */
  @NonNull
  public final LinearLayout carousels;

  @NonNull
  public final AppCompatButton certificates;

  @NonNull
  public final AppCompatButton createExperience;

  @NonNull
  public final AppCompatButton grades;

  @NonNull
  public final NotTouchableLoadingView loadingView;

  @NonNull
  public final AppCompatButton openBookClub;

  private FragmentBookClubBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBarLayout, @NonNull LinearLayout carousels, @NonNull AppCompatButton certificates, @NonNull AppCompatButton createExperience, @NonNull AppCompatButton grades, @NonNull NotTouchableLoadingView loadingView, @NonNull AppCompatButton openBookClub) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.carousels = carousels;
    this.certificates = certificates;
    this.createExperience = createExperience;
    this.grades = grades;
    this.loadingView = loadingView;
    this.openBookClub = openBookClub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the screen's root rather than parent; parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_book_club, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookClubBinding bind(@NonNull View rootView) {
    // id is updated before each lookup. For example, if create_experience is missing, id stays
    // R.id.create_experience, and grades, loading_view and open_book_club are never looked for.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // Found as a plain View because its children are bound separately by AppBarBinding on the
      // next step.
      View appBarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayoutView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested binding is already built even when a
      // later view turns out to be missing and the whole bind throws.
      AppBarBinding appBarLayout = AppBarBinding.bind(appBarLayoutView);

      id = R.id.carousels;
      LinearLayout carousels = ViewBindings.findChildViewById(rootView, id);
      if (carousels == null) {
        break missingId;
      }

      id = R.id.certificates;
      AppCompatButton certificates = ViewBindings.findChildViewById(rootView, id);
      if (certificates == null) {
        break missingId;
      }

      // Each field is the camelCase form of its snake_case ID, so R.id.create_experience feeds
      // createExperience.
      id = R.id.create_experience;
      AppCompatButton createExperience = ViewBindings.findChildViewById(rootView, id);
      if (createExperience == null) {
        break missingId;
      }

      id = R.id.grades;
      AppCompatButton grades = ViewBindings.findChildViewById(rootView, id);
      if (grades == null) {
        break missingId;
      }

      id = R.id.loading_view;
      NotTouchableLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.open_book_club;
      AppCompatButton openBookClub = ViewBindings.findChildViewById(rootView, id);
      if (openBookClub == null) {
        break missingId;
      }

      // Reached only with all seven found. The cast requires a LinearLayout root.
      return new FragmentBookClubBinding((LinearLayout) rootView, appBarLayout, carousels, certificates, createExperience, grades, loadingView, openBookClub);
    }
    // Converts the failed ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
