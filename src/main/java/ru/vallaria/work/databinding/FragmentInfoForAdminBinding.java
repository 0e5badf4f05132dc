/*
 * Gives typed access to the views of the fragment_info_for_admin layout. inflate creates the view
 * tree and calls bind. bind finds the seven required children by id in a fixed order and passes
 * them with the root to the private constructor. If a child is missing, it throws
 * NullPointerException naming the first one not found.
 */
package ru.vallaria.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.vallaria.work.R;

public final class FragmentInfoForAdminBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed out by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button blockPass;

  @NonNull
  public final TextView employeeName;

  @NonNull
  public final ImageView employeePhoto;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextView lastEntry;

  @NonNull
  public final TextView position;

  @NonNull
  public final Button unlockPass;

  private FragmentInfoForAdminBinding(@NonNull LinearLayout rootView, @NonNull Button blockPass,
      @NonNull TextView employeeName, @NonNull ImageView employeePhoto, @NonNull TextView error,
      @NonNull TextView lastEntry, @NonNull TextView position, @NonNull Button unlockPass) {
    this.rootView = rootView;
    this.blockPass = blockPass;
    this.employeeName = employeeName;
    this.employeePhoto = employeePhoto;
    this.error = error;
    this.lastEntry = lastEntry;
    this.position = position;
    this.unlockPass = unlockPass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoForAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root layout parameters from the XML are dropped and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoForAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent supply layout parameters while the explicit addView below
    // does the attaching. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_info_for_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoForAdminBinding bind(@NonNull View rootView) {
    // On a missing view, id keeps its resource id for the error message.
    int id;
    // Leaving this block by break skips the return and reaches the throw, with id set to the
    // lookup that failed.
    missingId: {
      id = R.id.block_pass;
      // Lookups search only below rootView, so a root that carries one of these ids does not count
      // as a match.
      Button blockPass = ViewBindings.findChildViewById(rootView, id);
      if (blockPass == null) {
        break missingId;
      }

      id = R.id.employee_name;
      TextView employeeName = ViewBindings.findChildViewById(rootView, id);
      if (employeeName == null) {
        break missingId;
      }

      id = R.id.employee_photo;
      ImageView employeePhoto = ViewBindings.findChildViewById(rootView, id);
      if (employeePhoto == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.lastEntry;
      TextView lastEntry = ViewBindings.findChildViewById(rootView, id);
      if (lastEntry == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      // unlock_pass is checked last, so it is reported only when every other view is present.
      id = R.id.unlock_pass;
      Button unlockPass = ViewBindings.findChildViewById(rootView, id);
      if (unlockPass == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root type fails this cast with
      // ClassCastException.
      return new FragmentInfoForAdminBinding((LinearLayout) rootView, blockPass, employeeName,
          employeePhoto, error, lastEntry, position, unlockPass);
    }
    // The message holds the full resource name, such as "ru.vallaria.work:id/unlock_pass".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
