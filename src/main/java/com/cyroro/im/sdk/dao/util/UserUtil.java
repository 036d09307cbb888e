/*
 * Translates server-side user models into local TPUser records, and turns a stored status and time
 * into localized presence text. fillUser picks a per-subtype filler by instanceof. Each filler
 * stamps a type code and copies the fields that arrive non-null. The fillers that handle status
 * run getLastSeenDate before toUserStatus, so the derived time feeds the online check.
 * getStatusText maps a UserStatus to a string resource and hands OFFLINE to formatLastSeen. That
 * method buckets the gap between the last-seen time and ServerTime.now() into just now, minutes,
 * hours, yesterday, days or a full date.
 */
package com.cyroro.im.sdk.dao.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.cyroro.im.api.util.FormatUtil;
import com.cyroro.im.db.TPUser;
import com.cyroro.im.java.tl.api.models.TLUser;
import com.cyroro.im.java.tl.api.models.TLUserBot;
import com.cyroro.im.java.tl.api.models.TLUserDeactivated;
import com.cyroro.im.java.tl.api.models.TLUserDeleted;
import com.cyroro.im.java.tl.api.models.TLUserEmpty;
import com.cyroro.im.java.tl.api.models.TLUserImpl;
import com.cyroro.im.java.tl.api.models.TLUserSelf;
import com.cyroro.im.java.tl.api.models.TLUserStatus;
import com.cyroro.im.java.tl.api.models.TLUserStatusEmpty;
import com.cyroro.im.java.tl.api.models.TLUserStatusLastMonth;
import com.cyroro.im.java.tl.api.models.TLUserStatusLastWeek;
import com.cyroro.im.java.tl.api.models.TLUserStatusOffline;
import com.cyroro.im.java.tl.api.models.TLUserStatusOnline;
import com.cyroro.im.java.tl.api.models.TLUserStatusRecently;
import com.cyroro.im.java.tl.api.models.TLUserSystem;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.peer.UserStatus;
import com.cyroro.im.sdk.R;
import com.cyroro.im.sdk.service.ProfileUtil;
import com.cyroro.im.sdk.util.ServerTime;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Stateless helpers: every method is static, and the only shared lock is the class monitor taken
 * by formatLastSeen.
 */
public class UserUtil {

    /**
     * Returns a concrete Date only for the two status kinds that carry a timestamp; empty,
     * recently, last-week, last-month, any other subtype and null all yield null.
     */
    public static Date getLastSeenDate(TLUserStatus userStatus) {
        Date lastSeenDate = null;

        if (!(userStatus instanceof TLUserStatusEmpty)) {
            if (userStatus instanceof TLUserStatusOnline) {
                int expires = ((TLUserStatusOnline) userStatus).getExpires();
                // Whole seconds since the epoch are widened to milliseconds, e.g. expires = 90
                // becomes 90000 ms; the calendar round trip gives back the same instant, since a
                // Date carries no zone.
                long timeInMillis = TimeUnit.SECONDS.toMillis(expires);
                Calendar calendar = new GregorianCalendar(TimeZone.getDefault());
                calendar.setTimeInMillis(timeInMillis);

                lastSeenDate = calendar.getTime();
            } else if (userStatus instanceof TLUserStatusOffline) {
                // For an online status the value above is an expiry moment, while here it is the
                // time the user was last online, converted the same way.
                int wasOnline = ((TLUserStatusOffline) userStatus).getWasOnline();
                long timeInMillis = TimeUnit.SECONDS.toMillis(wasOnline);
                Calendar calendar = new GregorianCalendar(TimeZone.getDefault());
                calendar.setTimeInMillis(timeInMillis);

                lastSeenDate = calendar.getTime();
            } else if (userStatus instanceof TLUserStatusRecently) {
                // These coarse statuses carry no timestamp, so the result stays null.
                lastSeenDate = null;
            } else if (userStatus instanceof TLUserStatusLastWeek) {
                lastSeenDate = null;
            } else if (userStatus instanceof TLUserStatusLastMonth) {
                lastSeenDate = null;
            }
        }

        return lastSeenDate;
    }

