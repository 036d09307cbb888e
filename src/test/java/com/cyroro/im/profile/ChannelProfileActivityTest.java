/*
 * Starts the channel profile activity with a ChannelProxy in the PEER extra, without a server. It
 * then calls the activity's view methods directly and reads visibility and the next started intent
 * through Robolectric's shadow. The test graph and the iOS emoji provider are both set up before
 * the activity is built.
 */
package com.cyroro.im.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyroro.im.R;
import com.cyroro.im.app.TestGraph;
import com.cyroro.im.model.peer.Role;
import com.cyroro.im.profile.members.GroupMembersActivity;
import com.cyroro.im.sdk.model.Member;
import com.cyroro.im.sdk.model.proxy.ChannelProxy;
import com.cyroro.im.sdk.service.ProfileService;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.ios.IosEmojiProvider;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A channel's profile shows the channel it was opened with, offers its creator the photo button,
 * and opens the member list; a photo upload shows its progress until the change is saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChannelProfileActivityTest {

    @Test
    public void showsTheChannelAndItsUploadProgress() {
        TestGraph.init(RuntimeEnvironment.getApplication());
        EmojiManager.install(new IosEmojiProvider());
        ChannelProxy channel = new ChannelProxy();
        channel.setOrganizationId(7);
        channel.setRid(5);
        channel.setTitle("News");
        // The CREATOR role is what the visible fab asserted below depends on.
        channel.setRole(Role.CREATOR);
        channel.setParticipantsCount(3);
        // The extra's key string must match the one the activity reads the peer from.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ChannelProfileActivity.class)
                .putExtra("com.cyroro.im.profile.extra.PEER", channel);
        ChannelProfileActivity activity = Robolectric.buildActivity(ChannelProfileActivity.class, start).setup().get();

        assertEquals("News", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fab).getVisibility());

        // Both member lists are empty, and the recycler still becomes visible once the info is
        // shown.
        activity.showChannelInfo(new ProfileService.GetChannelResult(channel,
                Collections.<Member>emptyList(), Collections.<Member>emptyList(), "About"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recycler_view).getVisibility());
        // A null view is passed, as no click view is needed to open the member list.
        activity.onMembersView(null);
        assertEquals(GroupMembersActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        View progress = activity.findViewById(R.id.progress_btn);
        // Calling showMessage with an int makes the progress button visible; hideUploadProgress
        // then makes it GONE without finishing the activity.
        activity.showMessage(40);
        assertTrue(progress.getVisibility() == View.VISIBLE);
        activity.hideUploadProgress();
        assertEquals(View.GONE, progress.getVisibility());
        assertFalse(activity.isFinishing());
    }
}
