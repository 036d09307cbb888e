package com.cyroro.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.support.design.widget.TextInputLayout;

import com.cyroro.im.app.TestGraph;
import com.cyroro.im.model.peer.User;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.ios.IosEmojiProvider;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A new group needs a title: a blank one shows the form's own error and nothing is created.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewGroupDetailsActivityTest {

    @Test
    public void blankTitleIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        TestGraph.init(app);
        EmojiManager.install(new IosEmojiProvider());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NewGroupDetailsActivity.startGroup(host, 7, new ArrayList<User>());
        NewGroupDetailsActivity activity = Robolectric.buildActivity(NewGroupDetailsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        activity.titleView.setText("   ");
        shadowOf(activity).clickMenuItem(R.id.done);

        TextInputLayout titleLayout = activity.titleLayout;
        assertEquals(activity.getString(R.string.channel_name_empty), String.valueOf(titleLayout.getError()));
        assertFalse(activity.isFinishing());
    }
}
