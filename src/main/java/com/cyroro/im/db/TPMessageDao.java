/*
 * Maps TPMessage objects to rows of the SQLite table tbl_message and back, as a greenDAO
 * AbstractDao keyed by the Long _id column. createTable lays out 47 columns and four composite
 * indexes, and dropTable removes the table. On write, bindValues turns an entity into statement
 * parameters, with converter fields changing enum-like, peer and action values into ints or blobs.
 * On read, readEntity turns cursor columns back into a new or existing entity through the same
 * converters. One rule links the Properties ordinals, the CREATE TABLE column order, the bind
 * positions (ordinal plus one) and the cursor offsets (offset plus ordinal), so reordering any one
 * of them alone puts values in the wrong fields.
 */
package com.cyroro.im.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyroro.im.db.action.TPMessageAction;
import com.cyroro.im.db.action.TPMessageActionPropertyConverter;
import com.cyroro.im.db.message.TPMessageMediaUserRidPropertyConverter;
import com.cyroro.im.db.message.TPMessageStatePropertyConverter;
import com.cyroro.im.db.message.TPMessageTypePropertyConverter;
import com.cyroro.im.db.peer.TPPeerRid;
import com.cyroro.im.db.peer.TPPeerRidPropertyConverter;
import com.cyroro.im.model.peer.UserRid;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "tbl_message".
 */
public class TPMessageDao extends AbstractDao<TPMessage, Long> {

    /**
     * Table name shared with the queries built by AbstractDao; it must match the literal quoted
     * name used in createTable, dropTable and the index statements.
     */
    public static final String TABLENAME = "tbl_message";

    /**
     * Converts the message type to and from the int stored in the NOT NULL type column; bindValues
     * and both readEntity methods call it without a null check.
     */
    private final TPMessageTypePropertyConverter typeConverter = new TPMessageTypePropertyConverter();
    /**
     * The four TPPeerRid converters (fwdFrom, fwdTo, from, to) have the same type, and each serves
     * exactly one blob column in bindValues and in both readEntity methods.
     */
    private final TPPeerRidPropertyConverter fwdFromRidConverter = new TPPeerRidPropertyConverter();
    private final TPPeerRidPropertyConverter fwdToRidConverter = new TPPeerRidPropertyConverter();
    private final TPPeerRidPropertyConverter fromRidConverter = new TPPeerRidPropertyConverter();
    private final TPPeerRidPropertyConverter toRidConverter = new TPPeerRidPropertyConverter();
    /**
     * Converts the message state to and from the NOT NULL int state column, which is also the
     * second key of idx_find_unread_desc.
     */
    private final TPMessageStatePropertyConverter stateConverter = new TPMessageStatePropertyConverter();
    /**
     * Maps a UserRid to an Integer for the m_user_rid INTEGER column; bindValues widens the result
     * with bindLong, and the readers read it back with getInt.
     */
    private final TPMessageMediaUserRidPropertyConverter mediaUserRidConverter = new TPMessageMediaUserRidPropertyConverter();
    /**
     * Serialises a TPMessageAction into the m_action BLOB column; actionUserRid, by contrast, is
     * stored as a raw byte array with no converter.
     */
    private final TPMessageActionPropertyConverter actionConverter = new TPMessageActionPropertyConverter();

