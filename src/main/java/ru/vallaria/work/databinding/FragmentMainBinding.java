/*
 * Holds typed references to the views of the fragment_main layout, built the same way as the admin
 * binding: inflate creates the tree and passes its root to bind, which finds each required child
 * by id in a fixed order. A complete lookup yields an immutable binding whose public fields
 * callers use directly; the first absent id aborts with a NullPointerException naming it.
 */
package ru.vallaria.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.vallaria.work.R;

/**
 * Covers 21 child views plus the root; all fields are final and set once by the private
 * constructor.
 */
public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like the other View-typed fields, this one needs only a matching id; its concrete class is not
   * checked.
   */
  @NonNull
  public final View admin;

  @NonNull
  public final RecyclerView entranceData;

  @NonNull
  public final TextView error;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View iconProfile;

  @NonNull
  public final TextView lastEntry;

  @NonNull
  public final View lastEntryField;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final View logout;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final View photoField;

  @NonNull
  public final TextView position;

  @NonNull
  public final View positionField;

  /**
   * refresh, scan and logout are plain Views, so bind accepts any widget class for them.
   */
  @NonNull
  public final View refresh;

  @NonNull
  public final View scan;

  @NonNull
  public final View scanIcon;

  @NonNull
  public final TextView textScan;

  @NonNull
  public final TextView textView8;

  /**
   * Here username is a TextView, while the same id in fragment_admin is bound as a
   * TextInputEditText, so the two bindings expose different types under the same field name.
   */
  @NonNull
  public final TextView username;

  @NonNull
  public final View usernameField;

  /**
   * Reached only through bind, so every argument has been checked non-null before assignment.
   */
  private FragmentMainBinding(@NonNull ConstraintLayout rootView, @NonNull View admin,
      @NonNull RecyclerView entranceData, @NonNull TextView error, @NonNull Guideline guideline,
      @NonNull View iconProfile, @NonNull TextView lastEntry, @NonNull View lastEntryField,
      @NonNull View line, @NonNull View line1, @NonNull View logout, @NonNull ImageView photo,
      @NonNull View photoField, @NonNull TextView position, @NonNull View positionField,
      @NonNull View refresh, @NonNull View scan, @NonNull View scanIcon,
      @NonNull TextView textScan, @NonNull TextView textView8, @NonNull TextView username,
      @NonNull View usernameField) {
    this.rootView = rootView;
    this.admin = admin;
    this.entranceData = entranceData;
    this.error = error;
    this.guideline = guideline;
    this.iconProfile = iconProfile;
    this.lastEntry = lastEntry;
    this.lastEntryField = lastEntryField;
    this.line = line;
    this.line1 = line1;
    this.logout = logout;
    this.photo = photo;
    this.photoField = photoField;
    this.position = position;
    this.positionField = positionField;
    this.refresh = refresh;
    this.scan = scan;
    this.scanIcon = scanIcon;
    this.textScan = textScan;
    this.textView8 = textView8;
    this.username = username;
    this.usernameField = usernameField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false); the returned root has no parent until the caller
   * adds it.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself; attaching, if asked,
    // happens next by hand.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of a fragment_main tree; it is cast to ConstraintLayout only after
   * every child is found.
   */
  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.admin;
      // A null from findChildViewById means no view with this id was found and jumps to the throw
      // at the end.
      View admin = ViewBindings.findChildViewById(rootView, id);
      if (admin == null) {
        break missingId;
      }

      id = R.id.entrance_data;
      // Assigning to a RecyclerView inserts a cast, so a different widget with this id fails with
      // ClassCastException instead.
      RecyclerView entranceData = ViewBindings.findChildViewById(rootView, id);
      if (entranceData == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.icon_profile;
      View iconProfile = ViewBindings.findChildViewById(rootView, id);
      if (iconProfile == null) {
        break missingId;
      }

      id = R.id.lastEntry;
      TextView lastEntry = ViewBindings.findChildViewById(rootView, id);
      if (lastEntry == null) {
        break missingId;
      }

      id = R.id.lastEntry_field;
      View lastEntryField = ViewBindings.findChildViewById(rootView, id);
      if (lastEntryField == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      // line and line1 are separate ids; each must exist on its own.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.logout;
      View logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photo_field;
      View photoField = ViewBindings.findChildViewById(rootView, id);
      if (photoField == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.position_field;
      View positionField = ViewBindings.findChildViewById(rootView, id);
      if (positionField == null) {
        break missingId;
      }

      id = R.id.refresh;
      View refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.scan;
      View scan = ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
        break missingId;
      }

      id = R.id.scan_icon;
      View scanIcon = ViewBindings.findChildViewById(rootView, id);
      if (scanIcon == null) {
        break missingId;
      }

      id = R.id.text_scan;
      TextView textScan = ViewBindings.findChildViewById(rootView, id);
      if (textScan == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.username_field;
      View usernameField = ViewBindings.findChildViewById(rootView, id);
      if (usernameField == null) {
        break missingId;
      }

      // Runs only when no lookup broke out; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentMainBinding((ConstraintLayout) rootView, admin, entranceData, error,
          guideline, iconProfile, lastEntry, lastEntryField, line, line1, logout, photo, photoField,
          position, positionField, refresh, scan, scanIcon, textScan, textView8, username,
          usernameField);
    }
    // id holds the first failed lookup; e.g. if admin, entrance_data and error are found but
    // guideline is not, the message ends with guideline's full name as package:id/guideline.
    String missingId = rootView.getResources().getResourceName(id);
    // Because lookups stop at the first gap, several missing views are reported one per failed
    // bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