    /**
     * Maps a server status to the local enum; time is read only in the online case and is expected
     * to be the expiry produced by getLastSeenDate. Unrecognized subtypes and null return null.
     */
    public static UserStatus toUserStatus(TLUserStatus lastSeen, Date time) {
        UserStatus userStatus = null;
        if (lastSeen instanceof TLUserStatusEmpty) {
            userStatus = UserStatus.EMPTY;
        } else if (lastSeen instanceof TLUserStatusOnline) {
            GregorianCalendar today = new GregorianCalendar(TimeZone.getDefault());
            Calendar expire = new GregorianCalendar(TimeZone.getDefault());
            expire.setTime(time);
            // An online status whose expiry has already passed on the device clock is stored as
            // OFFLINE, so a stale record does not keep showing the user as online; e.g. an expiry
            // one minute ago gives OFFLINE.
            userStatus = expire.before(today) ? UserStatus.OFFLINE : UserStatus.ONLINE;
        } else if (lastSeen instanceof TLUserStatusOffline) {
            userStatus = UserStatus.OFFLINE;
        } else if (lastSeen instanceof TLUserStatusRecently) {
            userStatus = UserStatus.RECENTLY;
        } else if (lastSeen instanceof TLUserStatusLastWeek) {
            userStatus = UserStatus.LAST_WEEK;
        } else if (lastSeen instanceof TLUserStatusLastMonth) {
            userStatus = UserStatus.LAST_MONTH;
        }
        return userStatus;
    }

    /**
     * Builds the relative last-seen phrase for an offline user. Day comparisons use calendar days
     * in the default zone, while the counts shown come from the raw millisecond gap truncated
     * toward zero. lastSeenDate must be non-null.
     */
    private synchronized static String formatLastSeen(
            Context context,
            Date lastSeenDate
    ) {
        // Now is taken from ServerTime rather than the device clock, so the gap is measured
        // against server-aligned time.
        long currentTime = ServerTime.now();

        Calendar claendar = GregorianCalendar.getInstance();
        claendar.setTime(lastSeenDate);
        int lastSeenDayOfTheYear = claendar.get(Calendar.DAY_OF_YEAR);
        int lastSeenYear = claendar.get(Calendar.YEAR);

        Calendar currentCalendar = GregorianCalendar.getInstance(TimeZone.getDefault());
        currentCalendar.setTimeInMillis(currentTime);
        int currentDayOfTheYear = currentCalendar.get(Calendar.DAY_OF_YEAR);
        int currentYear = currentCalendar.get(Calendar.YEAR);

        // Yesterday is found by stepping one calendar day back from now, which crosses year
        // boundaries correctly: on the first day of a year it lands on the last day of the
        // previous year, and both day-of-year and year are compared.
        Calendar yesterdayCalendar = GregorianCalendar.getInstance(TimeZone.getDefault());
        yesterdayCalendar.setTimeInMillis(currentTime);
        yesterdayCalendar.add(Calendar.DAY_OF_YEAR, -1);

        // The conversions truncate: a gap of 2 h 59 min gives diffHours 2 and diffMinutes 179, and
        // a gap of 45 seconds gives 0 minutes, hence just now.
        long diff = currentTime - lastSeenDate.getTime();
        int diffMinutes = (int) TimeUnit.MILLISECONDS.toMinutes(diff);
        int diffHours = (int) TimeUnit.MILLISECONDS.toHours(diff);
        int diffDays = (int) TimeUnit.MILLISECONDS.toDays(diff);

        Resources res = context.getResources();
        String resultString = null;

        if ((lastSeenDayOfTheYear == currentDayOfTheYear)
                && (lastSeenYear == currentYear)) { // today
            // Within today, a gap under one hour shows minutes (or just now when under a minute),
            // otherwise whole hours; e.g. 130 minutes shows 2 hours.
            if (diffHours == 0) {
                if (diffMinutes == 0) {
                    resultString =
                            res.getString(R.string.last_seen_just_now);
                } else {
                    resultString =
                            res.getQuantityString(R.plurals.last_seen_minutes_q,
                                    diffMinutes,
                                    diffMinutes
                            );
                }
            } else {
                resultString = res.getQuantityString(R.plurals.last_seen_hours_q,
                        diffHours,
                        diffHours
                );
            }
        } else if ((lastSeenDayOfTheYear == yesterdayCalendar.get(Calendar.DAY_OF_YEAR))
                && (lastSeenYear == yesterdayCalendar.get(Calendar.YEAR))) { // yesterday
            // A calendar yesterday wins over the day count, so a last-seen time of 23:50 yesterday
            // viewed at 00:10 today reads as yesterday with the time, not as 20 minutes.
            resultString = res.getString(R.string.last_seen_yesterday,
                    FormatUtil.formatTime(lastSeenDate)
            );
        } else if (diffDays > 1 && diffDays < 7) {
            // Only gaps of 2 through 6 whole days reach this. A one-day gap that is not the
            // previous calendar day falls through to the full date, e.g. 30 hours spanning two
            // midnights. So does a gap of 7 days or more.
            resultString = res.getQuantityString(R.plurals.last_seen_days_q, diffDays, diffDays);
        } else {
            // Fallback shows the absolute date through FormatUtil.formatDate.
            resultString = res.getString(R.string.last_seen, FormatUtil.formatDate(lastSeenDate));
        }

        return resultString;
    }