    /**
     * Properties of entity TPMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal (the column position and cursor offset), the stored Java
         * type, the entity property name, whether it is the primary key, and the column name; Id
         * is the only one marked as key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Rid = new Property(1, Integer.class, "rid", false, "rid");
        /**
         * Declared with a primitive type to match the NOT NULL org_id column, the leading column
         * of all four indexes.
         */
        public final static Property OrganizationId = new Property(2, int.class, "organizationId", false, "org_id");
        public final static Property RandomId = new Property(3, Long.class, "randomId", false, "random_id");
        public final static Property Type = new Property(4, int.class, "type", false, "type");
        public final static Property FwdRid = new Property(5, Integer.class, "fwdRid", false, "fwd_rid");
        /**
         * The type listed here is the stored form (a blob), not the TPPeerRid the entity holds;
         * queries on this column must compare against converted bytes.
         */
        public final static Property FwdFromRid = new Property(6, byte[].class, "fwdFromRid", false, "fwd_from_rid");
        public final static Property FwdToRid = new Property(7, byte[].class, "fwdToRid", false, "fwd_to_rid");
        public final static Property FwdDate = new Property(8, Date.class, "fwdDate", false, "fwd_date");
        public final static Property FromRid = new Property(9, byte[].class, "fromRid", false, "from_rid");
        public final static Property ToRid = new Property(10, byte[].class, "toRid", false, "to_rid");
        public final static Property Mine = new Property(11, boolean.class, "mine", false, "mine");
        public final static Property State = new Property(12, int.class, "state", false, "state");
        /**
         * Dates are held as epoch milliseconds in INTEGER columns, so query conditions on Date or
         * FwdDate or MediaDate compare millisecond values.
         */
        public final static Property Date = new Property(13, Date.class, "date", false, "date");
        public final static Property Text = new Property(14, String.class, "text", false, "text");
        /**
         * Column names do not always follow the property names (m_rid here, reply_to and m_action
         * below), so raw SQL must use the column names given in these entries.
         */
        public final static Property MediaRid = new Property(15, Long.class, "mediaRid", false, "m_rid");
        public final static Property MediaParts = new Property(16, Integer.class, "mediaParts", false, "m_parts");
        public final static Property MediaName = new Property(17, String.class, "mediaName", false, "m_name");
        public final static Property MediaAccessHash = new Property(18, Long.class, "mediaAccessHash", false, "m_access_hash");
        /**
         * Listed as Integer, the stored form produced by the media user rid converter, while the
         * entity holds a UserRid.
         */
        public final static Property MediaUserRid = new Property(19, Integer.class, "mediaUserRid", false, "m_user_rid");
        public final static Property MediaDate = new Property(20, Date.class, "mediaDate", false, "m_date");
        public final static Property MediaCaption = new Property(21, String.class, "mediaCaption", false, "m_caption");
        public final static Property MediaLat = new Property(22, Double.class, "mediaLat", false, "m_lat");
        public final static Property MediaLng = new Property(23, Double.class, "mediaLng", false, "m_lng");
        public final static Property MediaAspectRatio = new Property(24, Float.class, "mediaAspectRatio", false, "m_aspect_ratio");
        public final static Property MediaCachedUri = new Property(25, String.class, "mediaCachedUri", false, "m_cached_uri");
        public final static Property MediaThumbUri = new Property(26, String.class, "mediaThumbUri", false, "m_thumb_uri");
        public final static Property MediaFullUri = new Property(27, String.class, "mediaFullUri", false, "m_full_uri");
        public final static Property MediaLocalUri = new Property(28, String.class, "mediaLocalUri", false, "m_local_uri");
        public final static Property MediaDuration = new Property(29, Integer.class, "mediaDuration", false, "m_duration");
        public final static Property MediaMimeType = new Property(30, String.class, "mediaMimeType", false, "m_mime_type");
        public final static Property MediaSize = new Property(31, Integer.class, "mediaSize", false, "m_size");
        public final static Property MediaDcId = new Property(32, Integer.class, "mediaDcId", false, "m_dc_id");
        public final static Property MediaVideoW = new Property(33, Integer.class, "mediaVideoW", false, "m_video_w");
        public final static Property MediaVideoH = new Property(34, Integer.class, "mediaVideoH", false, "m_video_h");
        public final static Property MediaPhoneNumber = new Property(35, String.class, "mediaPhoneNumber", false, "m_phone_number");
        public final static Property MediaFirstName = new Property(36, String.class, "mediaFirstName", false, "m_first_name");
        public final static Property MediaLastName = new Property(37, String.class, "mediaLastName", false, "m_last_name");
        public final static Property Action = new Property(38, byte[].class, "action", false, "m_action");
        public final static Property ActionTitle = new Property(39, String.class, "actionTitle", false, "ma_title");
        /**
         * Kept as a raw byte array both in the entity and in the column; no converter is applied
         * to it.
         */
        public final static Property ActionUserRid = new Property(40, byte[].class, "actionUserRid", false, "ma_user_rid");
        public final static Property CallDuration = new Property(41, Integer.class, "callDuration", false, "call_duration");
        public final static Property ReplyToRid = new Property(42, Integer.class, "replyToRid", false, "reply_to");
        /**
         * Booleans are stored as 1 or 0 in NOT NULL INTEGER columns; Edited and IsBroadcast follow
         * the same rule as Mine.
         */
        public final static Property Edited = new Property(43, boolean.class, "edited", false, "edited");
        public final static Property IsBroadcast = new Property(44, boolean.class, "isBroadcast", false, "is_broadcast");
        public final static Property MediaLink = new Property(45, String.class, "mediaLink", false, "m_link");
        public final static Property MediaDescription = new Property(46, String.class, "mediaDescription", false, "m_description");
    }


    /**
     * Builds the DAO from a config only, without a session.
     */
    public TPMessageDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the config-only constructor, but also hands the DaoSession to AbstractDao.
     */
    public TPMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, the same IF NOT EXISTS clause goes into the table statement and
        // all four index statements, so calling createTable on an existing schema does nothing
        // instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here must stay in step with the Properties ordinals and with the bind
        // and cursor positions; the trailing comments give each column's ordinal. _id is an
        // INTEGER PRIMARY KEY, so it aliases the SQLite rowid, and AUTOINCREMENT keeps SQLite from
        // reusing ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"tbl_message\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"rid\" INTEGER," + // 1: rid
                "\"org_id\" INTEGER NOT NULL ," + // 2: organizationId
                "\"random_id\" INTEGER," + // 3: randomId
                "\"type\" INTEGER NOT NULL ," + // 4: type
                "\"fwd_rid\" INTEGER," + // 5: fwdRid
                "\"fwd_from_rid\" BLOB," + // 6: fwdFromRid
                "\"fwd_to_rid\" BLOB," + // 7: fwdToRid
                "\"fwd_date\" INTEGER," + // 8: fwdDate
                "\"from_rid\" BLOB," + // 9: fromRid
                "\"to_rid\" BLOB," + // 10: toRid
                "\"mine\" INTEGER NOT NULL ," + // 11: mine
                "\"state\" INTEGER NOT NULL ," + // 12: state
                "\"date\" INTEGER NOT NULL ," + // 13: date
                "\"text\" TEXT," + // 14: text
                "\"m_rid\" INTEGER," + // 15: mediaRid
                "\"m_parts\" INTEGER," + // 16: mediaParts
                "\"m_name\" TEXT," + // 17: mediaName
                "\"m_access_hash\" INTEGER," + // 18: mediaAccessHash
                "\"m_user_rid\" INTEGER," + // 19: mediaUserRid
                "\"m_date\" INTEGER," + // 20: mediaDate
                "\"m_caption\" TEXT," + // 21: mediaCaption
                "\"m_lat\" REAL," + // 22: mediaLat
                "\"m_lng\" REAL," + // 23: mediaLng
                "\"m_aspect_ratio\" REAL," + // 24: mediaAspectRatio
                "\"m_cached_uri\" TEXT," + // 25: mediaCachedUri
                "\"m_thumb_uri\" TEXT," + // 26: mediaThumbUri
                "\"m_full_uri\" TEXT," + // 27: mediaFullUri
                "\"m_local_uri\" TEXT," + // 28: mediaLocalUri
                "\"m_duration\" INTEGER," + // 29: mediaDuration
                "\"m_mime_type\" TEXT," + // 30: mediaMimeType
                "\"m_size\" INTEGER," + // 31: mediaSize
                "\"m_dc_id\" INTEGER," + // 32: mediaDcId
                "\"m_video_w\" INTEGER," + // 33: mediaVideoW
                "\"m_video_h\" INTEGER," + // 34: mediaVideoH
                "\"m_phone_number\" TEXT," + // 35: mediaPhoneNumber
                "\"m_first_name\" TEXT," + // 36: mediaFirstName
                "\"m_last_name\" TEXT," + // 37: mediaLastName
                "\"m_action\" BLOB," + // 38: action
                "\"ma_title\" TEXT," + // 39: actionTitle
                "\"ma_user_rid\" BLOB," + // 40: actionUserRid
                "\"call_duration\" INTEGER," + // 41: callDuration
                "\"reply_to\" INTEGER," + // 42: replyToRid
                "\"edited\" INTEGER NOT NULL ," + // 43: edited
                "\"is_broadcast\" INTEGER NOT NULL ," + // 44: isBroadcast
                "\"m_link\" TEXT," + // 45: mediaLink
                "\"m_description\" TEXT);"); // 46: mediaDescription
        // Composite index on organisation, recipient blob and rid; a lookup that fixes org_id and
        // to_rid and then filters on rid can use it through SQLite's leftmost-prefix rule.
        db.execSQL("CREATE INDEX " + constraint + "idx_find_msg_desc ON tbl_message (\"org_id\",\"to_rid\",\"rid\");");
        // Adds date ahead of rid, so a query that fixes org_id and to_rid can range over or sort
        // by date and then rid from the index alone.
        db.execSQL("CREATE INDEX " + constraint + "idx_load_msgs_desc ON tbl_message (\"org_id\",\"to_rid\",\"date\",\"rid\");");
        // Keys on org_id, state, mine and date, so filtering by state and by the mine flag within
        // an organisation, then ordering by date, can use the index.
        db.execSQL("CREATE INDEX " + constraint + "idx_find_unread_desc ON tbl_message (\"org_id\",\"state\",\"mine\",\"date\");");
        // Lets a message be found by org_id and media rid without scanning the table.
        db.execSQL("CREATE INDEX " + constraint + "idx_find_media ON tbl_message (\"org_id\",\"m_rid\");");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // DROP TABLE also removes the four indexes made in createTable; ifExists avoids an error
        // when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tbl_message\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement for one entity; SQLite parameters are one-based, so the
     * value with property ordinal n goes to position n+1 (text, ordinal 14, binds at 15).
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, TPMessage entity) {
        // Clears every parameter to NULL first; the nullable fields below are bound only when
        // present, so without this a reused statement would keep the previous row's values in any
        // column left unbound.
        stmt.clearBindings();

        // A null id leaves position 1 NULL, and SQLite then assigns a fresh rowid on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer rid = entity.getRid();
        if (rid != null) {
            stmt.bindLong(2, rid);
        }
        // The NOT NULL columns (org_id, type, mine, state, date, edited, is_broadcast) are bound
        // without null checks; any nullable field skipped below stays NULL from the earlier
        // clearBindings.
        stmt.bindLong(3, entity.getOrganizationId());

        Long randomId = entity.getRandomId();
        if (randomId != null) {
            stmt.bindLong(4, randomId);
        }
        // The type converter returns the int kept in the type column; entity.getType() is passed
        // straight in, so handling of a null type is left to the converter.
        stmt.bindLong(5, typeConverter.convertToDatabaseValue(entity.getType()));

        Integer fwdRid = entity.getFwdRid();
        if (fwdRid != null) {
            stmt.bindLong(6, fwdRid);
        }

        // Peer rids go through their converters into blobs; the same converter field is used when
        // reading this column back, so bytes round-trip through one converter.
        TPPeerRid fwdFromRid = entity.getFwdFromRid();
        if (fwdFromRid != null) {
            stmt.bindBlob(7, fwdFromRidConverter.convertToDatabaseValue(fwdFromRid));
        }

        TPPeerRid fwdToRid = entity.getFwdToRid();
        if (fwdToRid != null) {
            stmt.bindBlob(8, fwdToRidConverter.convertToDatabaseValue(fwdToRid));
        }

        Date fwdDate = entity.getFwdDate();
        if (fwdDate != null) {
            // Stored as epoch milliseconds; a Date of 1000 ms after the epoch is stored as 1000
            // and read back as new Date(1000).
            stmt.bindLong(9, fwdDate.getTime());
        }

        TPPeerRid fromRid = entity.getFromRid();
        if (fromRid != null) {
            stmt.bindBlob(10, fromRidConverter.convertToDatabaseValue(fromRid));
        }

        TPPeerRid toRid = entity.getToRid();
        if (toRid != null) {
            stmt.bindBlob(11, toRidConverter.convertToDatabaseValue(toRid));
        }
        // Booleans become 1L for true and 0L for false; the readers treat any non-zero value as
        // true.
        stmt.bindLong(12, entity.getMine() ? 1L : 0L);
        stmt.bindLong(13, stateConverter.convertToDatabaseValue(entity.getState()));
        // Dereferenced without a null check, so the entity's date must be set before insert or
        // update, otherwise getTime throws NullPointerException; this matches the NOT NULL date
        // column.
        stmt.bindLong(14, entity.getDate().getTime());

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(15, text);
        }

        Long mediaRid = entity.getMediaRid();
        if (mediaRid != null) {
            stmt.bindLong(16, mediaRid);
        }

        Integer mediaParts = entity.getMediaParts();
        if (mediaParts != null) {
            stmt.bindLong(17, mediaParts);
        }

        String mediaName = entity.getMediaName();
        if (mediaName != null) {
            stmt.bindString(18, mediaName);
        }

        Long mediaAccessHash = entity.getMediaAccessHash();
        if (mediaAccessHash != null) {
            stmt.bindLong(19, mediaAccessHash);
        }

        UserRid mediaUserRid = entity.getMediaUserRid();
        if (mediaUserRid != null) {
            // The converter result is an int, widened by bindLong to the 64-bit value SQLite
            // stores.
            stmt.bindLong(20, mediaUserRidConverter.convertToDatabaseValue(mediaUserRid));
        }

        Date mediaDate = entity.getMediaDate();
        if (mediaDate != null) {
            stmt.bindLong(21, mediaDate.getTime());
        }

        String mediaCaption = entity.getMediaCaption();
        if (mediaCaption != null) {
            stmt.bindString(22, mediaCaption);
        }

        Double mediaLat = entity.getMediaLat();
        if (mediaLat != null) {
            stmt.bindDouble(23, mediaLat);
        }

        Double mediaLng = entity.getMediaLng();
        if (mediaLng != null) {
            stmt.bindDouble(24, mediaLng);
        }

        Float mediaAspectRatio = entity.getMediaAspectRatio();
        if (mediaAspectRatio != null) {
            // There is no float bind in SQLiteStatement, so the Float is widened with bindDouble
            // into the REAL column and narrowed back by cursor.getFloat when read.
            stmt.bindDouble(25, mediaAspectRatio);
        }

        String mediaCachedUri = entity.getMediaCachedUri();
        if (mediaCachedUri != null) {
            stmt.bindString(26, mediaCachedUri);
        }

        String mediaThumbUri = entity.getMediaThumbUri();
        if (mediaThumbUri != null) {
            stmt.bindString(27, mediaThumbUri);
        }

        String mediaFullUri = entity.getMediaFullUri();
        if (mediaFullUri != null) {
            stmt.bindString(28, mediaFullUri);
        }

        String mediaLocalUri = entity.getMediaLocalUri();
        if (mediaLocalUri != null) {
            stmt.bindString(29, mediaLocalUri);
        }

        Integer mediaDuration = entity.getMediaDuration();
        if (mediaDuration != null) {
            stmt.bindLong(30, mediaDuration);
        }

        String mediaMimeType = entity.getMediaMimeType();
        if (mediaMimeType != null) {
            stmt.bindString(31, mediaMimeType);
        }

        Integer mediaSize = entity.getMediaSize();
        if (mediaSize != null) {
            stmt.bindLong(32, mediaSize);
        }

        Integer mediaDcId = entity.getMediaDcId();
        if (mediaDcId != null) {
            stmt.bindLong(33, mediaDcId);
        }

        Integer mediaVideoW = entity.getMediaVideoW();
        if (mediaVideoW != null) {
            stmt.bindLong(34, mediaVideoW);
        }

        Integer mediaVideoH = entity.getMediaVideoH();
        if (mediaVideoH != null) {
            stmt.bindLong(35, mediaVideoH);
        }

        String mediaPhoneNumber = entity.getMediaPhoneNumber();
        if (mediaPhoneNumber != null) {
            stmt.bindString(36, mediaPhoneNumber);
        }

        String mediaFirstName = entity.getMediaFirstName();
        if (mediaFirstName != null) {
            stmt.bindString(37, mediaFirstName);
        }

        String mediaLastName = entity.getMediaLastName();
        if (mediaLastName != null) {
            stmt.bindString(38, mediaLastName);
        }

        TPMessageAction action = entity.getAction();
        if (action != null) {
            stmt.bindBlob(39, actionConverter.convertToDatabaseValue(action));
        }

        String actionTitle = entity.getActionTitle();
        if (actionTitle != null) {
            stmt.bindString(40, actionTitle);
        }

        // Bound as-is at position 41 with no conversion, matching the raw byte array read back at
        // offset 40.
        byte[] actionUserRid = entity.getActionUserRid();
        if (actionUserRid != null) {
            stmt.bindBlob(41, actionUserRid);
        }

        Integer callDuration = entity.getCallDuration();
        if (callDuration != null) {
            stmt.bindLong(42, callDuration);
        }

        Integer replyToRid = entity.getReplyToRid();
        if (replyToRid != null) {
            stmt.bindLong(43, replyToRid);
        }
        // edited and is_broadcast are NOT NULL, so they are bound as 1 or 0 like mine, never left
        // NULL.
        stmt.bindLong(44, entity.getEdited() ? 1L : 0L);
        stmt.bindLong(45, entity.getIsBroadcast() ? 1L : 0L);

        String mediaLink = entity.getMediaLink();
        if (mediaLink != null) {
            stmt.bindString(46, mediaLink);
        }

        String mediaDescription = entity.getMediaDescription();
        if (mediaDescription != null) {
            // Last column, at ordinal 46 and parameter 47, so all 47 columns are covered by the
            // positions in this method.
            stmt.bindString(47, mediaDescription);
        }
    }

    /**
     * Called by AbstractDao after an insert with the rowid SQLite returned; since _id aliases the
     * rowid, that value is the new primary key.
     */
    @Override
    protected Long updateKeyAfterInsert(TPMessage entity, long rowId) {
        // Writes the key back into the entity, so after insert the caller's object carries its
        // database id and can be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this table's columns in the row; offset shifts all reads when
        // these columns do not start at cursor column 0, and a NULL id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public TPMessage readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one cursor row; the constructor arguments follow the column
        // order, so with offset 0 text comes from column 14 and with offset 3 from column 17.
        // Nullable columns are checked with isNull first because getInt, getLong and getDouble
        // return 0 for NULL; the NOT NULL columns are read directly.
        TPMessage entity = new TPMessage( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // rid
                cursor.getInt(offset + 2), // organizationId
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // randomId
                typeConverter.convertToEntityProperty(cursor.getInt(offset + 4)), // type
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // fwdRid
                cursor.isNull(offset + 6) ? null : fwdFromRidConverter.convertToEntityProperty(cursor.getBlob(offset + 6)), // fwdFromRid
                cursor.isNull(offset + 7) ? null : fwdToRidConverter.convertToEntityProperty(cursor.getBlob(offset + 7)), // fwdToRid
                cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)), // fwdDate
                cursor.isNull(offset + 9) ? null : fromRidConverter.convertToEntityProperty(cursor.getBlob(offset + 9)), // fromRid
                cursor.isNull(offset + 10) ? null : toRidConverter.convertToEntityProperty(cursor.getBlob(offset + 10)), // toRid
                cursor.getShort(offset + 11) != 0, // mine
                stateConverter.convertToEntityProperty(cursor.getInt(offset + 12)), // state
                new Date(cursor.getLong(offset + 13)), // date
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // text
                cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // mediaRid
                cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // mediaParts
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // mediaName
                cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // mediaAccessHash
                cursor.isNull(offset + 19) ? null : mediaUserRidConverter.convertToEntityProperty(cursor.getInt(offset + 19)), // mediaUserRid
                cursor.isNull(offset + 20) ? null : new Date(cursor.getLong(offset + 20)), // mediaDate
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // mediaCaption
                cursor.isNull(offset + 22) ? null : cursor.getDouble(offset + 22), // mediaLat
                cursor.isNull(offset + 23) ? null : cursor.getDouble(offset + 23), // mediaLng
                cursor.isNull(offset + 24) ? null : cursor.getFloat(offset + 24), // mediaAspectRatio
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // mediaCachedUri
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // mediaThumbUri
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // mediaFullUri
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // mediaLocalUri
                cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29), // mediaDuration
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // mediaMimeType
                cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31), // mediaSize
                cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32), // mediaDcId
                cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33), // mediaVideoW
                cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34), // mediaVideoH
                cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // mediaPhoneNumber
                cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // mediaFirstName
                cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // mediaLastName
                cursor.isNull(offset + 38) ? null : actionConverter.convertToEntityProperty(cursor.getBlob(offset + 38)), // action
                cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // actionTitle
                cursor.isNull(offset + 40) ? null : cursor.getBlob(offset + 40), // actionUserRid
                cursor.isNull(offset + 41) ? null : cursor.getInt(offset + 41), // callDuration
                cursor.isNull(offset + 42) ? null : cursor.getInt(offset + 42), // replyToRid
                cursor.getShort(offset + 43) != 0, // edited
                cursor.getShort(offset + 44) != 0, // isBroadcast
                cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // mediaLink
                cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46) // mediaDescription
        );
        // The new entity already holds its id from column 0, so AbstractDao can key it without
        // further lookup.
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, TPMessage entity, int offset) {
        // Fills an existing entity in place from the row, instead of allocating one; every setter
        // call mirrors an argument of the other readEntity, so a column added to one must be added
        // to both.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setOrganizationId(cursor.getInt(offset + 2));
        entity.setRandomId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        // type and state are NOT NULL and are read with getInt without an isNull check before
        // going through their converters.
        entity.setType(typeConverter.convertToEntityProperty(cursor.getInt(offset + 4)));
        entity.setFwdRid(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setFwdFromRid(cursor.isNull(offset + 6) ? null : fwdFromRidConverter.convertToEntityProperty(cursor.getBlob(offset + 6)));
        entity.setFwdToRid(cursor.isNull(offset + 7) ? null : fwdToRidConverter.convertToEntityProperty(cursor.getBlob(offset + 7)));
        entity.setFwdDate(cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)));
        entity.setFromRid(cursor.isNull(offset + 9) ? null : fromRidConverter.convertToEntityProperty(cursor.getBlob(offset + 9)));
        entity.setToRid(cursor.isNull(offset + 10) ? null : toRidConverter.convertToEntityProperty(cursor.getBlob(offset + 10)));
        // Any non-zero stored value reads as true; getShort is enough because only 1 or 0 is
        // written.
        entity.setMine(cursor.getShort(offset + 11) != 0);
        entity.setState(stateConverter.convertToEntityProperty(cursor.getInt(offset + 12)));
        // date is NOT NULL, so a Date object is always built here, from the stored milliseconds.
        entity.setDate(new Date(cursor.getLong(offset + 13)));
        entity.setText(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMediaRid(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setMediaParts(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setMediaName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setMediaAccessHash(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        // Checked with isNull before conversion, so a NULL m_user_rid gives a null UserRid rather
        // than converting a 0.
        entity.setMediaUserRid(cursor.isNull(offset + 19) ? null : mediaUserRidConverter.convertToEntityProperty(cursor.getInt(offset + 19)));
        entity.setMediaDate(cursor.isNull(offset + 20) ? null : new Date(cursor.getLong(offset + 20)));
        entity.setMediaCaption(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setMediaLat(cursor.isNull(offset + 22) ? null : cursor.getDouble(offset + 22));
        entity.setMediaLng(cursor.isNull(offset + 23) ? null : cursor.getDouble(offset + 23));
        entity.setMediaAspectRatio(cursor.isNull(offset + 24) ? null : cursor.getFloat(offset + 24));
        entity.setMediaCachedUri(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setMediaThumbUri(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setMediaFullUri(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setMediaLocalUri(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setMediaDuration(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        entity.setMediaMimeType(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setMediaSize(cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31));
        entity.setMediaDcId(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
        entity.setMediaVideoW(cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33));
        entity.setMediaVideoH(cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34));
        entity.setMediaPhoneNumber(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setMediaFirstName(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setMediaLastName(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setAction(cursor.isNull(offset + 38) ? null : actionConverter.convertToEntityProperty(cursor.getBlob(offset + 38)));
        entity.setActionTitle(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        // The raw blob is handed to the entity without a converter, matching how bindValues stores
        // it.
        entity.setActionUserRid(cursor.isNull(offset + 40) ? null : cursor.getBlob(offset + 40));
        entity.setCallDuration(cursor.isNull(offset + 41) ? null : cursor.getInt(offset + 41));
        entity.setReplyToRid(cursor.isNull(offset + 42) ? null : cursor.getInt(offset + 42));
        entity.setEdited(cursor.getShort(offset + 43) != 0);
        entity.setIsBroadcast(cursor.getShort(offset + 44) != 0);
        entity.setMediaLink(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setMediaDescription(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(TPMessage entity) {
        // Returns the id of the given entity, or null for a null entity; an entity not yet
        // inserted also gives null, because its id is only set by updateKeyAfterInsert.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update operations on TPMessage rows as well as
        // inserts and deletes.
        return true;
    }
}
