/*
 * Binds a text-to-speech overlay: a background view, a card, a text view and an included set of
 * audio player controls. inflate creates the tree from its layout, and bind checks the four
 * children in order. bind passes the controls' root to AudioPlayerBinding.bind and throws naming
 * the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

/**
 * A view binding for layout/fragment_tts_overlay.xml.
 */
public final class TtsOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Plain View, so bind places no constraint on its class.
   */
  @NonNull
  public final View background;

  @NonNull
  public final CardView ttsCard;

  /**
   * A nested binding, not a view. Its own children are resolved by AudioPlayerBinding.bind.
   */
  @NonNull
  public final AudioPlayerBinding ttsControls;

  @NonNull
  public final TextView ttsText;

  private TtsOverlayBinding(@NonNull ConstraintLayout root, @NonNull View background,
      @NonNull CardView ttsCard, @NonNull AudioPlayerBinding ttsControls,
      @NonNull TextView ttsText) {
    this.root = root;
    this.background = background;
    this.ttsCard = ttsCard;
    this.ttsControls = ttsControls;
    this.ttsText = ttsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TtsOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_tts_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtsOverlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.tts_card;
      CardView ttsCard = ViewBindings.findChildViewById(rootView, id);
      if (ttsCard == null) {
        break missingId;
      }

      id = R.id.tts_controls;
      View ttsControls = ViewBindings.findChildViewById(rootView, id);
      if (ttsControls == null) {
        break missingId;
      }
      // Runs only after tts_controls itself was found, so the outer bind reports that ID first if
      // the included layout is absent.
      AudioPlayerBinding binding_ttsControls = AudioPlayerBinding.bind(ttsControls);

      id = R.id.tts_text;
      TextView ttsText = ViewBindings.findChildViewById(rootView, id);
      if (ttsText == null) {
        break missingId;
      }

      // The cast requires the overlay's root to be a ConstraintLayout.
      return new TtsOverlayBinding((ConstraintLayout) rootView, background, ttsCard,
          binding_ttsControls, ttsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
