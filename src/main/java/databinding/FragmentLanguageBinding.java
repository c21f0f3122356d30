/*
 * Binds the fragment_language layout: inflate creates it under an optional parent, and bind looks
 * up its views by id. Only languageList is required; appBar and backButton are taken if present,
 * so the binding also fits a layout that leaves them out.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.AppBarBinding;

import es.velvitro.pichincha.R;

/**
 * The language setting: a toolbar over the list of languages. appBar and backButton are looked up
 * without a check, so callers must test them for null.
 */
public final class FragmentLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Null when the layout has no appBar view; otherwise a nested AppBarBinding built from that
   * view.
   */
  public final AppBarBinding appBar;

  /**
   * Null when no view with the backButton id is found under the root.
   */
  public final AppCompatImageView backButton;

  @NonNull
  public final RecyclerView languageList;

  private FragmentLanguageBinding(@NonNull LinearLayout rootView, AppBarBinding appBar,
      AppCompatImageView backButton, @NonNull RecyclerView languageList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backButton = backButton;
    this.languageList = languageList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageBinding bind(@NonNull View rootView) {
    int id;
    // Only the languageList lookup sets id, so the exception below can name nothing but
    // languageList.
    missingId: {
      View appBarView = ViewBindings.findChildViewById(rootView, R.id.appBar);
      // The nested bind runs only for a found view, so a missing app bar leaves appBar null
      // instead of throwing.
      AppBarBinding appBar = appBarView != null ? AppBarBinding.bind(appBarView) : null;

      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, R.id.backButton);

      id = R.id.languageList;
      RecyclerView languageList = ViewBindings.findChildViewById(rootView, id);
      if (languageList == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentLanguageBinding((LinearLayout) rootView, appBar, backButton, languageList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
