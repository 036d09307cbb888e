package com.cyroro.im.rxcustom;

import android.widget.EditText;

import com.jakewharton.rxbinding.internal.Preconditions;

import rx.Observable;

public final class RxLink {
    /**
     * Create an observable of text changes for {@code view} which react on insignificant part of text
     * {@code linkBase} immutable.
     * @param view View to observe for changes.
     * @param linkBase Base link part which should remain immutable
     * @return Observable for changes of text.
     */
    public static Observable<CharSequence> observeLinkText(EditText view, String linkBase) {
        // Null arguments fail here, at call time, not at subscription.
        Preconditions.checkNotNull(view, "view == null");
        Preconditions.checkNotNull(linkBase, "linkBase == null");

        // Every subscription registers its own watcher on the view.
        return Observable.create(new LinkTextWatcherOnSubscribe(view, linkBase));
    }
}
