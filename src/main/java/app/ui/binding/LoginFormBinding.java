/*
 * Maps the login_form layout to typed fields. inflate creates the tree with no parent and hands
 * the root to bind, which looks up twenty-three views in a fixed order and throws at the first one
 * missing. This class sets no text, adapters or listeners. Showing errors, filling the spinners
 * and handling the button fall to the code that holds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import velvitro.reader_kotlin.utils.widgets.CheckBoxItemView;

import es.velvitro.pichincha.R;

/**
 * Holds the basic login form: library, login option, authentication and user type pickers, the id
 * and password fields with their errors, the terms check box and the login button.
 */
public final class LoginFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Labels and error views share the AppCompatTextView type with searchLibraryTextView and
   * searchLoginOptionsTextView, so the compiler cannot catch one being used for another; pick
   * fields by name.
   */
  @NonNull
  public final AppCompatTextView authenticationLabel;

  /**
   * All four spinner fields are AppCompatSpinner instances; setting an adapter or reading a
   * selection works on them through the Spinner API.
   */
  @NonNull
  public final AppCompatSpinner authenticationSpinner;

  @NonNull
  public final AppCompatTextView authenticationTypeError;

  @NonNull
  public final AppCompatTextView checkboxError;

  /**
   * The id field is a plain AppCompatEditText while the password field is a Material
   * TextInputEditText; both give their text through getText, but calls specific to the Material
   * classes apply to the password fields alone.
   */
  @NonNull
  public final AppCompatEditText idEditText;

  @NonNull
  public final AppCompatTextView idError;

  @NonNull
  public final AppCompatTextView idLabel;

  @NonNull
  public final AppCompatSpinner librarySpinner;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final AppCompatTextView loginOptionsError;

  @NonNull
  public final AppCompatSpinner loginOptionsSpinner;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final AppCompatTextView passwordError;

  @NonNull
  public final AppCompatTextView passwordLabel;

  /**
   * Found by its own id, independently of passwordEditText; this class does not check how the two
   * are nested.
   */
  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final AppCompatTextView searchLibraryLabel;

  @NonNull
  public final AppCompatTextView searchLibraryTextView;

  @NonNull
  public final AppCompatTextView searchLoginOptionsTextView;

  @NonNull
  public final AppCompatTextView subLibraryLabel;

  /**
   * The only field of type CheckBoxItemView; a view under this id of any other class fails the
   * cast in bind.
   */
  @NonNull
  public final CheckBoxItemView termsCheckBox;

  @NonNull
  public final AppCompatTextView userTypeLabel;

  @NonNull
  public final AppCompatSpinner userTypeSpinner;

  @NonNull
  public final AppCompatTextView userTypeTypeError;

  /**
   * Of the twenty-three view parameters, fourteen are AppCompatTextView and four are
   * AppCompatSpinner, so swapping two of them in the bind call compiles but wires a field to the
   * wrong view; keep both lists in the same order.
   */
  private LoginFormBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView authenticationLabel,
      @NonNull AppCompatSpinner authenticationSpinner,
      @NonNull AppCompatTextView authenticationTypeError, @NonNull AppCompatTextView checkboxError,
      @NonNull AppCompatEditText idEditText, @NonNull AppCompatTextView idError,
      @NonNull AppCompatTextView idLabel, @NonNull AppCompatSpinner librarySpinner,
      @NonNull AppCompatButton loginButton, @NonNull AppCompatTextView loginOptionsError,
      @NonNull AppCompatSpinner loginOptionsSpinner, @NonNull TextInputEditText passwordEditText,
      @NonNull AppCompatTextView passwordError, @NonNull AppCompatTextView passwordLabel,
      @NonNull TextInputLayout passwordLayout, @NonNull AppCompatTextView searchLibraryLabel,
      @NonNull AppCompatTextView searchLibraryTextView,
      @NonNull AppCompatTextView searchLoginOptionsTextView,
      @NonNull AppCompatTextView subLibraryLabel, @NonNull CheckBoxItemView termsCheckBox,
      @NonNull AppCompatTextView userTypeLabel, @NonNull AppCompatSpinner userTypeSpinner,
      @NonNull AppCompatTextView userTypeTypeError) {
    this.rootView = rootView;
    this.authenticationLabel = authenticationLabel;
    this.authenticationSpinner = authenticationSpinner;
    this.authenticationTypeError = authenticationTypeError;
    this.checkboxError = checkboxError;
    this.idEditText = idEditText;
    this.idError = idError;
    this.idLabel = idLabel;
    this.librarySpinner = librarySpinner;
    this.loginButton = loginButton;
    this.loginOptionsError = loginOptionsError;
    this.loginOptionsSpinner = loginOptionsSpinner;
    this.passwordEditText = passwordEditText;
    this.passwordError = passwordError;
    this.passwordLabel = passwordLabel;
    this.passwordLayout = passwordLayout;
    this.searchLibraryLabel = searchLibraryLabel;
    this.searchLibraryTextView = searchLibraryTextView;
    this.searchLoginOptionsTextView = searchLoginOptionsTextView;
    this.subLibraryLabel = subLibraryLabel;
    this.termsCheckBox = termsCheckBox;
    this.userTypeLabel = userTypeLabel;
    this.userTypeSpinner = userTypeSpinner;
    this.userTypeTypeError = userTypeTypeError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from the inflater, so whoever adds it must
    // supply them; bind then runs on the detached tree.
    return bind(inflater.inflate(R.layout.login_form, null, false));
  }

  @NonNull
  public static LoginFormBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup and read after the block, so any lookup added here must
    // set it first, or a failure would be reported under the previous id.
    int id;
    missingId: {
      id = R.id.authenticationLabel;
      // findChildViewById searches only below rootView, not rootView itself, and returns null when
      // no view has the id; its result is cast to the declared type here, so a view of another
      // class throws ClassCastException.
      AppCompatTextView authenticationLabel = ViewBindings.findChildViewById(rootView, id);
      if (authenticationLabel == null) {
        break missingId;
      }

      id = R.id.authenticationSpinner;
      AppCompatSpinner authenticationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (authenticationSpinner == null) {
        break missingId;
      }

      id = R.id.authenticationTypeError;
      AppCompatTextView authenticationTypeError = ViewBindings.findChildViewById(rootView, id);
      if (authenticationTypeError == null) {
        break missingId;
      }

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

      id = R.id.librarySpinner;
      AppCompatSpinner librarySpinner = ViewBindings.findChildViewById(rootView, id);
      if (librarySpinner == null) {
        break missingId;
      }

      id = R.id.loginButton;
      AppCompatButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginOptionsError;
      AppCompatTextView loginOptionsError = ViewBindings.findChildViewById(rootView, id);
      if (loginOptionsError == null) {
        break missingId;
      }

      id = R.id.loginOptionsSpinner;
      AppCompatSpinner loginOptionsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loginOptionsSpinner == null) {
        break missingId;
      }

      // Must be a TextInputEditText in the layout; an ordinary EditText under this id would pass
      // the search but fail the cast.
      id = R.id.passwordEditText;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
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

      // Lookups follow alphabetical field order, not screen order, and that order decides which
      // missing view is reported first.
      id = R.id.passwordLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.searchLibraryLabel;
      AppCompatTextView searchLibraryLabel = ViewBindings.findChildViewById(rootView, id);
      if (searchLibraryLabel == null) {
        break missingId;
      }

      id = R.id.searchLibraryTextView;
      AppCompatTextView searchLibraryTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchLibraryTextView == null) {
        break missingId;
      }

      id = R.id.searchLoginOptionsTextView;
      AppCompatTextView searchLoginOptionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchLoginOptionsTextView == null) {
        break missingId;
      }

      id = R.id.subLibraryLabel;
      AppCompatTextView subLibraryLabel = ViewBindings.findChildViewById(rootView, id);
      if (subLibraryLabel == null) {
        break missingId;
      }

      id = R.id.termsCheckBox;
      CheckBoxItemView termsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckBox == null) {
        break missingId;
      }

      id = R.id.userTypeLabel;
      AppCompatTextView userTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (userTypeLabel == null) {
        break missingId;
      }

      id = R.id.userTypeSpinner;
      AppCompatSpinner userTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (userTypeSpinner == null) {
        break missingId;
      }

      id = R.id.userTypeTypeError;
      AppCompatTextView userTypeTypeError = ViewBindings.findChildViewById(rootView, id);
      if (userTypeTypeError == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned a view; the cast requires the
      // login_form root to be a LinearLayout, and the argument order must match the constructor's.
      return new LoginFormBinding((LinearLayout) rootView, authenticationLabel,
          authenticationSpinner, authenticationTypeError, checkboxError, idEditText, idError,
          idLabel, librarySpinner, loginButton, loginOptionsError, loginOptionsSpinner,
          passwordEditText, passwordError, passwordLabel, passwordLayout, searchLibraryLabel,
          searchLibraryTextView, searchLoginOptionsTextView, subLibraryLabel, termsCheckBox,
          userTypeLabel, userTypeSpinner, userTypeTypeError);
    }
    // Only the first absent view in lookup order is named: if idError and passwordError are both
    // missing, the block stops at idError and the message ends with its resource name, of the form
    // package:id/idError.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
