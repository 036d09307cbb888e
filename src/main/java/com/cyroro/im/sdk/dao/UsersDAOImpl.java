/*
 * Persists users per organization through a greenDAO session. saveUser and saveUsers copy server
 * TLUser models into TPUser rows. Single fields such as status, photo, username, phone, remote
 * name and the blocked flag are changed on an existing row and written back. Contacts, blocked
 * users, name matches and phone matches are read out. Most lookups share byRidQuery, keyed by org
 * rid and user rid. Queries are built once in the constructor with placeholder values that each
 * call re-binds, in the order the conditions were added, on a per-thread copy. Listings are sorted
 * in memory with USER_NAME_ORDER.
 */
package com.cyroro.im.sdk.dao;

import android.util.Log;

import com.cyroro.im.db.DaoSession;
import com.cyroro.im.db.TPContact;
import com.cyroro.im.db.TPContactDao;
import com.cyroro.im.db.TPUser;
import com.cyroro.im.db.TPUserDao;
import com.cyroro.im.db.condition.ConcatProperty;
import com.cyroro.im.db.condition.Conditions;
import com.cyroro.im.java.tl.api.models.TLPhoto;
import com.cyroro.im.java.tl.api.models.TLPhotoEmpty;
import com.cyroro.im.java.tl.api.models.TLPhotoImpl;
import com.cyroro.im.java.tl.api.models.TLUser;
import com.cyroro.im.java.tl.api.models.TLUserStatus;
import com.cyroro.im.log.LogConstants;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.account.UserLink;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.dao.util.UserUtil;
import com.cyroro.im.sdk.service.ProfileUtil;
import com.cyroro.im.sdk.util.PhoneUtil;

