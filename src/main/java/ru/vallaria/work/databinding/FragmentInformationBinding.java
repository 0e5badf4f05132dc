/*
 * Binds the views of the fragment_information layout. The layout's root is a SwipeRefreshLayout
 * that wraps an error TextView, a history RecyclerView and a ScrollView. Both inflate overloads
 * end in bind, which looks up each child by id and fails with a NullPointerException that names
 * the first id it cannot find.
 */
package ru.vallaria.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.vallaria.work.R;

/**
 * Holds direct references to the layout's views, so callers skip repeated findViewById lookups.
 */
public final class FragmentInformationBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView error;

  @NonNull
  public final RecyclerView historylist;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ScrollView scrollView2;

  private FragmentInformationBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView error, @NonNull RecyclerView historylist,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull ScrollView scrollView2) {
    this.rootView = rootView;
    this.error = error;
    this.historylist = historylist;
    this.refreshLayout = refreshLayout;
    this.scrollView2 = scrollView2;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached and passes no parent, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view by hand afterwards. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInformationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds that view's id. The
    // code after the block uses it to name the view that is missing.
    missingId: {
      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.historylist;
      RecyclerView historylist = ViewBindings.findChildViewById(rootView, id);
      if (historylist == null) {
        break missingId;
      }

      // Needs no lookup, because the root itself is the refresh layout. The cast throws
      // ClassCastException if the root is of another type.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      return new FragmentInformationBinding((SwipeRefreshLayout) rootView, error, historylist,
          refreshLayout, scrollView2);
    }
    // getResourceName turns the last id tried into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
