/*
 * Keeps a fixed linkBase prefix at the start of an EditText and streams the rest. A TextWatcher
 * puts back the last accepted text whenever an edit leaves the text not starting with linkBase.
 * Each change is emitted with the first match of linkBase removed. On subscribe the current text
 * is emitted once; unsubscribing removes the watcher on the main thread.
 */
package com.cyroro.im.rxcustom;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.cyroro.im.log.TPLog;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

final class LinkTextWatcherOnSubscribe implements Observable.OnSubscribe<CharSequence> {
    private final EditText editText;
    private final String linkBase;

    LinkTextWatcherOnSubscribe(EditText editText, String linkBase) {
        this.editText = editText;
        this.linkBase = linkBase;
    }

    @Override
    public void call(final Subscriber<? super CharSequence> subscriber) {
        // Subscribing off the main thread throws here, because EditText listeners must be added on
        // the UI thread.
        MainThreadSubscription.verifyMainThread();
        final TextWatcher watcher = new TextWatcher() {
            // Last accepted text; it stays null until the first afterTextChanged, so the very
            // first change is accepted even without the prefix.
            private String lastText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Restoring through setText re-enters this watcher with the old text, which then
                // equals lastText and is not emitted again.
                if(lastText != null && !s.toString().startsWith(linkBase)) {
                    editText.setText(lastText);
                }
                String currentLink = editText.getText().toString();
                TPLog.debug("LinkTextWatcher", "Current link: %1s", currentLink);
                // lastText still holds the previous text here, because afterTextChanged runs after
                // this callback, so unchanged text is not emitted twice.
                if(!currentLink.equals(lastText) && !subscriber.isUnsubscribed()) {
                    subscriber.onNext(currentLink.replaceFirst(linkBase, ""));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(lastText == null || s.toString().startsWith(linkBase)) {
                    lastText = s.toString();
                }
            }
        };

        subscriber.add(new MainThreadSubscription() {
            @Override
            protected void onUnsubscribe() {
                editText.removeTextChangedListener(watcher);
            }
        });
        editText.addTextChangedListener(watcher);

        // Emit initial value.
        subscriber.onNext(editText.getText().toString().replaceFirst(linkBase, ""));
    }
}
