/*
 * Binds the login layout for LoginFragment. bind() finds the error text, the progress bar, the
 * login control and the password and username fields in an inflated view, and keeps them in final
 * fields. getRoot returns the LinearLayout given to bind; nothing here inflates the layout.
 */
package ru.vallaria.work.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.vallaria.work.R;

/**
 * Holds the views of the login layout.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView error;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final View login;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText username;

  /**
   * Private, so bind is the only way in and no field is ever null.
   */
  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView error,
      @NonNull ProgressBar loading, @NonNull View login, @NonNull EditText password,
      @NonNull EditText username) {
    this.rootView = rootView;
    this.error = error;
    this.loading = loading;
    this.login = login;
    this.password = password;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the views in field order; the first absent id is the one named in the exception.
   */
  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that was not
      // found.
      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.login;
      View login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once all five views are found; a layout with another
      // root type throws ClassCastException.
      return new FragmentLoginBinding((LinearLayout) rootView, error, loading, login, password,
          username);
    }
    // The numeric id is turned back into its resource name for the message, e.g.
    // ru.vallaria.work:id/password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
