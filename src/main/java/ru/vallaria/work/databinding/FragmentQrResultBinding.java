/*
 * Binds the result layout. bind() finds the close control and the result text under a LinearLayout
 * root. A missing view throws a NullPointerException naming its id.
 */
package ru.vallaria.work.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.vallaria.work.R;

/**
 * Holds the views of the door-opening result layout.
 */
public final class FragmentQrResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View close;

  @NonNull
  public final TextView result;

  /**
   * Private; only bind calls it, after both views are found.
   */
  private FragmentQrResultBinding(@NonNull LinearLayout rootView, @NonNull View close,
      @NonNull TextView result) {
    this.rootView = rootView;
    this.close = close;
    this.result = result;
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
  public static FragmentQrResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if the layout's root is another
      // type.
      return new FragmentQrResultBinding((LinearLayout) rootView, close, result);
    }
    // Reached only through a break, so id is the one whose view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
