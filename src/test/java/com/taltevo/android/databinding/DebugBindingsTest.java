/*
 * Checks under Robolectric that the view-binding classes for the debug screens and
 * request-debugger rows map each field to the view with the matching ID. Each test inflates a
 * binding through the shared inflater and compares every field by identity with findViewById on
 * the binding's root. The last test strips two buttons from the raw layout and checks which one
 * bind reports missing.
 */
package com.taltevo.android.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taltevo.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DebugBindingsTest {

  /**
   * Built from the Robolectric application context, so the layouts inflate without a device.
   */
  private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

  @Test
  public void functionDebugScreenBindsEachButtonAndAttachesToItsParent() {
    FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
    // Passing true for attachToParent makes inflate add the root to parent itself, which the next
    // assertion checks as parent's first child.
    FragmentFunctionDebugBinding b = FragmentFunctionDebugBinding.inflate(inflater, parent, true);
    View root = b.getRoot();
    assertSame(root, parent.getChildAt(0));
    // assertSame compares references, so each field must be the very view object found by that ID
    // in this inflated tree.
    assertSame(root.findViewById(R.id.btn_accesscontrol_management), b.btnAccesscontrolManagement);
    assertSame(root.findViewById(R.id.btn_android_13), b.btnAndroid13);
    assertSame(root.findViewById(R.id.btn_associates), b.btnAssociates);
    assertSame(root.findViewById(R.id.btn_form2), b.btnForm2);
    assertSame(root.findViewById(R.id.btn_i18n), b.btnI18n);
    assertSame(root.findViewById(R.id.btn_map), b.btnMap);
    assertSame(root.findViewById(R.id.btn_map_v2), b.btnMapV2);
    assertSame(root.findViewById(R.id.btn_oa_demo), b.btnOaDemo);
    assertSame(root.findViewById(R.id.btn_punch), b.btnPunch);
    assertSame(root.findViewById(R.id.btn_push_and_message), b.btnPushAndMessage);
    assertSame(root.findViewById(R.id.btn_task), b.btnTask);
  }

  @Test
  public void uiDebugScreenBindsEachButton() {
    // The one-argument inflate takes no parent, so here only the field-to-view mapping is checked.
    FragmentUiDebugBinding b = FragmentUiDebugBinding.inflate(inflater);
    View root = b.getRoot();
    assertSame(root.findViewById(R.id.tv_actionbar), b.tvActionbar);
    assertSame(root.findViewById(R.id.tv_camera), b.tvCamera);
    assertSame(root.findViewById(R.id.tv_compose), b.tvCompose);
    assertSame(root.findViewById(R.id.tv_icon_debug), b.tvIconDebug);
    assertSame(root.findViewById(R.id.tv_image_view_picker), b.tvImageViewPicker);
    assertSame(root.findViewById(R.id.tv_image_view_picker_camera), b.tvImageViewPickerCamera);
    assertSame(root.findViewById(R.id.tv_imageloader), b.tvImageloader);
    assertSame(root.findViewById(R.id.tv_navigation_bar), b.tvNavigationBar);
    assertSame(root.findViewById(R.id.tv_panel), b.tvPanel);
    assertSame(root.findViewById(R.id.tv_remind_table), b.tvRemindTable);
    assertSame(root.findViewById(R.id.tv_searchbar), b.tvSearchbar);
    assertSame(root.findViewById(R.id.tv_smart_refresh), b.tvSmartRefresh);
    assertSame(root.findViewById(R.id.tv_tab), b.tvTab);
    assertSame(root.findViewById(R.id.tv_tool_bar), b.tvToolBar);
    assertSame(root.findViewById(R.id.tv_toptip), b.tvToptip);
    assertSame(root.findViewById(R.id.tv_ui_debug_state), b.tvUiDebugState);
    assertSame(root.findViewById(R.id.tv_ui_options_button), b.tvUiOptionsButton);
    assertSame(root.findViewById(R.id.tv_ui_options_button2), b.tvUiOptionsButton2);
    assertSame(root.findViewById(R.id.tv_ui_tint), b.tvUiTint);
  }

  @Test
  public void requestDebuggerRowAndHeaderBindTheirText() {
    ListItemRequestDebugerBinding row = ListItemRequestDebugerBinding.inflate(inflater);
    assertSame(row.getRoot().findViewById(R.id.tv_request), row.tvRequest);
    ListItemRequestDebugerHeaderBinding header = ListItemRequestDebugerHeaderBinding.inflate(inflater);
    assertSame(header.getRoot().findViewById(R.id.tv_header), header.tvHeader);
  }

  @Test
  public void bindNamesTheFirstMissingView() {
    // The layout is inflated directly rather than through the binding so that views can be removed
    // before bind looks them up.
    View root = inflater.inflate(R.layout.fragment_function_debug, null);
    // Both btn_task and btn_map_v2 are removed, yet the expected message names btn_map_v2, so bind
    // must look up btn_map_v2 before btn_task and stop at the first ID it cannot find.
    for (int id : new int[] {R.id.btn_task, R.id.btn_map_v2}) {
      // Each button is removed from its own parent, since that parent need not be the root.
      View button = root.findViewById(id);
      ((ViewGroup) button.getParent()).removeView(button);
    }
    NullPointerException e = assertThrows(NullPointerException.class,
        () -> FragmentFunctionDebugBinding.bind(root));
    // The message carries the full resource name, that is package, type and entry, for the missing
    // ID.
    assertEquals("Missing required view with ID: com.taltevo.android:id/btn_map_v2", e.getMessage());
  }
}
