/*
 * Binds the record calendar screen, whose root is a ConstraintLayout. It holds fourteen child
 * views, including a toolbar, two image buttons, two buttons and a RecyclerView named statistics.
 * inflate builds fragment_record_calendar without attaching it, adds it to the parent only on
 * request and then calls bind. bind looks up each child by id in a fixed order and reports the
 * first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

public final class RecordCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View buttonSeparator;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView closeButtonAccessibility;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final View gradient;

  /**
   * Filled from R.id.guideline5, so the field name and the layout id differ; renaming either needs
   * the lookup in bind updated to match.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Filled from R.id.linearLayout2; as with guideline, the field name is not the layout id.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout mainButtons;

  @NonNull
  public final Button previewButton;

  @NonNull
  public final RecyclerView statistics;

  @NonNull
  public final Button takeHoldButton;

  /**
   * Typed as plain TextView, so any TextView subclass found under R.id.title is accepted by the
   * assignment in bind.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final FrameLayout topContainer;

  private RecordCalendarBinding(@NonNull ConstraintLayout rootView, @NonNull View buttonSeparator,
      @NonNull ImageView closeButton, @NonNull ImageView closeButtonAccessibility,
      @NonNull AppCompatTextView date, @NonNull View gradient, @NonNull Guideline guideline,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout mainButtons,
      @NonNull Button previewButton, @NonNull RecyclerView statistics,
      @NonNull Button takeHoldButton, @NonNull TextView title, @NonNull ConstraintLayout toolbar,
      @NonNull FrameLayout topContainer) {
    this.rootView = rootView;
    this.buttonSeparator = buttonSeparator;
    this.closeButton = closeButton;
    this.closeButtonAccessibility = closeButtonAccessibility;
    this.date = date;
    this.gradient = gradient;
    this.guideline = guideline;
    this.linearLayout = linearLayout;
    this.mainButtons = mainButtons;
    this.previewButton = previewButton;
    this.statistics = statistics;
    this.takeHoldButton = takeHoldButton;
    this.title = title;
    this.toolbar = toolbar;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater produce layout params for it, while false keeps the
    // inflater from attaching the view itself.
    View root = inflater.inflate(R.layout.fragment_record_calendar, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so a root that is added to the parent but then fails
      // binding stays in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs fourteen lookups in declaration order and stops at the first null. For example, a layout
   * lacking both date and toolbar is reported as missing date, because date comes earlier and
   * toolbar is never reached.
   */
  @NonNull
  public static RecordCalendarBinding bind(@NonNull View rootView) {
    // On leaving the block early, id names the first view that was not found.
    int id;
    missingId: {
      id = R.id.buttonSeparator;
      // buttonSeparator and gradient are typed as View, so any view class under those ids is
      // accepted without a ClassCastException.
      View buttonSeparator = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeparator == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.close_button_accessibility;
      ImageView closeButtonAccessibility = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonAccessibility == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.gradient;
      View gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.main_buttons;
      LinearLayout mainButtons = ViewBindings.findChildViewById(rootView, id);
      if (mainButtons == null) {
        break missingId;
      }

      id = R.id.previewButton;
      Button previewButton = ViewBindings.findChildViewById(rootView, id);
      if (previewButton == null) {
        break missingId;
      }

      id = R.id.statistics;
      RecyclerView statistics = ViewBindings.findChildViewById(rootView, id);
      if (statistics == null) {
        break missingId;
      }

      id = R.id.takeHoldButton;
      Button takeHoldButton = ViewBindings.findChildViewById(rootView, id);
      if (takeHoldButton == null) {
        break missingId;
      }

      id = R.id.title;
      // The search is limited to descendants of this root, so another layout using R.id.title does
      // not interfere.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_container;
      FrameLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // The root cast comes last, after all fourteen children were found; a root of another class
      // fails here with ClassCastException.
      return new RecordCalendarBinding((ConstraintLayout) rootView, buttonSeparator, closeButton,
          closeButtonAccessibility, date, gradient, guideline, linearLayout, mainButtons,
          previewButton, statistics, takeHoldButton, title, toolbar, topContainer);
    }
    // Resolves the numeric id to its full resource name so the message identifies which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
