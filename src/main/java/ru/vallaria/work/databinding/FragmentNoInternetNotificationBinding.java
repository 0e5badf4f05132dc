package ru.vallaria.work.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.vallaria.work.R;

/**
 * Holds the close button of the offline bottom sheet.
 */
public final class FragmentNoInternetNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View close;

  private FragmentNoInternetNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull View close) {
    this.rootView = rootView;
    this.close = close;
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
  public static FragmentNoInternetNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      return new FragmentNoInternetNotificationBinding((LinearLayout) rootView, close);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
