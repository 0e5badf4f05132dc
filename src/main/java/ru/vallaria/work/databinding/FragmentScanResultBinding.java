/*
 * Binds the views of the scan-result layout to typed fields, so callers reach them without
 * repeated lookups. inflate builds the view tree from the layout resource, optionally adds it to a
 * parent, and hands the root to bind. bind looks up each required child by id in a fixed order and
 * builds the holder only when all ten are found. Every view sits in a final field, so one holder
 * always reflects a single inflated tree. A missing child stops binding with a
 * NullPointerException that names the first absent id.
 */
package ru.vallaria.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.vallaria.work.R;

public final class FragmentScanResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View close;

  @NonNull
  public final TextView error;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final View line;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView result;

  @NonNull
  public final View scan;

  @NonNull
  public final TextView subResult;

  @NonNull
  public final View successIcon;

  private FragmentScanResultBinding(@NonNull ConstraintLayout rootView, @NonNull View close,
      @NonNull TextView error, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineTop, @NonNull View line, @NonNull ProgressBar loading,
      @NonNull TextView result, @NonNull View scan, @NonNull TextView subResult,
      @NonNull View successIcon) {
    this.rootView = rootView;
    this.close = close;
    this.error = error;
    this.guidelineBottom = guidelineBottom;
    this.guidelineTop = guidelineTop;
    this.line = line;
    this.loading = loading;
    this.result = result;
    this.scan = scan;
    this.subResult = subResult;
    this.successIcon = successIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards lets the parent supply layout parameters
    // while the caller's flag alone decides attachment; with attachToParent true the parent must
    // be non-null, or addView fails.
    View root = inflater.inflate(R.layout.fragment_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each lookup stores its id in id before searching, so a null result breaks out with id naming
    // that view; for example, if close exists but error does not, id is R.id.error and the message
    // names the error resource, and the later views are never looked up.
    missingId: {
      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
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

      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.scan;
      View scan = ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
        break missingId;
      }

      id = R.id.sub_result;
      TextView subResult = ViewBindings.findChildViewById(rootView, id);
      if (subResult == null) {
        break missingId;
      }

      id = R.id.success_icon;
      View successIcon = ViewBindings.findChildViewById(rootView, id);
      if (successIcon == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded; a root of any other type throws
      // ClassCastException here.
      return new FragmentScanResultBinding((ConstraintLayout) rootView, close, error,
          guidelineBottom, guidelineTop, line, loading, result, scan, subResult, successIcon);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
