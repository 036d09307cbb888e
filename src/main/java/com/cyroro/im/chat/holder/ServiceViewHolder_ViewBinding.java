/*
 * ButterKnife binding for ServiceViewHolder: the constructor assigns its two view fields and fails
 * when a view is missing or has the wrong type. unbind clears those fields again.
 */
package com.cyroro.im.chat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroro.im.sdk.R;

public class ServiceViewHolder_ViewBinding implements Unbinder {
    private ServiceViewHolder target;

    public ServiceViewHolder_ViewBinding(ServiceViewHolder target, View source) {
        this.target = target;

        target.serviceMsgView = Utils.findRequiredViewAsType(source, R.id.service_msg_view, "field 'serviceMsgView'", TextView.class);
        target.serviceMsgImage = Utils.findRequiredViewAsType(source, R.id.service_msg_image, "field 'serviceMsgImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        ServiceViewHolder target = this.target;
        // unbind may run only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.serviceMsgView = null;
        target.serviceMsgImage = null;
    }
}