import de.greenrobot.dao.query.CountQuery;
import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class UsersDAOImpl implements UsersDAO {
  private final Comparator<TPUser> USER_NAME_ORDER = (left, right) -> compareByName(left, right);

  private final DaoSession session;
  private final Query<TPUser> byRidQuery;
  private final Query<TPUser> blockedQuery;
  private final Query<TPUser> byPhoneQuery;
  private final CountQuery<TPUser> phoneCountQuery;
  private final Query<TPUser> searchQuery;

  private final AccountDAO accountDao;

  UsersDAOImpl(DaoSession session, AccountDAO accountDao) {
    this.session = session;
    this.accountDao = accountDao;
    TPUserDao userDao = session.getTPUserDao();

    // Parameter 0 is the org rid and parameter 1 the user rid; the null values are placeholders.
    byRidQuery = userDao.queryBuilder()
        .where(TPUserDao.Properties.OrgRid.eq((Object) null),
            new WhereCondition[]{TPUserDao.Properties.Rid.eq((Object) null)}).build();
    blockedQuery = userDao.queryBuilder()
        .where(TPUserDao.Properties.OrgRid.eq((Object) null),
            new WhereCondition[]{TPUserDao.Properties.Blocked.eq((Object) null)})
        .build();
    // The empty LIKE pattern is a placeholder; findByPhone binds a leading-wildcard pattern as
    // parameter 1.
    byPhoneQuery = userDao.queryBuilder()
        .where(TPUserDao.Properties.OrgRid.eq((Object) null),
            new WhereCondition[]{TPUserDao.Properties.Phone.like("")}).build();
    // Matches the phone exactly and has no org condition, so counts span every organization.
    phoneCountQuery = userDao.queryBuilder().where(TPUserDao.Properties.Phone.eq((Object) ""))
        .buildCount();

    // Each first/last name pair is combined with a space, so one LIKE pattern can be tested
    // against the whole name.
    ConcatProperty localNameProperty = new ConcatProperty(TPUserDao.Properties.LocalFirstName,
        ' ', TPUserDao.Properties.LocalLastName);
    ConcatProperty remoteNameProperty = new ConcatProperty(TPUserDao.Properties.RemoteFirstName,
        ' ', TPUserDao.Properties.RemoteLastName);
    ConcatProperty realNameProperty = new ConcatProperty(TPUserDao.Properties.RealFirstName, ' ',
        TPUserDao.Properties.RealLastName);

    // Parameter order is org rid (0), excluded rid (1, the -1 placeholder), then the local, remote
    // and real name patterns (2 to 4). whereOr lets a match on any one of the three names qualify.
    searchQuery = session.getTPUserDao().queryBuilder()
        .where(TPUserDao.Properties.OrgRid.eq((Object) null),
            new WhereCondition[]{TPUserDao.Properties.Rid.notEq(-1)}
        ).whereOr(
            Conditions.like(localNameProperty, ""),
            Conditions.like(remoteNameProperty, ""),
            new WhereCondition[]{Conditions.like(realNameProperty, "")}
        ).build();
  }

  /**
   * Orders by trimmed first name, then trimmed last name, then trimmed phone, treating null as an
   * empty string. The comparison is case-sensitive String.compareTo, so ' Ann' and 'Ann' tie and
   * fall through to last name, while 'bob' sorts after 'Zed'.
   */
  private static int compareByName(TPUser current, TPUser other) {
    String left = current.getFirstName() != null ? current.getFirstName().trim() : "";
    String right = other.getFirstName() != null ? other.getFirstName().trim() : "";

    int result = left.compareTo(right);

    if (result == 0) {
      left = current.getLastName() != null ? current.getLastName().trim() : "";
      right = other.getLastName() != null ? other.getLastName().trim() : "";

      result = left.compareTo(right);

      if (result == 0) {
        left = current.getPhone() != null ? current.getPhone().trim() : "";
        right = other.getPhone() != null ? other.getPhone().trim() : "";

        result = left.compareTo(right);
      }
    }

    return result;
  }

  @Override
  public User getByRid(int orgId, Integer rid) {
    return findByRid(orgId, rid);
  }

  @Override
  public List<User> getLocalContacts(int orgRid) {
    try {
      QueryBuilder<TPUser> builder = session.getTPUserDao().queryBuilder();

      // The inner join keeps only users that have a contact row in this org; distinct drops
      // repeats when a user matches several contact rows.
      builder.join(
          TPUserDao.Properties.Rid, TPContact.class,
          TPContactDao.Properties.UserRid
      ).where(
          TPContactDao.Properties.OrganizationId.eq(orgRid)
      );
      builder.where(TPUserDao.Properties.OrgRid.eq(orgRid));

      List<TPUser> list = builder.distinct().build().list();

      Collections.sort(list, USER_NAME_ORDER);
      return Collections.unmodifiableList(list);
    } catch (Throwable e) {
      TPLog.fail(TAG, "[getLocalContacts] failed: %s", e);
    }

    return Collections.emptyList();
  }

  @Override
  public List<User> findByName(int orgId, String filter) {
    // A null or empty filter returns no users instead of matching everyone.
    if (filter == null || filter.isEmpty()) {
      return Collections.emptyList();
    }

    // The account's own user rid is needed so the search can leave that user out; without a link
    // the search is skipped.
    final UserLink userLink = accountDao.getUserLink(orgId);
    if (userLink == null || userLink.getUserRid() == null) {
      TPLog.fail(TAG, "[findByName] user_link not found[%s]: %s", orgId, userLink);
      return Collections.emptyList();
    }

    // Turns the filter into a substring pattern, e.g. 'ann' becomes '%ann%', which matches 'Joanna
    // Lee' through any of the three name forms.
    filter = '%' + filter + '%';

    Query<TPUser> query = searchQuery.forCurrentThread();
    query.setParameter(0, orgId);
    // Replaces the -1 placeholder, so the result excludes the account's own user.
    query.setParameter(1, userLink.getUserRid());
    query.setParameter(2, filter);
    query.setParameter(3, filter);
    query.setParameter(4, filter);

    return new ArrayList<>(query.list());
  }

  /**
   * Looks up the row by the TLUser's organization and id and fills it from the server model. It
   * then updates the row if found or inserts it otherwise; the returned value is the TPUser row.
   */
  @Override
  public User saveUser(TLUser user) {
    if (user == null) {
      return null;
    }

    Query<TPUser> query = byRidQuery.forCurrentThread();
    query.setParameter(0, user.getOrganizationId());
    query.setParameter(1, user.getId());
    TPUser data = query.unique();
    if (data != null) {
      UserUtil.fillUser(data, user);
      session.getTPUserDao().update(data);
    } else {
      data = new TPUser();
      UserUtil.fillUser(data, user);
      session.getTPUserDao().insert(data);
    }

    return data;
  }

  @Override
  public void updateUsers(Collection<User> users) {
    if (users == null || users.isEmpty()) {
      return;
    }
    // The raw cast defers type checking, so every element must actually be a TPUser row; all
    // updates run in one transaction.
    session.getTPUserDao().updateInTx((Iterable) users);
  }

  @Override
  public List<User> saveUsers(Collection<TLUser> users) {
    // Null or empty input returns null, not an empty list.
    if (users == null || users.isEmpty()) {
      return null;
    }

    List<TPUser> createList = null;
    List<TPUser> updateList = null;

    TPUserDao userDao = session.getTPUserDao();

    // Each user is looked up one by one first. Existing and new rows are then written in two
    // separate transactions, updates before inserts.
    for (TLUser user : users) {
      Query<TPUser> query = byRidQuery.forCurrentThread();
      query.setParameter(0, user.getOrganizationId());
      query.setParameter(1, user.getId());
      TPUser data = query.unique();
      if (data != null) {
        UserUtil.fillUser(data, user);
        if (updateList == null) {
          updateList = new ArrayList<TPUser>();
        }
        updateList.add(data);
      } else {
        data = new TPUser();
        UserUtil.fillUser(data, user);
        if (createList == null) {
          createList = new ArrayList<>();
        }
        createList.add(data);
      }
    }

    if (updateList != null && !updateList.isEmpty()) {
      userDao.updateInTx(updateList);
    }

    if (createList != null && !createList.isEmpty()) {
      userDao.insertInTx(createList);
    }

    // Updated rows are listed before created ones, so the order can differ from the input: [new A,
    // existing B] returns [B, A].
    List<User> list = new ArrayList<>();

    if (updateList != null) {
      list.addAll(updateList);
    }

    if (createList != null) {
      list.addAll(createList);
    }

    return list;
  }

  @Override
  public User updateStatus(int orgId, int id, TLUserStatus status) {
    return applyStatus(orgId, id, status);
  }

  /**
   * Reads the last-seen date once and uses it both to derive the stored status and as the status
   * time. Returns null when the user is missing, when status is null, or when anything throws; the
   * error is logged only in debug builds.
   */
  public TPUser applyStatus(int orgId, int userId, TLUserStatus status) {
    try {
      TPUser user = findByRid(orgId, userId);

      if (user != null && status != null) {
        final Date lastSeenDate = UserUtil.getLastSeenDate(status);
        user.setStatus(UserUtil.toUserStatus(status, lastSeenDate));
        user.setStatusTime(lastSeenDate);
        updateUser(user);
        return user;
      }

      return null;
    } catch (Throwable t) {
      if (LogConstants.DEBUG) {
        Log.e(TAG, t.getMessage(), t);
      }
      return null;
    }
  }

  @Override
  public User updatePhoto(int orgId, int id, TLPhoto photo) {
    return applyPhoto(orgId, id, photo);
  }

  /**
   * Only a TLPhotoImpl or a TLPhotoEmpty changes and saves the row. Any other photo value,
   * including null, returns the found user unchanged and unsaved; a missing user gives null.
   */
  public TPUser applyPhoto(int orgId, int userId, TLPhoto photo) {
    boolean updated = false;
    TPUser user = findByRid(orgId, userId);

    if (user != null) {
      if (photo instanceof TLPhotoImpl) {
        // Index 0 of the returned URLs is stored as the small photo and index 1 as the big one.
        String[] sizes = ProfileUtil.getPhotoUrls((TLPhotoImpl) photo);
        user.setSmallPhotoUri(sizes[0]);
        user.setBigPhotoUri(sizes[1]);
        updated = true;
      } else if (photo instanceof TLPhotoEmpty) {
        user.setBigPhotoUri(null);
        user.setSmallPhotoUri(null);
        updated = true;
      }

      if (updated) {
        updateUser(user);
      }
    }

    return user;
  }

  @Override
  public User updateUsername(int orgId, Integer id, String username) {
    return updateUsername2(orgId, id, username);
  }

  /**
   * A null user id, or one that findByRid rejects, returns null without writing.
   */
  public TPUser updateUsername2(int orgId, Integer userId, String username) {
    if (userId != null) {
      TPUser user = findByRid(orgId, userId);
      if (user != null) {
        user.setUsername(username);
        updateUser(user);

        return user;
      }
    }

    return null;
  }

  @Override
  public User updatePhone(int orgId, Integer id, String phone) {
    if (id != null) {
      TPUser user = findByRid(orgId, id);
      if (user != null) {
        user.setPhone(phone);
        updateUser(user);

        return user;
      }
    }

    return null;
  }

  @Override
  public User updateRemoteName(int orgId, Integer id, String firstName, String lastName) {
    return updateRemoteName2(orgId, id, firstName, lastName);
  }

  public TPUser updateRemoteName2(int orgId, Integer userId, String firstName, String lastName) {
    if (userId != null) {
      TPUser user = findByRid(orgId, userId);
      if (user != null) {
        user.setRemoteFirstName(firstName);
        user.setRemoteLastName(lastName);
        updateUser(user);

        return user;
      }
    }

    return null;
  }

  @Override
  public User updateBlocked(Integer orgId, Integer id, Boolean blocked) {
    if (id != null) {
      // orgId is unboxed to int here, so a null orgId throws NullPointerException.
      TPUser user = findByRid(orgId, id);
      if (user != null) {
        user.setBlocked(blocked);
        updateUser(user);

        return user;
      }
    }

    return null;
  }

  public void updateUser(User user) {
    // The argument must be a TPUser row; other User implementations fail the cast.
    session.getTPUserDao().update((TPUser) user);
  }

  @Override
  public User findByPhone(int orgRid, String phone) {
    if (phone == null || phone.isEmpty()) {
      return null;
    }

    phone = PhoneUtil.stripPhoneSymbols(phone);

    Query<TPUser> query = byPhoneQuery.forCurrentThread();
    query.setParameter(0, orgRid);
    // The leading % makes this an ends-with match: a stripped '5551234' matches a stored
    // '15551234'.
    query.setParameter(1, '%' + phone);

    List<TPUser> list = query.list();
    if (list != null && !list.isEmpty()) {
      for (TPUser user : list) {
        // Returns the first row, in query order, whose stored phone contains the stripped number;
        // rows with a null phone are passed over.
        if (user != null && user.getPhone() != null && user.getPhone().contains(phone)) {
          return user;
        }
      }
    }

    return null;
  }

  @Override
  public long countByPhone(String normalizedPhone) {
    // Null or empty input returns 0 without querying.
    if (normalizedPhone == null || normalizedPhone.isEmpty()) {
      return 0;
    }

    CountQuery<TPUser> query = phoneCountQuery.forCurrentThread();
    query.setParameter(0, normalizedPhone);

    return query.count();
  }

  @Override
  public List<User> getBlockedUsers(int orgRid) {
    return getBlockedByFlag(orgRid, true);
  }

  @Override
  public List<User> getUnblockedContacts(int orgRid) {
    return getContactsByBlocked(orgRid, false);
  }

  @Override
  public void deleteByOrg(int orgRid) {
    // Built fresh on each call because the org rid is fixed into the condition. Rows already
    // loaded into the session stay in memory after the delete.
    DeleteQuery<TPUser> query = session.getTPUserDao().queryBuilder()
        .where(TPUserDao.Properties.OrgRid.eq(orgRid))
        .buildDelete();
    query.forCurrentThread().executeDeleteWithoutDetachingEntities();
  }

  private TPUser findByRid(int orgId, Integer userId) {
    // A null or negative user rid returns null without querying; unique() throws if more than one
    // row matches the org and rid.
    if (userId == null || userId < 0) {
      return null;
    }
    Query<TPUser> query = byRidQuery.forCurrentThread();
    query.setParameter(0, orgId);
    query.setParameter(1, userId);
    return query.unique();
  }

  /**
   * Lists users of the org with the given blocked flag that have at least one contact row with
   * their rid, because the join matches only on user rid. distinct removes repeats, and the list
   * is sorted by name and made unmodifiable.
   */
  private List<User> getContactsByBlocked(int orgRid, boolean blocked) {
    try {
      QueryBuilder<TPUser> builder = session.getTPUserDao().queryBuilder();

      builder.join(
          TPUserDao.Properties.Rid, TPContact.class,
          TPContactDao.Properties.UserRid
      );
      builder.where(
          TPUserDao.Properties.OrgRid.eq(orgRid),
          new WhereCondition[]{TPUserDao.Properties.Blocked.eq(blocked)}
      );

      List<TPUser> list = builder.distinct().build().list();

      Collections.sort(list, USER_NAME_ORDER);
      return Collections.unmodifiableList(list);
    } catch (Throwable e) {
      TPLog.fail(TAG, "[getLocalContacts] failed: %s", e);
    }

    return Collections.emptyList();
  }

  private List<User> getBlockedByFlag(int orgId, boolean blocked) {
    // A negative org rid returns null instead of an empty list.
    if (orgId < 0) {
      return null;
    }

    Query<TPUser> query = blockedQuery.forCurrentThread();
    query.setParameter(0, orgId);
    query.setParameter(1, blocked);
    List<TPUser> blockedUsers = query.list();

    // The greenDAO result list is sorted in place, then wrapped so callers cannot modify it.
    Collections.sort(blockedUsers, USER_NAME_ORDER);

    return Collections.unmodifiableList(blockedUsers);
  }
}
