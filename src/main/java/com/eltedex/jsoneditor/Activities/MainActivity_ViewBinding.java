/*
 * Binds MainActivity's view fields to views found under a root view, and clears them again on
 * unbind. The constructor looks up each view by resource id and assigns it to the matching
 * activity field. It keeps the board-game layout so that its click listener can be removed later.
 * The one-argument constructor uses the activity window's decor view as that root. Call unbind at
 * most once, after construction; it nulls every field the constructor set and removes the click
 * listener.
 */
package com.eltedex.jsoneditor.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltedex.jsoneditor.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here means the bindings have already
   * been cleared.
   */
  private MainActivity target;

  /**
   * Kept only so that unbind can remove the listener installed on this view.
   */
  private View layoutBoardgameView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Using the decor view means every id is searched across the whole activity window, so the
    // activity's content view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is missing or the view has a
    // different type, and the quoted description names the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    // The board-game layout is looked up once and used three ways: cast into its field, stored for
    // unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.layout_boardgame, "field 'layout_boardgames' and method 'onBoardGameClicked'");
    target.layout_boardgames = Utils.castView(view, R.id.layout_boardgame, "field 'layout_boardgames'", LinearLayout.class);
    layoutBoardgameView = view;
    view.setOnClickListener(new BoardGameClickListener(this, target));
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progress_bar'", ProgressBar.class);
    target.text_element_active = Utils.findRequiredViewAsType(source, R.id.text_element_active, "field 'text_element_active'", TextView.class);
    target.text_element_path = Utils.findRequiredViewAsType(source, R.id.text_element_path, "field 'text_element_path'", TextView.class);
    target.text_filename = Utils.findRequiredViewAsType(source, R.id.text_filename, "field 'text_filename'", TextView.class);
    target.text_json_type = Utils.findRequiredViewAsType(source, R.id.text_json_type, "field 'text_json_type'", TextView.class);
    target.image_level_up = Utils.findRequiredViewAsType(source, R.id.image_level_up, "field 'image_level_up'", ImageView.class);
    target.fab_add = Utils.findRequiredViewAsType(source, R.id.fab_add, "field 'fab_add'", FloatingActionButton.class);
    target.action_clipboard_clear = Utils.findRequiredView(source, R.id.action_clipboard_clear, "field 'action_clipboard_clear'");
    target.action_clipboard_paste = Utils.findRequiredView(source, R.id.action_clipboard_paste, "field 'action_clipboard_paste'");
    target.layout_clipboard = Utils.findRequiredView(source, R.id.layout_clipboard, "field 'layout_clipboard'");
    target.text_info = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'text_info'", TextView.class);
    target.text_no_results = Utils.findRequiredViewAsType(source, R.id.text_no_results, "field 'text_no_results'", TextView.class);
    target.text_user_message = Utils.findRequiredViewAsType(source, R.id.text_user_message, "field 'text_user_message'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.drawer = null;
    target.layout_boardgames = null;
    target.navigationView = null;
    target.recycler_view = null;
    target.progress_bar = null;
    target.text_element_active = null;
    target.text_element_path = null;
    target.text_filename = null;
    target.text_json_type = null;
    target.image_level_up = null;
    target.fab_add = null;
    target.action_clipboard_clear = null;
    target.action_clipboard_paste = null;
    target.layout_clipboard = null;
    target.text_info = null;
    target.text_no_results = null;
    target.text_user_message = null;

    // Removing the listener drops its references to this binding and to the activity, so the view
    // no longer calls into a cleared activity.
    layoutBoardgameView.setOnClickListener(null);
    layoutBoardgameView = null;
  }
}
