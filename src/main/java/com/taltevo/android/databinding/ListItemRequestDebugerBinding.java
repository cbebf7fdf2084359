/*
 * Wraps the list_item_request_debuger layout, a LinearLayout root with one TextView, tv_request.
 * inflate builds the views and passes the root to bind, which returns an instance or throws if
 * tv_request is not found.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltevo.android.R;

public final class ListItemRequestDebugerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRequest;

  private ListItemRequestDebugerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRequest) {
    this.rootView = rootView;
    this.tvRequest = tvRequest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRequestDebugerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRequestDebugerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but never attaches here; when attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.list_item_request_debuger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRequestDebugerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_request;
      // Searches the views below the root only. A non-TextView under this id fails with
      // ClassCastException.
      TextView tvRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvRequest == null) {
        break missingId;
      }

      // Assumes the root is a LinearLayout, since getRoot returns that type.
      return new ListItemRequestDebugerBinding((LinearLayout) rootView, tvRequest);
    }
    // Converts the id of the missing view to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
