/*
 * Drives the chat message input bar: it binds the views, sends button and IME actions to a
 * Listener, and picks which of the attach, mic and send buttons show from the text, forward/reply,
 * editing and recording state. subscribeInputs starts three RxTextView streams, and
 * unsubscribeInputs stops them. One stream refreshes the buttons, one sends throttled typing
 * notices and one sends debounced input changes. setPeer shows or enables the input by peer type
 * and role. A non-null editingText turns the next send into an onSendReply call. Forward/reply
 * state lives in ChatFwdReplyViewHolder, and each setter that changes it reruns updateSendButtons.
 */
package com.cyroro.im.chat;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.cyroro.im.common.Subscriptions;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.peer.Chat;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.Role;
import com.cyroro.im.model.util.PeerUtils;
import com.cyroro.im.ui.KeyboardUtil;
import com.cyroro.im.ui.ResizableLayout;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiPopup;
import com.vanniktech.emoji.listeners.OnEmojiPopupDismissListener;
import com.vanniktech.emoji.listeners.OnEmojiPopupShownListener;

import java.util.concurrent.TimeUnit;

import ly.img.android.R;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Its ResizableLayout.Listener role only estimates and logs keyboard height; nothing else reacts
 * to it.
 */
class ChatInputViewHolder implements ResizableLayout.Listener {

	/**
	 * Set this before subscribeInputs, since the typing and debounced-input streams call it
	 * without a null check.
	 */
	public interface Listener {
		void onSendReply(String editingText, String msgText);
		void onSendMessage(String text);
		void onTypingChanged(CharSequence text);
		void onInputChanged(CharSequence text);
		void onUnblockClicked();
		void onAttachClicked();
		void onForwardClosed();
		void onAudioRecordStarted();
		void onAudioRecordStopped();
	}

	private static final String logTag = ChatInputViewHolder.class.getSimpleName();

	@BindView(R.id.chat_input_view) View inputView;
	@BindView(R.id.message_text) EmojiEditText msgView;
	@BindView(R.id.emoji_button) ImageButton emojiBtn;
	@BindView(R.id.chat_unblock_container) View unblockView;
	@BindView(R.id.chat_btn_unblock) View unblockBtn;
	@BindView(R.id.audio_record_panel) View audioRecordPanel;
	@BindView(R.id.record_time) TextView recordTimeText;
	@BindView(R.id.slide_to_cancel) View slideText;
	@BindView(R.id.attachment_button) ImageButton attachBtn;
	@BindView(R.id.audio_callrecord_button) ImageButton micBtn;
	@BindView(R.id.send_button) ImageButton sendBtn;

	private final Subscriptions subscriptions;
	private final EmojiPopup emojiPopup;

	private ChatFwdReplyViewHolder forwardReplyHolder;

	private Listener listener;
	private boolean recording;
	/**
	 * Non-null means edit mode: the next send passes this text and the new text to onSendReply,
	 * then clears it.
	 */
	private String editingText;
	/**
	 * Wall-clock millis of the last non-empty text event, whether or not it was let through; 0
	 * after the field is emptied.
	 */
	private long lastTypingTime;
	private int typingThrottleMillis = 3000;
	/**
	 * Tallest layout height seen, taken as the height with the keyboard closed; keyboardThreshold
	 * is a quarter of it.
	 */
	private int rootHeight;
	private int keyboardThreshold;

	private Peer peer;


	ChatInputViewHolder(Activity activity, View view) {
		ButterKnife.bind(this, view);
		subscriptions = new Subscriptions();

		msgView.setOnEditorActionListener(this::handleImeAction);
		msgView.setOnClickListener(this::onMsgClick);

		emojiBtn.setOnClickListener(this::onEmojiBtnClick);
		attachBtn.setOnClickListener(this::onAttachBtnClick);
		sendBtn.setOnClickListener(this::onSendBtnClick);

		// Closing the preview only notifies the listener; button state is not refreshed here.
		forwardReplyHolder = new ChatFwdReplyViewHolder(view.findViewById(R.id.fwdView), new ChatFwdReplyViewHolder.OnCloseFwdViewListener() {
			@Override
			void onClose() {
				if (listener != null) listener.onForwardClosed();
			}
		});

		// EditorInfo.IME_FLAG_NO_EXTRACT_UI
		msgView.setImeOptions(0x10000000);

		// The popup types into msgView, and the button icon becomes a keyboard while it shows and
		// an emoji when it is dismissed.
		emojiPopup = EmojiPopup.Builder.fromRootView(view)
				.setOnEmojiPopupShownListener((OnEmojiPopupShownListener) this::showKeyboardIcon)
				.setOnEmojiPopupDismissListener((OnEmojiPopupDismissListener) this::showEmojiIcon)
				.build(msgView);

		unblockBtn.setOnClickListener(this::onUnblockBtnClick);
	}


