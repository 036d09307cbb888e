/*
 * Single injection entry point that fills the injected fields of TPApplication.
 */
package com.cyroro.im.app.di;

import com.cyroro.im.app.TPApplication;

public interface ApplicationComponent {
    void inject(TPApplication application);
}
