/*
 * Gives typed access to the views of the fragment_missing_data form, whose root is a ScrollView.
 * These are edit texts with labels and error texts for an id, a password and a repeated password,
 * plus a terms checkbox with its error text, layout containers, a title, a subtitle and a send
 * button. inflate builds the layout and calls bind. bind finds each view by id in a fixed order
 * and wraps the view found under ivChangePassword in a ChangePasswordBinding. It returns only when
 * every view was found; otherwise it throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.pichincha.R;

import velvitro.reader_kotlin.utils.widgets.CheckBoxItemView;

public final class MissingDataBinding implements ViewBinding {
  /**
   * The ScrollView passed to bind. getRoot returns it so the caller can attach or show the whole
   * form.
   */
  @NonNull
  private final ScrollView root;

  @NonNull
  public final AppCompatTextView checkboxError;

  @NonNull
  public final AppCompatEditText idEditText;

  @NonNull
  public final AppCompatTextView idError;

  @NonNull
  public final AppCompatTextView idLabel;

  /**
   * This field is a nested binding, not a raw view. ChangePasswordBinding.bind builds it from the
   * view with id ivChangePassword.
   */
  @NonNull
  public final ChangePasswordBinding changePasswordBinding;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout missingEmailLayout;

  @NonNull
  public final LinearLayout missingPasswordLayout;

  @NonNull
  public final AppCompatEditText passwordEditText;

  @NonNull
  public final AppCompatTextView passwordError;

  @NonNull
  public final AppCompatTextView passwordLabel;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final AppCompatEditText repeatPasswordEditText;

  @NonNull
  public final AppCompatTextView repeatPasswordError;

  @NonNull
  public final AppCompatTextView repeatPasswordLabel;

  @NonNull
  public final TextInputLayout repeatPasswordLayout;

  @NonNull
  public final AppCompatButton sendButton;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final CheckBoxItemView termsCheckBox;

  @NonNull
  public final LinearLayout termsLayout;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private and called only from bind, after every lookup has succeeded. Every field is final, so
   * each reference stays non-null for the binding's lifetime.
   */
  private MissingDataBinding(@NonNull ScrollView root,
      @NonNull AppCompatTextView checkboxError, @NonNull AppCompatEditText idEditText,
      @NonNull AppCompatTextView idError, @NonNull AppCompatTextView idLabel,
      @NonNull ChangePasswordBinding changePasswordBinding,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout missingEmailLayout,
      @NonNull LinearLayout missingPasswordLayout,
      @NonNull AppCompatEditText passwordEditText, @NonNull AppCompatTextView passwordError,
      @NonNull AppCompatTextView passwordLabel, @NonNull TextInputLayout passwordLayout,
      @NonNull AppCompatEditText repeatPasswordEditText,
      @NonNull AppCompatTextView repeatPasswordError,
      @NonNull AppCompatTextView repeatPasswordLabel,
      @NonNull TextInputLayout repeatPasswordLayout, @NonNull AppCompatButton sendButton,
      @NonNull AppCompatTextView subtitle, @NonNull CheckBoxItemView termsCheckBox,
      @NonNull LinearLayout termsLayout, @NonNull AppCompatTextView title) {
    this.root = root;
    this.checkboxError = checkboxError;
    this.idEditText = idEditText;
    this.idError = idError;
    this.idLabel = idLabel;
    this.changePasswordBinding = changePasswordBinding;
    this.linearLayout = linearLayout;
    this.missingEmailLayout = missingEmailLayout;
    this.missingPasswordLayout = missingPasswordLayout;
    this.passwordEditText = passwordEditText;
    this.passwordError = passwordError;
    this.passwordLabel = passwordLabel;
    this.passwordLayout = passwordLayout;
    this.repeatPasswordEditText = repeatPasswordEditText;
    this.repeatPasswordError = repeatPasswordError;
    this.repeatPasswordLabel = repeatPasswordLabel;
    this.repeatPasswordLayout = repeatPasswordLayout;
    this.sendButton = sendButton;
    this.subtitle = subtitle;
    this.termsCheckBox = termsCheckBox;
    this.termsLayout = termsLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static MissingDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the inflated root parent-based layout params.
    // The inflater then returns that root instead of parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.fragment_missing_data, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissingDataBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block with id still set to the failed view's id. The only
    // other exit is the return at the end, so the throw after the block runs only for a missing
    // view.
    missingId: {
      id = R.id.checkboxError;
      AppCompatTextView checkboxError = ViewBindings.findChildViewById(rootView, id);
      if (checkboxError == null) {
        break missingId;
      }

      id = R.id.idEditText;
      AppCompatEditText idEditText = ViewBindings.findChildViewById(rootView, id);
      if (idEditText == null) {
        break missingId;
      }

      id = R.id.idError;
      AppCompatTextView idError = ViewBindings.findChildViewById(rootView, id);
      if (idError == null) {
        break missingId;
      }

      id = R.id.idLabel;
      AppCompatTextView idLabel = ViewBindings.findChildViewById(rootView, id);
      if (idLabel == null) {
        break missingId;
      }

      // This view is not stored as a field. It is passed to ChangePasswordBinding.bind right after
      // the null check, so that call never receives null, and a missing include is reported as
      // ivChangePassword.
      id = R.id.ivChangePassword;
      View ivChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (ivChangePassword == null) {
        break missingId;
      }
      // Runs only once ivChangePassword has been found. Any exception thrown inside
      // ChangePasswordBinding.bind is not caught here and leaves this bind unchanged.
      ChangePasswordBinding changePasswordBinding = ChangePasswordBinding.bind(ivChangePassword);

      // Lookups continue in a fixed order, and a view is reported only if every view checked
      // before it exists. For example, if both idLabel and sendButton are absent, the exception
      // names idLabel.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.missingEmailLayout;
      LinearLayout missingEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (missingEmailLayout == null) {
        break missingId;
      }

      id = R.id.missingPasswordLayout;
      LinearLayout missingPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (missingPasswordLayout == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      AppCompatEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.passwordError;
      AppCompatTextView passwordError = ViewBindings.findChildViewById(rootView, id);
      if (passwordError == null) {
        break missingId;
      }

      id = R.id.passwordLabel;
      AppCompatTextView passwordLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordLabel == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.repeatPasswordEditText;
      AppCompatEditText repeatPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (repeatPasswordEditText == null) {
        break missingId;
      }

      id = R.id.repeatPasswordError;
      AppCompatTextView repeatPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (repeatPasswordError == null) {
        break missingId;
      }

      id = R.id.repeatPasswordLabel;
      AppCompatTextView repeatPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (repeatPasswordLabel == null) {
        break missingId;
      }

      id = R.id.repeatPasswordLayout;
      TextInputLayout repeatPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (repeatPasswordLayout == null) {
        break missingId;
      }

      id = R.id.sendButton;
      AppCompatButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // findChildViewById is generic. The found view is cast to CheckBoxItemView at this
      // assignment, so a view of another class under termsCheckBox fails here with
      // ClassCastException instead of giving null.
      id = R.id.termsCheckBox;
      CheckBoxItemView termsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckBox == null) {
        break missingId;
      }

      id = R.id.termsLayout;
      LinearLayout termsLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsLayout == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. Neighbouring parameters share
      // the types AppCompatTextView, AppCompatEditText and LinearLayout, so a swapped pair would
      // still compile.
      return new MissingDataBinding((ScrollView) rootView, checkboxError, idEditText, idError,
          idLabel, changePasswordBinding, linearLayout, missingEmailLayout, missingPasswordLayout,
          passwordEditText, passwordError, passwordLabel, passwordLayout, repeatPasswordEditText,
          repeatPasswordError, repeatPasswordLabel, repeatPasswordLayout, sendButton, subtitle,
          termsCheckBox, termsLayout, title);
    }
    // id holds the last value assigned before the break. For a missing nested layout, that is
    // ivChangePassword.
    String missingId = rootView.getResources().getResourceName(id);
    // The message appends the full resource name of the missing id. For example, it names idError
    // when that view alone is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
