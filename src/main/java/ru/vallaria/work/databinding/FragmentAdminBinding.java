/*
 * Holds typed references to the views of the fragment_admin layout. inflate builds the layout from
 * a LayoutInflater and hands the root to bind, which looks up every required child by id in a
 * fixed order and stops at the first one it cannot find. On success the root and each child land
 * in final fields that callers read directly; on failure bind throws a NullPointerException naming
 * the missing id, so no binding with a null field is ever made.
 */
package ru.vallaria.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.vallaria.work.R;

/**
 * One instance per inflated layout; fields never change after construction, so a new view tree
 * needs a new inflate or bind.
 */
public final class FragmentAdminBinding implements ViewBinding {
  /**
   * Root of the layout, cast from the view given to bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields typed as plain View, like this one, give only the View API; bind checks only that a
   * view with the id exists.
   */
  @NonNull
  public final View back;

  @NonNull
  public final View block;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Holds the view with id entrance_data; field names drop the underscores of the layout ids, as
   * lastEntry_field becomes lastEntryField.
   */
  @NonNull
  public final RecyclerView entranceData;

  @NonNull
  public final TextView error;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final View icBlock;

  @NonNull
  public final View icSearch;

  @NonNull
  public final TextView lastEntry;

  @NonNull
  public final View lastEntryField;

  @NonNull
  public final View line;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final View photoField;

  @NonNull
  public final TextView position;

  @NonNull
  public final View positionField;

  @NonNull
  public final Button search;

  @NonNull
  public final TextView textAccess;

  @NonNull
  public final TextView textBlockUser;

  @NonNull
  public final TextView textFor;

  @NonNull
  public final TextView textInputLogin;

  @NonNull
  public final TextInputEditText username;

  @NonNull
  public final TextInputLayout usernameBox;

  @NonNull
  public final View usernameField;

  @NonNull
  public final TextView usernameView;

  /**
   * Private: instances come only from bind, which has already checked every argument is non-null.
   */
  private FragmentAdminBinding(@NonNull ConstraintLayout rootView, @NonNull View back,
      @NonNull View block, @NonNull ConstraintLayout constraintLayout,
      @NonNull RecyclerView entranceData, @NonNull TextView error, @NonNull Guideline guideline,
      @NonNull Guideline guideline2, @NonNull View icBlock, @NonNull View icSearch,
      @NonNull TextView lastEntry, @NonNull View lastEntryField, @NonNull View line,
      @NonNull ProgressBar loading, @NonNull ImageView photo, @NonNull View photoField,
      @NonNull TextView position, @NonNull View positionField, @NonNull Button search,
      @NonNull TextView textAccess, @NonNull TextView textBlockUser, @NonNull TextView textFor,
      @NonNull TextView textInputLogin, @NonNull TextInputEditText username,
      @NonNull TextInputLayout usernameBox, @NonNull View usernameField,
      @NonNull TextView usernameView) {
    this.rootView = rootView;
    this.back = back;
    this.block = block;
    this.constraintLayout = constraintLayout;
    this.entranceData = entranceData;
    this.error = error;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.icBlock = icBlock;
    this.icSearch = icSearch;
    this.lastEntry = lastEntry;
    this.lastEntryField = lastEntryField;
    this.line = line;
    this.loading = loading;
    this.photo = photo;
    this.photoField = photoField;
    this.position = position;
    this.positionField = positionField;
    this.search = search;
    this.textAccess = textAccess;
    this.textBlockUser = textBlockUser;
    this.textFor = textFor;
    this.textInputLogin = textInputLogin;
    this.username = username;
    this.usernameBox = usernameBox;
    this.usernameField = usernameField;
    this.usernameView = usernameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a view tree with no parent, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout params for the root, while attachment is left
    // to the next step so the returned root is the layout's own view, not parent.
    View root = inflater.inflate(R.layout.fragment_admin, parent, false);
    // With attachToParent true the caller must pass a non-null parent, since addView is called on
    // it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only once the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * Accepts a view already inflated from fragment_admin and must be given that layout's root,
   * which is cast to ConstraintLayout.
   */
  @NonNull
  public static FragmentAdminBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.back;
      // findChildViewById returns null when no view has this id, which sends control to the throw
      // below.
      View back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.block;
      View block = ViewBindings.findChildViewById(rootView, id);
      if (block == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.entrance_data;
      // Typed lookups cast the found view, so a view with this id but of a different class throws
      // ClassCastException here rather than the missing-id error.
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
      // Guidelines are lookup targets too, so removing one from the layout makes bind fail even
      // though it draws nothing.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.ic_block;
      View icBlock = ViewBindings.findChildViewById(rootView, id);
      if (icBlock == null) {
        break missingId;
      }

      id = R.id.ic_search;
      View icSearch = ViewBindings.findChildViewById(rootView, id);
      if (icSearch == null) {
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

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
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

      id = R.id.search;
      Button search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.text_access;
      TextView textAccess = ViewBindings.findChildViewById(rootView, id);
      if (textAccess == null) {
        break missingId;
      }

      id = R.id.text_block_user;
      TextView textBlockUser = ViewBindings.findChildViewById(rootView, id);
      if (textBlockUser == null) {
        break missingId;
      }

      id = R.id.text_for;
      TextView textFor = ViewBindings.findChildViewById(rootView, id);
      if (textFor == null) {
        break missingId;
      }

      id = R.id.text_input_login;
      TextView textInputLogin = ViewBindings.findChildViewById(rootView, id);
      if (textInputLogin == null) {
        break missingId;
      }

      id = R.id.username;
      TextInputEditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.username_box;
      TextInputLayout usernameBox = ViewBindings.findChildViewById(rootView, id);
      if (usernameBox == null) {
        break missingId;
      }

      id = R.id.username_field;
      View usernameField = ViewBindings.findChildViewById(rootView, id);
      if (usernameField == null) {
        break missingId;
      }

      id = R.id.username_view;
      TextView usernameView = ViewBindings.findChildViewById(rootView, id);
      if (usernameView == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if rootView is
      // not a ConstraintLayout.
      return new FragmentAdminBinding((ConstraintLayout) rootView, back, block, constraintLayout,
          entranceData, error, guideline, guideline2, icBlock, icSearch, lastEntry, lastEntryField,
          line, loading, photo, photoField, position, positionField, search, textAccess,
          textBlockUser, textFor, textInputLogin, username, usernameBox, usernameField,
          usernameView);
    }
    // id still holds the last id assigned, which is the first one whose lookup failed; e.g. if
    // back and block are found but constraintLayout is not, the message names constraintLayout in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; later ids are never looked up, so several missing
    // views show up one failed bind at a time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