    /**
     * Reads the status and last-online time from the User and defers to getStatusText.
     */
    public static String getLastSeenText(Context context, User user) {
        return getStatusText(context,
                user.getStatus(),
                user.lastOnline()
        );
    }

    /**
     * A null status gives an empty string. Each enum case maps to a fixed resource except OFFLINE,
     * which needs time and formats it relative to now.
     */
    public static String getStatusText(Context context, UserStatus status, Date time) {
        String text = "";
        if (status != null) {
            switch (status) {
                case EMPTY:
                    text = "";
                    break;
                case ONLINE:
                    text = context.getResources().getString(R.string.online);
                    break;
                case RECENTLY:
                    text = context.getResources().getString(R.string.last_seen_recently);
                    break;
                case LAST_WEEK:
                    text = context.getResources().getString(R.string.last_seen_last_week);
                    break;
                case LAST_MONTH:
                    text = context.getResources().getString(R.string.last_seen_last_month);
                    break;
                case BOT:
                    text = context.getResources().getString(R.string.bot);
                    break;
                case OFFLINE:
                    // time must be non-null here because formatLastSeen dereferences it.
                    text = UserUtil.formatLastSeen(context, time);
                    break;
                default:
                    text = "";
                    break;
            }
        }
        return text;
    }


    public static String formatUsername(User thisUser) {
        String storedUsername = thisUser.getUsername();

        String username = "";
        if (!TextUtils.isEmpty(storedUsername)) {
            username = String.format("@%s", storedUsername);
        }

        return username;
    }

    //TL -> DB

    public static void fillUser(TPUser user, TLUser tlUser) {
        // Copies a server user into the given TPUser in place. The first matching subtype wins,
        // and null or unmatched input leaves the record untouched. Bot, empty, deactivated and
        // system users are logged at debug level before filling.
        if (tlUser instanceof TLUserImpl) {
            fillFromUserImpl(user, (TLUserImpl) tlUser);
        } else if (tlUser instanceof TLUserBot) {

            TPLog.debug("UserUtil", "[fill] Warning - UserBot: %s", new Object[]{tlUser});
            fillFromUserBot(user, (TLUserBot) tlUser);
        } else if (tlUser instanceof TLUserSelf) {
            fillFromUserSelf(user, (TLUserSelf) tlUser);
        } else if (tlUser instanceof TLUserDeleted) {
            fillFromUserDeleted(user, (TLUserDeleted) tlUser);
        } else if (tlUser instanceof TLUserEmpty) {

            TPLog.debug("UserUtil", "[fill] Warning - UserEmpty: %s", new Object[]{tlUser});
            fillFromUserEmpty(user, (TLUserEmpty) tlUser);
        } else if (tlUser instanceof TLUserDeactivated) {

            TPLog.debug("UserUtil", "[fill] Warning - UserDeactivated: %s", new Object[]{tlUser});
            fillFromUserDeactivated(user, (TLUserDeactivated) tlUser);
        } else if (tlUser instanceof TLUserSystem) {

            TPLog.debug("UserUtil", "[fill] Warning - UserSystem: %s", new Object[]{tlUser});
            fillFromUserSystem(user, (TLUserSystem) tlUser);
        }
    }

