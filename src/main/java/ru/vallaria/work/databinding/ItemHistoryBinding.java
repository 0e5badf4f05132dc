/*
 * Binds the views of the item_history layout, one row in a history list. The row is a
 * ConstraintLayout with three LinearLayouts and the code, time and type TextViews. inflate always
 * inflates without attaching, adds the view to parent only when asked, and then calls bind. bind
 * checks the children in a fixed order and stops at the first one that is missing.
 */
package ru.vallaria.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.vallaria.work.R;

/**
 * Each public field is a non-null view from the row, set once in the constructor.
 */
public final class ItemHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView code;

  @NonNull
  public final LinearLayout layoutCode;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final LinearLayout layoutType;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView type;

  private ItemHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView code,
      @NonNull LinearLayout layoutCode, @NonNull LinearLayout layoutTime,
      @NonNull LinearLayout layoutType, @NonNull TextView time, @NonNull TextView type) {
    this.rootView = rootView;
    this.code = code;
    this.layoutCode = layoutCode;
    this.layoutTime = layoutTime;
    this.layoutType = layoutType;
    this.time = time;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here so the inflater never attaches the view. The next lines attach it, and
    // they require a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in this order: code, layout_code, layout_time, layout_type, time, type. For
    // example, if only layout_time is absent, id is left at R.id.layout_time when the break
    // happens, so the exception names that view and not the later ones.
    missingId: {
      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.layout_code;
      LinearLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.layout_time;
      LinearLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.layout_type;
      LinearLayout layoutType = ViewBindings.findChildViewById(rootView, id);
      if (layoutType == null) {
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

      // Casts the root to ConstraintLayout; a layout with a different root type throws
      // ClassCastException.
      return new ItemHistoryBinding((ConstraintLayout) rootView, code, layoutCode, layoutTime,
          layoutType, time, type);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
