/*
 * Wraps the fragment_ui_debug layout, a ScrollView holding nineteen Buttons, and gives typed
 * access to each of them. Both inflate overloads turn the layout into views and then hand the root
 * to bind. bind looks up every Button in a fixed order and builds the object only once all
 * nineteen are found. If any lookup fails, it throws an exception naming the first missing id.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltevo.android.R;

public final class FragmentUiDebugBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the root to it, so getRoot can return the concrete type
   * without a further cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button tvActionbar;

  @NonNull
  public final Button tvCamera;

  @NonNull
  public final Button tvCompose;

  @NonNull
  public final Button tvIconDebug;

  @NonNull
  public final Button tvImageViewPicker;

  @NonNull
  public final Button tvImageViewPickerCamera;

  @NonNull
  public final Button tvImageloader;

  @NonNull
  public final Button tvNavigationBar;

  @NonNull
  public final Button tvPanel;

  @NonNull
  public final Button tvRemindTable;

  @NonNull
  public final Button tvSearchbar;

  @NonNull
  public final Button tvSmartRefresh;

  @NonNull
  public final Button tvTab;

  @NonNull
  public final Button tvToolBar;

  @NonNull
  public final Button tvToptip;

  @NonNull
  public final Button tvUiDebugState;

  @NonNull
  public final Button tvUiOptionsButton;

  @NonNull
  public final Button tvUiOptionsButton2;

  @NonNull
  public final Button tvUiTint;

  /**
   * Private, so the only way to get an instance is through bind, which passes a non-null view for
   * every parameter.
   */
  private FragmentUiDebugBinding(@NonNull ScrollView rootView, @NonNull Button tvActionbar,
      @NonNull Button tvCamera, @NonNull Button tvCompose, @NonNull Button tvIconDebug,
      @NonNull Button tvImageViewPicker, @NonNull Button tvImageViewPickerCamera,
      @NonNull Button tvImageloader, @NonNull Button tvNavigationBar, @NonNull Button tvPanel,
      @NonNull Button tvRemindTable, @NonNull Button tvSearchbar, @NonNull Button tvSmartRefresh,
      @NonNull Button tvTab, @NonNull Button tvToolBar, @NonNull Button tvToptip,
      @NonNull Button tvUiDebugState, @NonNull Button tvUiOptionsButton,
      @NonNull Button tvUiOptionsButton2, @NonNull Button tvUiTint) {
    this.rootView = rootView;
    this.tvActionbar = tvActionbar;
    this.tvCamera = tvCamera;
    this.tvCompose = tvCompose;
    this.tvIconDebug = tvIconDebug;
    this.tvImageViewPicker = tvImageViewPicker;
    this.tvImageViewPickerCamera = tvImageViewPickerCamera;
    this.tvImageloader = tvImageloader;
    this.tvNavigationBar = tvNavigationBar;
    this.tvPanel = tvPanel;
    this.tvRemindTable = tvRemindTable;
    this.tvSearchbar = tvSearchbar;
    this.tvSmartRefresh = tvSmartRefresh;
    this.tvTab = tvTab;
    this.tvToolBar = tvToolBar;
    this.tvToptip = tvToptip;
    this.tvUiDebugState = tvUiDebugState;
    this.tvUiOptionsButton = tvUiOptionsButton;
    this.tvUiOptionsButton2 = tvUiOptionsButton2;
    this.tvUiTint = tvUiTint;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUiDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root gets no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUiDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent so its layout params apply to the root, but always with attach false;
    // attaching is done by hand below so that the inflated root, not the parent, is the view
    // handed to bind.
    View root = inflater.inflate(R.layout.fragment_ui_debug, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUiDebugBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the error path knows which view was
    // missing.
    int id;
    // Leaving this labeled block by break skips the return and falls through to the throw.
    // Reaching the end of the block normally is not possible, because it ends in a return.
    missingId: {
      id = R.id.tv_actionbar;
      // findChildViewById looks among the views below rootView, not rootView itself. The result
      // type is inferred from the Button variable, so a view of another class under this id would
      // raise ClassCastException rather than return null.
      Button tvActionbar = ViewBindings.findChildViewById(rootView, id);
      if (tvActionbar == null) {
        break missingId;
      }

      // Lookups run in declaration order and stop at the first miss. If tv_camera and tv_tab were
      // both absent, only tv_camera would be reported.
      id = R.id.tv_camera;
      Button tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_compose;
      Button tvCompose = ViewBindings.findChildViewById(rootView, id);
      if (tvCompose == null) {
        break missingId;
      }

      id = R.id.tv_icon_debug;
      Button tvIconDebug = ViewBindings.findChildViewById(rootView, id);
      if (tvIconDebug == null) {
        break missingId;
      }

      id = R.id.tv_image_view_picker;
      Button tvImageViewPicker = ViewBindings.findChildViewById(rootView, id);
      if (tvImageViewPicker == null) {
        break missingId;
      }

      id = R.id.tv_image_view_picker_camera;
      Button tvImageViewPickerCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvImageViewPickerCamera == null) {
        break missingId;
      }

      id = R.id.tv_imageloader;
      Button tvImageloader = ViewBindings.findChildViewById(rootView, id);
      if (tvImageloader == null) {
        break missingId;
      }

      id = R.id.tv_navigation_bar;
      Button tvNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigationBar == null) {
        break missingId;
      }

      id = R.id.tv_panel;
      Button tvPanel = ViewBindings.findChildViewById(rootView, id);
      if (tvPanel == null) {
        break missingId;
      }

      id = R.id.tv_remind_table;
      Button tvRemindTable = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindTable == null) {
        break missingId;
      }

      id = R.id.tv_searchbar;
      Button tvSearchbar = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchbar == null) {
        break missingId;
      }

      id = R.id.tv_smart_refresh;
      Button tvSmartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartRefresh == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      Button tvTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      id = R.id.tv_tool_bar;
      Button tvToolBar = ViewBindings.findChildViewById(rootView, id);
      if (tvToolBar == null) {
        break missingId;
      }

      id = R.id.tv_toptip;
      Button tvToptip = ViewBindings.findChildViewById(rootView, id);
      if (tvToptip == null) {
        break missingId;
      }

      id = R.id.tv_ui_debug_state;
      Button tvUiDebugState = ViewBindings.findChildViewById(rootView, id);
      if (tvUiDebugState == null) {
        break missingId;
      }

      id = R.id.tv_ui_options_button;
      Button tvUiOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (tvUiOptionsButton == null) {
        break missingId;
      }

      id = R.id.tv_ui_options_button2;
      Button tvUiOptionsButton2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUiOptionsButton2 == null) {
        break missingId;
      }

      id = R.id.tv_ui_tint;
      Button tvUiTint = ViewBindings.findChildViewById(rootView, id);
      if (tvUiTint == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast requires the root passed to
      // bind to be a ScrollView, and any other root type fails here with ClassCastException.
      return new FragmentUiDebugBinding((ScrollView) rootView, tvActionbar, tvCamera, tvCompose,
          tvIconDebug, tvImageViewPicker, tvImageViewPickerCamera, tvImageloader, tvNavigationBar,
          tvPanel, tvRemindTable, tvSearchbar, tvSmartRefresh, tvTab, tvToolBar, tvToptip,
          tvUiDebugState, tvUiOptionsButton, tvUiOptionsButton2, tvUiTint);
    }
    // Turns the numeric id back into its full resource name (package, type and entry) so the
    // message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view as a NullPointerException whose message ends with that resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