    /**
     * Most complete mapping. Fields absent from the server object keep their previous stored
     * values, so the same TPUser can be refreshed by partial updates.
     */
    private static void fillFromUserImpl(TPUser user, TLUserImpl userImpl) {
        user.setType(2);

        if (userImpl.getId() != null) {
            user.setRid(userImpl.getId());
        }

        if (userImpl.getFirstName() != null) {
            user.setRemoteFirstName(userImpl.getFirstName());
        }

        if (userImpl.getLastName() != null) {
            user.setRemoteLastName(userImpl.getLastName());
        }

        if (userImpl.getUsername() != null) {
            user.setUsername(userImpl.getUsername());
        }

        if (userImpl.getPhone() != null) {
            user.setPhone(userImpl.getPhone());
        }

        if (userImpl.getAccessHash() != null) {
            user.setAccessHash(userImpl.getAccessHash());
        }

        if (userImpl.getOrganizationId() != null) {
            user.setOrgRid(userImpl.getOrganizationId());
        }

        if (userImpl.getPhoto() != null) {
            // ProfileUtil returns the small photo URL at index 0 and the big one at index 1.
            String[] photos = ProfileUtil.getPhotoUrls(userImpl.getPhoto());
            user.setSmallPhotoUri(photos[0]);
            user.setBigPhotoUri(photos[1]);
        }

        if (userImpl.getStatus() != null) {
            // The time is computed first because toUserStatus needs it to decide whether an online
            // status has already expired.
            Date lastOnline = UserUtil.getLastSeenDate(userImpl.getStatus());
            user.setStatusTime(lastOnline);
            user.setStatus(UserUtil.toUserStatus(userImpl.getStatus(), lastOnline));
        }
        if (userImpl.getBlocked() != null) {
            user.setBlocked(userImpl.getBlocked());
        }
    }

    /**
     * Like the regular mapping but with no phone, status or blocked flag, so those stored values
     * are kept.
     */
    private static void fillFromUserBot(TPUser user, TLUserBot userBot) {
        user.setType(3);

        if (userBot.getId() != null) {
            user.setRid(userBot.getId());
        }

        if (userBot.getFirstName() != null) {
            user.setRemoteFirstName(userBot.getFirstName());
        }

        if (userBot.getLastName() != null) {
            user.setRemoteLastName(userBot.getLastName());
        }

        if (userBot.getUsername() != null) {
            user.setUsername(userBot.getUsername());
        }


        if (userBot.getAccessHash() != null) {
            user.setAccessHash(userBot.getAccessHash());
        }

        if (userBot.getOrganizationId() != null) {
            user.setOrgRid(userBot.getOrganizationId());
        }

        if (userBot.getPhoto() != null) {
            String[] photos = ProfileUtil.getPhotoUrls(userBot.getPhoto());
            user.setSmallPhotoUri(photos[0]);
            user.setBigPhotoUri(photos[1]);
        }
    }


    /**
     * Adds the organization token, and skips the access hash and blocked flag, which therefore
     * keep their stored values.
     */
    private static void fillFromUserSelf(TPUser user, TLUserSelf userSelf) {
        user.setType(1);

        if (userSelf.getId() != null) {
            user.setRid(userSelf.getId());
        }

        if (userSelf.getFirstName() != null) {
            user.setRemoteFirstName(userSelf.getFirstName());
        }

        if (userSelf.getLastName() != null) {
            user.setRemoteLastName(userSelf.getLastName());
        }

        if (userSelf.getUsername() != null) {
            user.setUsername(userSelf.getUsername());
        }

        if (userSelf.getPhone() != null) {
            user.setPhone(userSelf.getPhone());
        }

        if (userSelf.getOrganizationId() != null) {
            user.setOrgRid(userSelf.getOrganizationId());
        }

        if (userSelf.getOrganizationToken() != null) {
            user.setOrganizationToken(userSelf.getOrganizationToken());
        }

        if (userSelf.getPhoto() != null) {
            String[] photos = ProfileUtil.getPhotoUrls(userSelf.getPhoto());
            user.setSmallPhotoUri(photos[0]);
            user.setBigPhotoUri(photos[1]);
        }

        // Same status handling as fillFromUserImpl: derived time first, then the enum.
        TLUserStatus status = userSelf.getStatus();

        if (status != null) {
            Date lastOnline = UserUtil.getLastSeenDate(status);
            user.setStatusTime(lastOnline);
            user.setStatus(UserUtil.toUserStatus(status, lastOnline));
        }
    }

