/*
 * Converts stored TPChat rows into Chat proxies, mirroring ChannelFactory: create copies fields
 * with -1 for a missing id, rid or version, 0 for a missing participant count and true for a
 * missing democracy flag, and createList gathers the non-null results.
 */
package com.cyroro.im.sdk.model.factory;

import android.util.Log;

import com.cyroro.im.db.TPChat;
import com.cyroro.im.log.LogConstants;
import com.cyroro.im.model.peer.Chat;
import com.cyroro.im.sdk.model.converter.RoleConverter;
import com.cyroro.im.sdk.model.proxy.ChatProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatFactory {

    private static final String className = ChatFactory.class.getSimpleName();

    public static Chat create(TPChat chat) {
        ChatProxy targetChat = null;

        // Null input logs a warning when enabled and returns null; createList skips such entries.
        if (chat == null) {
            if (LogConstants.LOG_WARN) {
                Log.w(className, "TPChat is null");
            }
        } else {
            targetChat = new ChatProxy();

            targetChat.setId(chat.getId() == null ? -1 : chat.getId());
            targetChat.setRid(chat.getRid() == null ? -1 : chat.getRid());
            targetChat.setOrganizationId(chat.getOrganizationId());
            targetChat.setTitle(chat.getTitle());
            targetChat.setSmallPhotoUri(chat.getSmallPhotoUri());
            targetChat.setBigPhotoUri(chat.getBigPhotoUri());
            targetChat.setParticipantsCount(chat.getParticipantsCount() == null ? 0 : chat.getParticipantsCount());
            targetChat.setRole(RoleConverter.toRole(chat.getRole()));
            targetChat.setDemocracy(chat.getDemocracy() == null ? true : chat.getDemocracy());
            targetChat.setVersion(chat.getVersion() == null ? -1 : chat.getVersion().intValue());
        }

        return targetChat;
    }

    public static List<Chat> createList(List<TPChat> chatList) {
        List<Chat> result;

        // Null or empty input returns the immutable shared empty list; otherwise the list is
        // mutable and sized to the input, and it ends up shorter if some rows are null.
        if (chatList == null || chatList.size() == 0) {
            result = Collections.emptyList();
        } else {
            result = new ArrayList<>(chatList.size());
            for (TPChat chat : chatList) {
                Chat tChat = create(chat);
                if (tChat != null) {
                    result.add(tChat);
                }
            }
        }

        return result;
    }
}
