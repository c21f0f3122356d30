/*
 * Finds five required children under a LinearLayout root and holds them for the skill detail
 * screen. bind looks up each id in turn and stores the id it is about to check. The first child
 * not found breaks out of the labelled block, and that id's resource name goes into the thrown
 * NullPointerException. The binding is built only when all five are found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velvitro.reader_kotlin.ui.custom.views.SkillProgressView;

import es.velvitro.pichincha.R;

/**
 * Bind-only binding for the detail of one career plan skill: its title, progress, levels and
 * records.
 */
public final class SkillDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView levels;

  @NonNull
  public final AppCompatTextView moreKnowledge;

  @NonNull
  public final RecyclerView records;

  @NonNull
  public final AppCompatTextView skillDetailTitle;

  @NonNull
  public final SkillProgressView skillProgress;

  private SkillDetailBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView levels,
      @NonNull AppCompatTextView moreKnowledge, @NonNull RecyclerView records,
      @NonNull AppCompatTextView skillDetailTitle, @NonNull SkillProgressView skillProgress) {
    this.rootView = rootView;
    this.levels = levels;
    this.moreKnowledge = moreKnowledge;
    this.records = records;
    this.skillDetailTitle = skillDetailTitle;
    this.skillProgress = skillProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkillDetailBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out skips the constructor and leaves id holding the failed lookup. For example, if
    // records is absent, id is R.id.records, and levels and moreKnowledge were already found.
    missingId: {
      id = R.id.levels;
      RecyclerView levels = ViewBindings.findChildViewById(rootView, id);
      if (levels == null) {
        break missingId;
      }

      id = R.id.moreKnowledge;
      AppCompatTextView moreKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (moreKnowledge == null) {
        break missingId;
      }

      id = R.id.records;
      RecyclerView records = ViewBindings.findChildViewById(rootView, id);
      if (records == null) {
        break missingId;
      }

      id = R.id.skillDetailTitle;
      AppCompatTextView skillDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (skillDetailTitle == null) {
        break missingId;
      }

      id = R.id.skillProgress;
      SkillProgressView skillProgress = ViewBindings.findChildViewById(rootView, id);
      if (skillProgress == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing view is reported before a
      // wrong root type.
      return new SkillDetailBinding((LinearLayout) rootView, levels, moreKnowledge, records,
          skillDetailTitle, skillProgress);
    }
    // getResourceName gives the id in package:type/name form, which makes the message name the
    // exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
