package com.cyroro.im;

import com.cyroro.im.chat.OtherClient;
import static com.cyroro.im.SignedInUser.await;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.LocalServer;

/**
 * Contacts from the start: a member added by phone through the add-contact form is listed on the
 * contacts page from the server's answer, and an invitation goes out for a phone not yet there.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsJourneyTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @Test
    public void addsAListedContactAndInvitesAnother() throws Exception {
        SignedInUser.signUp("15550201", "Ann");
        new OtherClient(SignedInUser.ORG, "15550202", "Bob");
        MainActivity main = SignedInUser.openMain();

        SignedInUser.addContact(main, "Bobby", "5550202");
        RecyclerView list = main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recycler);
        await("contact listed", () -> ChatsListJourneyTest.texts(list).contains("Bobby"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendInviteActivity.class)
                .putExtra("com.cyroro.im.extra.ORG_RID", SignedInUser.ORG);
        SendInviteActivity invite = Robolectric.buildActivity(SendInviteActivity.class, intent).setup().get();
        ((EditText) invite.findViewById(R.id.invite_phone_edit)).setText("+15550299");
        Dialog before = ShadowDialog.getLatestDialog();
        invite.findViewById(R.id.send_invite_btn).performClick();
        await("invitation answered", () -> ShadowDialog.getLatestDialog() != before);
        assertTrue(ChatsListJourneyTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(invite.getString(R.string.invitation_sent)));
    }
}
