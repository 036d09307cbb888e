/*
 * Processes a server-pushed web page preview. The TL web page is converted into the SDK WebPage
 * model through the DaoManager. When the result is a WebPageImpl, every stored message whose media
 * rid matches gets the page attached and is re-posted as a NewMessageEvent. A WebPageReadyEvent
 * for the organization is posted at the end in every case.
 */
package com.cyroro.im.sdk.session.transientupdates;

import com.cyroro.im.db.TPMessage;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdateWebPage;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.message.media.webpage.WebPage;
import com.cyroro.im.model.message.media.webpage.WebPageImpl;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.event.NewMessageEvent;
import com.cyroro.im.sdk.event.WebPageReadyEvent;
import com.cyroro.im.sdk.util.RxBus;

import dagger.Lazy;

import java.util.List;

public class TLTransientUpdateWebPageHandler implements TransientUpdateHandler<TLTransientUpdateWebPage> {

    private final Lazy<DaoManager> daoManager;

    public TLTransientUpdateWebPageHandler(final Lazy<DaoManager> daoManager) {
        this.daoManager = daoManager;
    }

    @Override
    public void handle(final TLTransientUpdateWebPage update) {
        TPLog.verbose("TLTrnUpdWebPageHdlr", "[handle] update: %s", update);

        WebPage webPage = daoManager.get().toWebPage(update.getWebPage());

        // Only a WebPageImpl is attached to messages. Any other result, including null, skips the
        // message loop but still reaches the ready event.
        if (webPage instanceof WebPageImpl) {

            // Get all messages which contain such webPage
            final List<Message> messages = daoManager.get()
                    .getMessagesDao()
                    .findByMediaRid(update.getOrganizationId(), webPage.getRid());

            // Each message is stored and announced one at a time. With three matching messages,
            // three attachWebPage calls and three NewMessageEvents are made.
            for (Message message : messages) {

                // Save web page to the message
                daoManager.get().getMessagesDao().attachWebPage((TPMessage) message, webPage);

                // Post the message updated with the web page
                RxBus.getInstance().post(new NewMessageEvent(message));
            }
        }

        // Notify that the web page is ready
        RxBus.getInstance().post(new WebPageReadyEvent(update.getOrganizationId(), webPage));
    }
}
