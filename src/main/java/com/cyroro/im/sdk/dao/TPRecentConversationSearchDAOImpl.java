/*
 * Tracks how often and how recently each conversation was searched, and lists an organization's
 * conversations by their last search. upsert looks up the counter row for the conversation's org
 * and id through the prebuilt searchQuery, then inserts a new row or bumps the existing one;
 * listRecent reads conversations joined against those rows.
 */
package com.cyroro.im.sdk.dao;

import com.cyroro.im.db.DaoSession;
import com.cyroro.im.db.TPConversation;
import com.cyroro.im.db.TPConversationDao;
import com.cyroro.im.db.TPRecentConversationSearch;
import com.cyroro.im.db.TPRecentConversationSearchDao;
import com.cyroro.im.model.conversation.Conversation;

import de.greenrobot.dao.query.AbstractSelectQuery;
import de.greenrobot.dao.query.TPQueryBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Recent conversations.
 */
public class TPRecentConversationSearchDAOImpl implements RecentConversationDAO {
  private final DaoSession session;
  private final AbstractSelectQuery<TPRecentConversationSearch> searchQuery;

  public TPRecentConversationSearchDAOImpl(DaoSession session) {
    this.session = session;
    TPRecentConversationSearchDao searchDao = session.getTPRecentConversationSearchDao();

    // Built once with null placeholders; findSearch binds parameter 0 to the org rid and parameter
    // 1 to the conversation id before each run.
    searchQuery = TPQueryBuilder.create(searchDao)
        .where(TPRecentConversationSearchDao.Properties.OrgRid.eq((Object) null),
            TPRecentConversationSearchDao.Properties.ConversationId.eq((Object) null))
        .build();
  }

  @Override
  public Conversation upsert(Conversation conversation) {
    // The conversation must be a TPConversation row, because its database id is read through this
    // cast.
    TPRecentConversationSearch search = findSearch(conversation.getOrganizationId(),
        ((TPConversation) conversation).getId());
    if (search == null) {
      search = new TPRecentConversationSearch();
      search.setCount(1);
      search.setOrgRid(conversation.getOrganizationId());
      search.setConversationId(((TPConversation) conversation).getId());
      search.setSearchDate(new Date());

      session.insert(search);
    } else {
      // A repeat search raises the count by one and moves the search date to now, e.g. count 3
      // becomes 4.
      search.setCount(search.getCount() + 1);
      search.setSearchDate(new Date());

      session.update(search);
    }

    return conversation;
  }

  @Override
  public List<Conversation> listRecent(int orgRid) {
    TPConversationDao dao = session.getTPConversationDao();

    // greenDAO appends this text after its own select from the conversation table aliased T, so
    // the leading comma adds the search table R to the join. The newest search date comes first.
    List<TPConversation> list = dao.queryRaw(
        ", tbl_recent_conversation_search R WHERE T._id = R.conversation_id AND T.org_id=" + orgRid
            + " ORDER BY R.search_date DESC"
    );

    return new ArrayList<Conversation>(list);
  }

  private TPRecentConversationSearch findSearch(int orgRid, long conversationId) {
    AbstractSelectQuery<TPRecentConversationSearch> query = searchQuery.forCurrentThread();

    query.setParameter(0, orgRid);
    query.setParameter(1, conversationId);

    return query.unique();
  }
}
