package com.cyroro.im.link;

import com.cyroro.im.model.peer.Channel;

/**
 * Treats a channel as public unless its isPublic flag is explicitly false; a null channel or a
 * null flag both count as public.
 */
public class PublicLinkUtil {

    public static boolean isPublicChannel(Channel channel) {
        return channel == null || channel.isPublic() == null || channel.isPublic().booleanValue();
    }
}