	/**
	 * SEND and DONE are consumed after clicking send and hiding the keyboard; returning false
	 * leaves other actions to default handling.
	 */
	private boolean handleImeAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
			sendBtn.callOnClick();
			KeyboardUtil.hideKeyboard(sendBtn);
			return true;
		} else {
			return false;
		}
	}


	/**
	 * Despite the helper's name, a tap dismisses the emoji popup and shows the keyboard.
	 */
	private void onMsgClick(View v) {
		hideEmojiAndKeyboard();
	}


	private void onEmojiBtnClick(View v) {
		showEmojiPopup();
	}


	private void onAttachBtnClick(View v) {
		hideEmojiPopup();

		if (listener != null) {
			listener.onAttachClicked();
		}
	}


	final void showKeyboardIcon() {
		emojiBtn.setImageResource(R.drawable.ic_keyboard_24px);
	}


	final void showEmojiIcon() {
		emojiBtn.setImageResource(R.drawable.ic_mood_24px);
	}


	private void onUnblockBtnClick(View v) {
		if (listener != null) {
			listener.onUnblockClicked();
		}
	}


	/**
	 * The empty check comes first, so an edit down to empty text is refused too; edit mode then
	 * takes priority over a new message. Text is trimmed, so "  hi " sends "hi".
	 */
	private void onSendBtnClick(View v) {
		String msgText = msgView.getText().toString().trim();

		if (!hasTextOrForward()) {
			new AlertDialog.Builder(v.getContext())
					.setTitle(R.string.app_name)
					.setMessage(R.string.message_cant_be_empty)
					.setPositiveButton(android.R.string.ok, null).show();

		} else if (editingText != null) {
			if (listener != null) {
				listener.onSendReply(editingText, msgText);
			}

			// Only the field and edit mode are reset; any forward/reply preview stays.
			clearEditingText();

		} else if (hasTextOrForward()) {
			if (listener != null) {
				listener.onSendMessage(msgText);
			}

			msgView.setText(null);
			clearForwardReply();
		}
	}

	/**
	 * Each stream gets its own key (1, 2, 3) in Subscriptions.
	 */
	public void subscribeInputs() {
		msgView.requestFocus();

		subscriptions.init();

		subscribeEditChanges();
		subscribeTyping();
		subscribeInputDebounce();
	}

	private void subscribeEditChanges() {
		// skip(1) drops the current-text value that textChanges emits on subscribe, so only real
		// edits refresh the buttons.
		subscriptions.addOngoing(1, RxTextView.textChanges(msgView).skip(1).observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::onTextEdited, ChatInputViewHolder::logEditError));
	}


	private void onTextEdited(CharSequence text) {
		updateSendButtons();
	}


	private static void logEditError(Throwable e) {
		TPLog.error(logTag, "[listenEdit] %s", e);
	}


	private void subscribeTyping() {
		subscriptions.addOngoing(2, RxTextView.textChanges(msgView).skip(1).observeOn(AndroidSchedulers.mainThread())
				.filter(this::isTypingThrottleElapsed)
				.doOnNext(ChatInputViewHolder::logTypingInput)
				.subscribe(this::notifyTyping, ChatInputViewHolder::logTypingError));
	}


	private static void logTypingInput(CharSequence txt) {
		TPLog.verbose(logTag, "[listenTyping] input: '%s'", txt);
	}


	private void notifyTyping(CharSequence txt) {
		listener.onTypingChanged(txt);
	}


	private static void logTypingError(Throwable e) {
		TPLog.error(logTag, "[listenTyping] %s", e);
	}


	/**
	 * Example: the first keystroke passes because lastTypingTime is 0. Keys at 10000 and 11000 ms
	 * give a gap of 1000, which is not over 3000, so the second is dropped. Each dropped key still
	 * moves lastTypingTime, so steady typing stays quiet until a pause longer than 3 s. Emptying
	 * the field always passes and resets the timer.
	 */
	private boolean isTypingThrottleElapsed(CharSequence txt) {
		boolean allow = true;

		if (txt.length() == 0) {
			lastTypingTime = 0;
			allow = true;

		} else {
			long timeFromLast = System.currentTimeMillis() - lastTypingTime;

			lastTypingTime = System.currentTimeMillis();
			allow = timeFromLast > typingThrottleMillis;
		}

		return allow;
	}


	private void subscribeInputDebounce() {
		// debounce emits only after 1 s with no change and runs on RxJava's computation scheduler,
		// so observeOn returns to the main thread before the listener is called.
		subscriptions.addOngoing(3, RxTextView.textChanges(msgView).skip(1).debounce(1000L, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::notifyInputChanged, ChatInputViewHolder::logInputError));
	}


	private void notifyInputChanged(CharSequence chars) {
		listener.onInputChanged(chars);
	}


	private static void logInputError(Throwable e) {
		TPLog.error(logTag, "[listenInput] %s", e);
	}


	public void unsubscribeInputs() {
		subscriptions.unsubscribeAll();
	}


	private void showInputView() {
		inputView.setVisibility(View.VISIBLE);
	}


	private void hideInputView() {
		inputView.setVisibility(View.GONE);
	}


	/**
	 * The text is trimmed, so whitespace only counts as empty.
	 */
	private boolean hasTextOrForward() {
		String text = msgView.getText().toString().trim();
		return text.length() > 0 || forwardReplyHolder.isForward();
	}


	void setRecordMode(boolean recording) {
		this.recording = recording;
		updateSendButtons();
	}


	/**
	 * Example: with an empty field and no recording, attach and mic show and send is gone. With an
	 * empty field while recording, mic is gone and send shows but is disabled. With typed text,
	 * attach and mic are gone and send shows and is enabled. The send icon is a check mark while
	 * editing.
	 */
	private void updateSendButtons() {
		boolean blockedUser = PeerUtils.isBlockedUser(peer);
		boolean editing = isEditing();
		boolean replyOn = forwardReplyHolder.isReply();

		boolean textOrForward = hasTextOrForward();
		boolean enable = textOrForward || editing || replyOn;

		attachBtn.setVisibility(enable ? View.GONE : View.VISIBLE);
		micBtn.setVisibility(!enable && !recording ? View.VISIBLE : View.GONE);
		sendBtn.setVisibility(!enable && !recording ? View.GONE : View.VISIBLE);
		sendBtn.setEnabled(enable);
		sendBtn.setImageResource(editing ? R.drawable.ic_done_24px : R.drawable.ic_send_24px);

		// The unblock bar is hidden during editing, even for a blocked peer.
		unblockView.setVisibility(blockedUser && !editing ? View.VISIBLE : View.GONE);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}


	@Override
	public void onLayoutSizeChanged(int l, int h, int r, int oldh) {
		Log.d(logTag, "h=" + h + ", oldh=" + oldh);

		if (rootHeight < h) {
			rootHeight = h;
			keyboardThreshold = rootHeight / 4;
			Log.d(logTag, "rootHeight=" + rootHeight);
		}

		int keyboardHeight = Math.max(rootHeight - h, 0);
		boolean keyboardVisible = keyboardHeight > keyboardThreshold;

		Log.d(logTag, "keyboardHeight=" + keyboardHeight + ", keyboardVisible=" + keyboardVisible);
	}


	void setForwardWithUri(String forwardUri, String title, Uri imageUri) {
		forwardReplyHolder.showLinkPreview(forwardUri, title, imageUri);
		updateSendButtons();
	}


	void setForward(String forwardUri, String msg) {
		forwardReplyHolder.showForward(forwardUri, msg);
		updateSendButtons();
	}


	void setReplyWithUri(String replyUri, String title, Uri imageUri) {
		forwardReplyHolder.showReply(replyUri, title, imageUri);
		updateSendButtons();
	}


	/**
	 * Reports only the link-preview state, not plain forward or reply.
	 */
	boolean hasForwardReply() {
		return forwardReplyHolder.isLinkPreview();
	}


	void clearForwardReply() {
		forwardReplyHolder.clear();
		updateSendButtons();
	}


	String getText() {
		return msgView.getText().toString().trim();
	}


	/**
	 * toggle opens the popup if it is closed and closes it if it is open.
	 */
	private void showEmojiPopup() {
		emojiPopup.toggle();
	}


	private void hideEmojiAndKeyboard() {
		emojiPopup.dismiss();
		KeyboardUtil.showKeyboard(msgView);
	}


	void hideEmojiPopup() {
		emojiPopup.dismiss();
	}


	boolean isEmojiPopupShowing() {
		return emojiPopup != null && emojiPopup.isShowing();
	}


	/**
	 * In setPeer, the later updateSendButtons call resets sendBtn's enabled state from the input
	 * state.
	 */
	private void setInputEnabled(boolean enabled) {
		msgView.setEnabled(enabled);
		emojiBtn.setEnabled(enabled);
		attachBtn.setEnabled(enabled);
		micBtn.setEnabled(enabled);
		sendBtn.setEnabled(enabled);
	}


	/**
	 * micBtn and sendBtn are left alone here; setRecordMode drives them through updateSendButtons.
	 */
	void showAudioRecording() {
		audioRecordPanel.setVisibility(View.VISIBLE);
		msgView.setVisibility(View.GONE);
		attachBtn.setVisibility(View.GONE);
		emojiBtn.setVisibility(View.GONE);
		slideText.setVisibility(View.VISIBLE);

		if (listener != null) {
			listener.onAudioRecordStarted();
		}
	}


	void hideAudioRecording() {
		audioRecordPanel.setVisibility(View.GONE);
		msgView.setVisibility(View.VISIBLE);
		msgView.requestFocus();
		attachBtn.setVisibility(View.VISIBLE);
		emojiBtn.setVisibility(View.VISIBLE);
		slideText.setVisibility(View.GONE);

		if (listener != null) {
			listener.onAudioRecordStopped();
		}
	}


	/**
	 * Channel is tested before Chat. Any other peer gets a shown, enabled input, with the unblock
	 * bar set by its blocked state.
	 */
	public void setPeer(Peer peer) {
		this.peer = peer;

		if (peer instanceof Channel) {
			updateForChannel((Channel)peer);

		} else if (peer instanceof Chat) {
			updateForChat((Chat)peer);

		} else {
			showInputView();
			setInputEnabled(true);
			hideEmojiPopup();
			unblockView.setVisibility(PeerUtils.isBlockedUser(peer) ? View.VISIBLE : View.GONE);
		}

		updateSendButtons();
	}


	/**
	 * CREATOR, ADMIN and REGULAR members may type; other roles see the bar disabled with the
	 * keyboard hidden. Visibility is left unchanged.
	 */
	private void updateForChat(Chat chat) {
		Role role = chat.getRole();
		boolean enabled = role == Role.CREATOR || role == Role.ADMIN || role == Role.REGULAR;

		setInputEnabled(enabled);
		hideEmojiPopup();

		if (!enabled) {
			KeyboardUtil.hideKeyboard(msgView);
		}
	}


	/**
	 * Only CREATOR or ADMIN see the bar; others have it hidden. The enabled state is not touched
	 * here.
	 */
	private void updateForChannel(Channel channel) {
		Role role = channel.getRole();
		boolean enabled = role == Role.CREATOR || role == Role.ADMIN;

		if (enabled) {
			showInputView();
		} else {
			hideEmojiPopup();
			hideInputView();
			KeyboardUtil.hideKeyboard(msgView);
		}
	}


	/**
	 * The cursor goes to the end of the loaded text, and the keyboard opens with the emoji popup
	 * dismissed.
	 */
	void setEditingText(String text) {
		this.editingText = text;
		msgView.setText(text);
		msgView.setSelection(msgView.getText().length());

		hideEmojiAndKeyboard();
		updateSendButtons();
	}


	void clearEditingText() {
		editingText = null;
		msgView.setText(null);
		updateSendButtons();
	}


	boolean isEditing() {
		return editingText != null;
	}
}
