/*
 * Binds the employee search layout. bind() takes an already inflated view, finds the error text,
 * the find control and the username field under its LinearLayout root, and returns them in final
 * fields. A missing view ends the lookup at once and throws with the resource name of its id.
 */
package ru.vallaria.work.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.vallaria.work.R;

/**
 * Holds the views of the employee search layout.
 */
public final class FragmentFindEmployeeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView error;

  @NonNull
  public final View find;

  @NonNull
  public final EditText username;

  /**
   * Private, so bind is the only way in and every field holds a view that was found.
   */
  private FragmentFindEmployeeBinding(@NonNull LinearLayout rootView, @NonNull TextView error,
      @NonNull View find, @NonNull EditText username) {
    this.rootView = rootView;
    this.error = error;
    this.find = find;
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
  public static FragmentFindEmployeeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.find;
      View find = ViewBindings.findChildViewById(rootView, id);
      if (find == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three views are found; a layout with
      // another root type throws ClassCastException here.
      return new FragmentFindEmployeeBinding((LinearLayout) rootView, error, find, username);
    }
    // getResourceName turns the numeric id back into package:type/entry form, such as
    // ru.vallaria.work:id/find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