    /**
     * Copies identity fields when present, then blanks the fields below on every call. Because the
     * blanking runs after the copies, it also overrides older stored values.
     */
    private static void fillFromUserDeleted(TPUser user, TLUserDeleted userDeleted) {
        user.setType(21);
        if (userDeleted.getId() != null) {
            user.setRid(userDeleted.getId());
        }

        if (userDeleted.getFirstName() != null) {
            user.setRemoteFirstName(userDeleted.getFirstName());
        }

        if (userDeleted.getOrganizationId() != null) {
            user.setOrgRid(userDeleted.getOrganizationId());
        }

        if (userDeleted.getLastName() != null) {
            user.setRemoteLastName(userDeleted.getLastName());
        }

        if (userDeleted.getAccessHash() != null) {
            user.setAccessHash(userDeleted.getAccessHash());
        }
        if (userDeleted.getBlocked() != null) {
            user.setBlocked(userDeleted.getBlocked());
        }
        //Удаленный юзер: фото, username и телефон обнулить

        user.setSmallPhotoUri(null);
        user.setBigPhotoUri(null);
        // Username and phone are set to empty strings rather than null.
        user.setUsername("");
        user.setPhone("");

    }

    /**
     * Only the ID and organization are read from the server object. Names, access hash, username
     * and phone are reset on every call, while photo and status keep whatever was stored.
     */
    private static void fillFromUserEmpty(TPUser user, TLUserEmpty userEmpty) {
        user.setType(20);

        if (userEmpty.getId() != null) {
            user.setRid(userEmpty.getId());
        }

        if (userEmpty.getOrganizationId() != null) {
            user.setOrgRid(userEmpty.getOrganizationId());
        }
        user.setRemoteFirstName("");
        user.setRemoteLastName("");
        user.setAccessHash(0L);

        user.setUsername("");
        user.setPhone("");
    }

    /**
     * Keeps name, photo and blocked flag from the server but always blanks username and phone,
     * unlike the deleted mapping, which also drops the photo.
     */
    private static void fillFromUserDeactivated(TPUser user, TLUserDeactivated userDeactivated) {
        user.setType(22);
        if (userDeactivated.getId() != null) {
            user.setRid(userDeactivated.getId());
        }

        if (userDeactivated.getFirstName() != null) {
            user.setRemoteFirstName(userDeactivated.getFirstName());
        }

        if (userDeactivated.getOrganizationId() != null) {
            user.setOrgRid(userDeactivated.getOrganizationId());
        }

        if (userDeactivated.getLastName() != null) {
            user.setRemoteLastName(userDeactivated.getLastName());
        }

        if (userDeactivated.getAccessHash() != null) {
            user.setAccessHash(userDeactivated.getAccessHash());
        }

        if (userDeactivated.getPhoto() != null) {
            String[] photos = ProfileUtil.getPhotoUrls(userDeactivated.getPhoto());
            user.setSmallPhotoUri(photos[0]);
            user.setBigPhotoUri(photos[1]);
        }

        if (userDeactivated.getBlocked() != null) {
            user.setBlocked(userDeactivated.getBlocked());
        }

        user.setUsername("");
        user.setPhone("");
    }

    /**
     * Same field set as the bot mapping under its own type code; phone and status are not touched.
     */
    private static void fillFromUserSystem(TPUser user, TLUserSystem userSystem) {
        user.setType(4);
        if (userSystem.getId() != null) {
            user.setRid(userSystem.getId());
        }

        if (userSystem.getFirstName() != null) {
            user.setRemoteFirstName(userSystem.getFirstName());
        }

        if (userSystem.getLastName() != null) {
            user.setRemoteLastName(userSystem.getLastName());
        }

        if (userSystem.getUsername() != null) {
            user.setUsername(userSystem.getUsername());
        }

        if (userSystem.getAccessHash() != null) {
            user.setAccessHash(userSystem.getAccessHash());
        }

        if (userSystem.getOrganizationId() != null) {
            user.setOrgRid(userSystem.getOrganizationId());
        }

        if (userSystem.getPhoto() != null) {
            String[] photos = ProfileUtil.getPhotoUrls(userSystem.getPhoto());
            user.setSmallPhotoUri(photos[0]);
            user.setBigPhotoUri(photos[1]);
        }
    }
}
