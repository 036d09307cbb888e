/*
 * Looks up PhotoFragment's image view and action button by id in the given root view, requiring
 * each to exist with the expected type, and clears both fields on unbind.
 */
package com.cyroro.im.photobrowser;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroro.im.ui.TPProgressImageButton;
import com.cyroro.im.ui.image.TouchImageView;
import com.zhihu.matisse.R;

public class PhotoFragment_ViewBinding implements Unbinder {
  private PhotoFragment target;

  public PhotoFragment_ViewBinding(PhotoFragment target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", TouchImageView.class);
    target.actionBtn = Utils.findRequiredViewAsType(source, R.id.actionBtn, "field 'actionBtn'", TPProgressImageButton.class);
  }

  @Override
  public void unbind() {
    PhotoFragment target = this.target;
    // Because target is nulled on the first unbind, a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.actionBtn = null;
  }
}
