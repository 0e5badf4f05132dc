/*
 * Binds the user card layout, whose root is a SwipeRefreshLayout. bind() finds the twelve child
 * views by id, reuses the root itself as refresh, and returns them all in final fields. The block,
 * content, findUser, logout, scan and unblock fields are typed as plain View, so the layout may
 * use any view class for them. The first id not found stops the lookup and is reported through its
 * resource name.
 */
package ru.vallaria.work.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.vallaria.work.R;

/**
 * Holds the views of the user card layout, shared by the user screen and the admin's view of an
 * employee.
 */
public final class FragmentUserBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final View block;

  @NonNull
  public final View content;

  @NonNull
  public final TextView error;

  @NonNull
  public final View findUser;

  @NonNull
  public final TextView fullname;

  @NonNull
  public final TextView lastEntry;

  @NonNull
  public final View logout;

  @NonNull
  public final RecyclerView passes;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextView position;

  /**
   * The same object as rootView; no separate child view fills this field.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final View scan;

  @NonNull
  public final View unblock;

  /**
   * Private; only bind calls it, passing the same root object twice, once as rootView and once as
   * refresh.
   */
  private FragmentUserBinding(@NonNull SwipeRefreshLayout rootView, @NonNull View block,
      @NonNull View content, @NonNull TextView error, @NonNull View findUser,
      @NonNull TextView fullname, @NonNull TextView lastEntry, @NonNull View logout,
      @NonNull RecyclerView passes, @NonNull ImageView photo, @NonNull TextView position,
      @NonNull SwipeRefreshLayout refresh, @NonNull View scan, @NonNull View unblock) {
    this.rootView = rootView;
    this.block = block;
    this.content = content;
    this.error = error;
    this.findUser = findUser;
    this.fullname = fullname;
    this.lastEntry = lastEntry;
    this.logout = logout;
    this.passes = passes;
    this.photo = photo;
    this.position = position;
    this.refresh = refresh;
    this.scan = scan;
    this.unblock = unblock;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the views in field order; the first absent id is the one named in the exception.
   */
  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.block;
      View block = ViewBindings.findChildViewById(rootView, id);
      if (block == null) {
        break missingId;
      }

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      // The id find_user is stored in the field findUser.
      id = R.id.find_user;
      View findUser = ViewBindings.findChildViewById(rootView, id);
      if (findUser == null) {
        break missingId;
      }

      id = R.id.fullname;
      TextView fullname = ViewBindings.findChildViewById(rootView, id);
      if (fullname == null) {
        break missingId;
      }

      // This id is already camel case in R, unlike find_user.
      id = R.id.lastEntry;
      TextView lastEntry = ViewBindings.findChildViewById(rootView, id);
      if (lastEntry == null) {
        break missingId;
      }

      id = R.id.logout;
      View logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.passes;
      RecyclerView passes = ViewBindings.findChildViewById(rootView, id);
      if (passes == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      // The root is the refresh layout itself.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

      // Lookups go on after the root is reused, so scan and unblock are still required views.
      id = R.id.scan;
      View scan = ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
        break missingId;
      }

      id = R.id.unblock;
      View unblock = ViewBindings.findChildViewById(rootView, id);
      if (unblock == null) {
        break missingId;
      }

      // This is the same object as refresh, already cast above, so this cast cannot fail once that
      // one has passed.
      return new FragmentUserBinding((SwipeRefreshLayout) rootView, block, content, error, findUser,
          fullname, lastEntry, logout, passes, photo, position, refresh, scan, unblock);
    }
    // Reached only through a break, with id holding the last id tried, the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
