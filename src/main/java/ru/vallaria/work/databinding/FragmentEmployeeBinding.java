/*
 * Gives typed access to the views of the fragment_employee layout. inflate builds the layout and
 * passes its root to bind. bind looks up each required child by resource id in a fixed order. It
 * then either hands all of them to the private constructor or throws NullPointerException naming
 * the first id it did not find. The resulting object keeps the root LinearLayout and the views as
 * final fields, so it reflects the view tree of one inflation.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.vallaria.work.R;

public final class FragmentEmployeeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot for use as the fragment's view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button adminPanel;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextView fullname;

  @NonNull
  public final TextView isBlock;

  @NonNull
  public final TextView lastEntry;

  @NonNull
  public final Button logout;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextView position;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button refresh;

  @NonNull
  public final Button scan;

  private FragmentEmployeeBinding(@NonNull LinearLayout rootView, @NonNull Button adminPanel,
      @NonNull TextView error, @NonNull TextView fullname, @NonNull TextView isBlock,
      @NonNull TextView lastEntry, @NonNull Button logout, @NonNull ImageView photo,
      @NonNull TextView position, @NonNull RecyclerView recyclerView, @NonNull Button refresh,
      @NonNull Button scan) {
    this.rootView = rootView;
    this.adminPanel = adminPanel;
    this.error = error;
    this.fullname = fullname;
    this.isBlock = isBlock;
    this.lastEntry = lastEntry;
    this.logout = logout;
    this.photo = photo;
    this.position = position;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.scan = scan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot resolve the root's layout parameters from the XML, so
    // it ignores them, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout parameters; the view is then
    // added by hand when attachToParent asks for it. Passing attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_employee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmployeeBinding bind(@NonNull View rootView) {
    // On a missing view, id keeps its resource id for the error message.
    int id;
    // Each lookup stores its id first and breaks out of this labelled block on a null result. The
    // break skips the constructor and falls through to the throw below.
    missingId: {
      id = R.id.admin_panel;
      // findChildViewById searches the views under rootView, not rootView itself.
      Button adminPanel = ViewBindings.findChildViewById(rootView, id);
      if (adminPanel == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.fullname;
      TextView fullname = ViewBindings.findChildViewById(rootView, id);
      if (fullname == null) {
        break missingId;
      }

      id = R.id.isBlock;
      TextView isBlock = ViewBindings.findChildViewById(rootView, id);
      if (isBlock == null) {
        break missingId;
      }

      id = R.id.lastEntry;
      TextView lastEntry = ViewBindings.findChildViewById(rootView, id);
      if (lastEntry == null) {
        break missingId;
      }

      id = R.id.logout;
      Button logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh;
      Button refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // Lookups stop at the first miss, so if refresh and scan were both absent the message would
      // name only refresh.
      id = R.id.scan;
      Button scan = ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentEmployeeBinding((LinearLayout) rootView, adminPanel, error, fullname,
          isBlock, lastEntry, logout, photo, position, recyclerView, refresh, scan);
    }
    // getResourceName gives the full name, for example "ru.vallaria.work:id/scan" for the scan
    // button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
