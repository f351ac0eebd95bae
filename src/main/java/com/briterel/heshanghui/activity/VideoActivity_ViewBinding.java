/*
 * Finds the four views that VideoActivity uses by id inside a source view and stores them in its
 * fields, failing if any is missing or of another type. unbind nulls those fields and throws if
 * called a second time.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneno.seaage.R;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  public VideoActivity_ViewBinding(VideoActivity target) {
    // Uses the decor view, so the activity's layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoView'", VideoView.class);
    target.backIb = Utils.findRequiredViewAsType(source, R.id.backIb, "field 'backIb'", ImageButton.class);
    target.videoBackLl = Utils.findRequiredViewAsType(source, R.id.video_backLl, "field 'videoBackLl'", LinearLayout.class);
    target.videoweb = Utils.findRequiredViewAsType(source, R.id.videoweb, "field 'videoweb'", WebView.class);
  }

  @Override
  public void unbind() {
    VideoActivity target = this.target;
    // target doubles as the bound flag and is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.backIb = null;
    target.videoBackLl = null;
    target.videoweb = null;
  }
}
