/*
 * Holds the three text options of the history_popup_layout, whose root is a LinearLayoutCompat.
 * The one-argument inflate forwards with no parent and no attaching, and the three-argument
 * inflate may attach to a parent. Both end in bind, which requires every option view and throws a
 * NullPointerException naming the first missing resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import es.velvitro.pichincha.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HistoryPopupLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvOptionTitleDownload;

  @NonNull
  public final AppCompatTextView tvOptionTitleShare;

  @NonNull
  public final AppCompatTextView tvOptionTitleStatistics;

  private HistoryPopupLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvOptionTitleDownload,
      @NonNull AppCompatTextView tvOptionTitleShare,
      @NonNull AppCompatTextView tvOptionTitleStatistics) {
    this.rootView = rootView;
    this.tvOptionTitleDownload = tvOptionTitleDownload;
    this.tvOptionTitleShare = tvOptionTitleShare;
    this.tvOptionTitleStatistics = tvOptionTitleStatistics;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root has no layout params derived from a parent and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the root is added with addView after
    // inflating.
    View root = inflater.inflate(R.layout.history_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryPopupLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run Download, Share, Statistics in this order. If Download and Share are both
      // absent, the message names only tvOptionTitleDownload.
      id = R.id.tvOptionTitleDownload;
      AppCompatTextView tvOptionTitleDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionTitleDownload == null) {
        break missingId;
      }

      id = R.id.tvOptionTitleShare;
      AppCompatTextView tvOptionTitleShare = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionTitleShare == null) {
        break missingId;
      }

      id = R.id.tvOptionTitleStatistics;
      AppCompatTextView tvOptionTitleStatistics = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionTitleStatistics == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayoutCompat.
      return new HistoryPopupLayoutBinding((LinearLayoutCompat) rootView, tvOptionTitleDownload,
          tvOptionTitleShare, tvOptionTitleStatistics);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
