/*
 * Mutable holder for a cancelled upload: four public fields and no constructor, so callers fill
 * them in after new, and any field left unset stays null. The reason field holds one of two Reason
 * implementations, the shared Manual instance or a TooBigFile that carries a long size.
 */
package com.cyroro.im.sdk.event;

import com.cyroro.im.model.Message;
import com.cyroro.im.model.conversation.Conversation;

public class CancelUploadEvent {

    public Message message;
    public Reason reason;
    public Conversation conversation;
    public Message lastMessage;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CancelUploadEvent{");
        sb.append("message=").append(message);
        sb.append(", reason=").append(reason);
        sb.append(", conversation=").append(conversation);
        sb.append(", lastMessage=").append(lastMessage);
        sb.append('}');
        return sb.toString();
    }

    public interface Reason {
    }

    public static final class Manual implements Reason {

        /**
         * Shared instance: Manual holds no state, so one object serves every manual cancellation.
         */
        public static final Manual INSTANCE = new Manual();

    }

    public static final class TooBigFile implements Reason {

        private long size;

        public TooBigFile(long size) {
            this.size = size;
        }

        public long getSize() {
            return size;
        }
    }
}
