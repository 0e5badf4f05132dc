/*
 * Binds one pass row. inflate() builds the pass_item layout, and bind() finds its name, time and
 * type texts under a LinearLayout root. PassViewHolder calls inflate with attachToParent false and
 * leaves adding the row to the RecyclerView.
 */
package ru.vallaria.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.vallaria.work.R;

/**
 * Holds the three texts of one pass row.
 */
public final class PassItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView type;

  private PassItemBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
      @NonNull TextView time, @NonNull TextView type) {
    this.rootView = rootView;
    this.name = name;
    this.time = time;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Always inflates without attaching, then adds the view itself when asked. attachToParent true
   * needs a non-null parent.
   */
  @NonNull
  public static PassItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the row's root get layout params from the parent.
    View root = inflater.inflate(R.layout.pass_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both paths return the binding of the new row's root, not of the parent.
    return bind(root);
  }

  /**
   * Looks up the views in field order; the first absent id is the one named in the exception.
   */
  @NonNull
  public static PassItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      return new PassItemBinding((LinearLayout) rootView, name, time, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
