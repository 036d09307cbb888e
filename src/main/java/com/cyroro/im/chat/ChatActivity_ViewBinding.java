/*
 * The constructor looks up every view ChatActivity uses, stores most of them in its fields and
 * attaches debounced click listeners that call its handler methods; unbind must be called once
 * afterwards and reverses both steps. The views that carry listeners are also kept here, because
 * two of them have no field on the activity and unbind needs all five to clear their listeners.
 */
package com.cyroro.im.chat;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyroro.im.R;
import com.cyroro.im.ui.ResizableLayout;

/**
 * Binds ChatActivity's fields and click handlers to views found under source. unbind undoes
 * exactly these bindings.
 */
public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that as its already-unbound check.
   */
  private ChatActivity target;

  private View fabView;

  private View flashBarView;

  private View reportView;

  private View connectorView;

  private View joinActionView;

  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    // Reused for the two clickable views that are not stored on the activity.
    View view;
    // Each lookup throws if the id is missing or the view has the wrong type. The quoted text
    // names the field in that message.
    target.progressView = Utils.findRequiredView(source, android.R.id.progress, "field 'progressView'");
    target.rootView = Utils.findRequiredViewAsType(source, com.zhihu.matisse.R.id.root, "field 'rootView'", ResizableLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'recyclerView'", RecyclerView.class);
    target.bgView = Utils.findRequiredViewAsType(source, R.id.chat_background, "field 'bgView'", ImageView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.chat_fab, "field 'fab'", FloatingActionButton.class);
    // This view is both a field and a click target, so its message names both.
    target.reportSpamView = Utils.findRequiredView(source, R.id.chat_report, "field 'reportSpamView' and method 'onClickReportSpam'");
    target.joinView = Utils.findRequiredView(source, R.id.chat_join, "field 'joinView'");
    target.unreadView = Utils.findRequiredViewAsType(source, R.id.chat_unread, "field 'unreadView'", TextView.class);
    target.flashBar = Utils.findRequiredView(source, R.id.flash_bar, "field 'flashBar' and method 'onFlashBarClick'");
    target.flashBarDuration = Utils.findRequiredViewAsType(source, R.id.flash_bar_duration, "field 'flashBarDuration'", TextView.class);
    // Clickable views are kept so unbind can remove their listeners.
    fabView = target.fab;
    // The debouncing listener ignores a click that comes before the main thread runs the re-enable
    // posted after the previous debounced click, so a double tap calls the handler once.
    fabView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFabClick(clickedView);
      }
    });
    flashBarView = target.flashBar;
    flashBarView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFlashBarClick(clickedView);
      }
    });
    reportView = target.reportSpamView;
    reportView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The report handler takes no view argument, unlike onFabClick and onFlashBarClick.
        target.onClickReportSpam();
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_connector, "method 'onClickReportSpamDecline'");
    connectorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickReportSpamDecline();
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_join_action, "method 'onClickJoin'");
    joinActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickJoin();
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local so the field can be cleared first while the remaining steps still reach
    // the activity.
    ChatActivity target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.progressView = null;
    target.rootView = null;
    target.recyclerView = null;
    target.bgView = null;
    target.fab = null;
    target.reportSpamView = null;
    target.joinView = null;
    target.unreadView = null;
    target.flashBar = null;
    target.flashBarDuration = null;

    // Each listener captures target, so clearing them lets the views let go of the activity.
    fabView.setOnClickListener(null);
    fabView = null;
    flashBarView.setOnClickListener(null);
    flashBarView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    connectorView.setOnClickListener(null);
    connectorView = null;
    joinActionView.setOnClickListener(null);
    joinActionView = null;
  }
}
