/*
 * Drives the organizations list activity under Robolectric, with a fresh activity built over the
 * test graph for each test. The first test feeds it organization lists and an unread snapshot
 * through its public methods, then reads the adapter's rows, counters, badges and long-press
 * sheet. The second posts leave errors on the event bus and checks which dialog fragment is left
 * behind. bind inflates and binds one row outside the recycler so any position can be inspected
 * directly. leaveRefused drains the main looper and pending fragment transactions before it looks
 * a dialog up by tag.
 */
package com.cyroro.im.organizations;

import static com.cyroro.im.SignedInUser.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyroro.im.R;
import com.cyroro.im.app.TestGraph;
import com.cyroro.im.db.TPOrganization;
import com.cyroro.im.dialogs.OrganizationLeaveChannelNotEmptyErrorDialog;
import com.cyroro.im.dialogs.OrganizationLeaveGroupNotEmptyErrorDialog;
import com.cyroro.im.dialogs.OrganizationLeaveWhenYouAdminDialog;
import com.cyroro.im.java.sdk.protocol.RpcErrorException;
import com.cyroro.im.java.tl.api.models.TLError;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestChannelNonEmpty;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestChatNonEmpty;
import com.cyroro.im.java.tl.api.models.TLErrorForbiddenLastOrganizationSuperAdmin;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.sdk.event.OrganizationLeaveEvent;
import com.cyroro.im.sdk.unread.model.UnreadSnapshot;
import com.cyroro.im.sdk.util.RxBus;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The organizations list screen as the program runs it: its presenter, adapter and dialogs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrganizationsListActivityTest {

    private OrganizationsListActivity activity;

    @Before
    public void setUp() {
        // The graph is initialised before the activity is built, so setup() already runs against
        // it.
        TestGraph.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(OrganizationsListActivity.class).setup().get();
    }

    /**
     * Only id, name and registration state are set. The list test pairs state 1 with a plain row
     * and state 2 with the invitation badge.
     */
    private static Organization organization(int id, String name, int registrationState) {
        TPOrganization organization = new TPOrganization();
        organization.setOrganizationId(id);
        organization.setName(name);
        organization.setRegistrationState(registrationState);
        return organization;
    }

    @Test
    public void listShowsOwnAndPublicSectionsWithUnreadCountAndInvitationBadge() {
        Organization mine = organization(1, "Mine", 1);
        Organization invited = organization(2, "Invited", 2);
        // Own list, public list and an empty third list; the public list repeats Mine, which the
        // adapter shows once.
        activity.showOrganizationLists(Collections.singletonList(mine), Arrays.asList(mine, invited),
                Collections.<Integer>emptyList());
        // Organization 1 has 3 unread out of a total of 3; organization 2 has no entry, so its row
        // shows no counter.
        activity.showUnread(new UnreadSnapshot(Collections.singletonMap(1, 3), 3));

        RecyclerView.Adapter adapter = ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
        // header, Mine, header, Invited: the organization already listed as own is not repeated.
        assertEquals(4, adapter.getItemCount());
        // View type 1 is a section header and type 2 an organization row, so positions 0 to 2 read
        // header, row, header.
        assertEquals(1, adapter.getItemViewType(0));
        assertEquals(2, adapter.getItemViewType(1));
        assertEquals(1, adapter.getItemViewType(2));

        // Position 1 is the first row under the own section, which is Mine.
        View mineRow = bind(adapter, 1);
        assertEquals("Mine", ((TextView) mineRow.findViewById(R.id.organization_name)).getText().toString());
        TextView counter = (TextView) mineRow.findViewById(R.id.organization_counter);
        assertEquals("3", counter.getText().toString());
        assertEquals(View.VISIBLE, counter.getVisibility());
        assertEquals(View.GONE, mineRow.findViewById(R.id.organization_badge).getVisibility());
        // A long press opens the organization's sheet with its own items only.
        mineRow.performLongClick();
        // shownTexts reads the texts in the dialog's window in order: the organization's name
        // first, then the sheet's items.
        assertEquals(Arrays.asList("Mine", "Organization", "Leave organization"),
                shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));

        // Position 3 is Invited under the second header; it has the badge and, with no unread
        // entry, no counter.
        View invitedRow = bind(adapter, 3);
        assertEquals(View.VISIBLE, invitedRow.findViewById(R.id.organization_badge).getVisibility());
        assertEquals(View.GONE, invitedRow.findViewById(R.id.organization_counter).getVisibility());
    }

    /**
     * The adapter is raw, so binding a holder to it is an unchecked call.
     */
    @SuppressWarnings("unchecked")
    private View bind(RecyclerView.Adapter adapter, int position) {
        // The parent is a bare FrameLayout and the holder never joins the recycler; the view type
        // comes from the same position so the holder matches what onBindViewHolder expects.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity),
                adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void refusedLeaveShowsTheAppsOwnDialog() {
        // Each server error maps to its own dialog class under its own fragment tag.
        assertTrue(leaveRefused(new TLErrorForbiddenLastOrganizationSuperAdmin(), "leave_org_when_you_admin")
                instanceof OrganizationLeaveWhenYouAdminDialog);
        assertTrue(leaveRefused(new TLErrorBadRequestChatNonEmpty(), "leave_org_group_not_empty_dialog")
                instanceof OrganizationLeaveGroupNotEmptyErrorDialog);
        assertTrue(leaveRefused(new TLErrorBadRequestChannelNonEmpty(), "leave_org_channel_not_empty_dialog")
                instanceof OrganizationLeaveChannelNotEmptyErrorDialog);
    }

    /**
     * Posts a leave event for organization 7 that carries the error wrapped in an
     * RpcErrorException. Idling the main looper runs the activity's reaction, and
     * executePendingTransactions commits the dialog's fragment; without both, findFragmentByTag
     * would not yet see it. Returns Object so the caller checks the type with instanceof.
     */
    private Object leaveRefused(TLError error, String tag) {
        RxBus.getInstance().post(new OrganizationLeaveEvent(7, new RpcErrorException(error)));
        shadowOf(Looper.getMainLooper()).idle();
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
