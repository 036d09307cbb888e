/*
 * Holds one chat message as a mutable record. Its stored fields cover the message's identity,
 * sender and recipient peers, forward and reply links, delivery state, text, media details and
 * service actions. Three transient fields hold loading progress and playback at run time only.
 * Callers fill it through the long constructor or the setters and read it through getters, most of
 * which implement Message. Equality rests on id alone. The checks isRegisteredOnServer, isLoading,
 * isPlaying, isEmpty and getOriginalType are worked out from state, playState and type on every
 * call and are never stored.
 */
package com.cyroro.im.db;

import com.cyroro.im.db.action.TPMessageAction;
import com.cyroro.im.db.peer.TPPeerRid;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.UserRid;

import java.util.Arrays;
import java.util.Date;

/**
 * Each field is paired with a plain getter and setter that store and return the value as given,
 * with no validation or conversion.
 */
public class TPMessage implements Message {
    /**
     * This is the only field that equals and hashCode read. Because of that, a message placed in a
     * HashSet or used as a HashMap key must not get a new id while it is there, or later lookups
     * miss it.
     */
    private Long id;
    private Integer rid;
    /**
     * This is a primitive int, so it is never null and starts at 0 when the no-argument or id-only
     * constructor is used.
     */
    private int organizationId;
    private Long randomId;
    private Type type;
    /**
     * Neither constructor sets this field; only setOriginalType does. While it is null,
     * getOriginalType reports type instead.
     */
    private Type originalType;
    private Integer fwdRid;
    private TPPeerRid fwdFromRid;
    private TPPeerRid fwdToRid;
    private Date fwdDate;
    private TPPeerRid fromRid;
    private TPPeerRid toRid;
    private boolean mine;
    /**
     * isRegisteredOnServer and isLoading both read this field on every call, so a setState call
     * changes their answers at once. A null state makes both return false.
     */
    private State state;
    private Date date;
    private String text;
    private Long mediaRid;
    private Integer mediaParts;
    private String mediaName;
    private Long mediaAccessHash;
    private UserRid mediaUserRid;
    private Date mediaDate;
    private String mediaCaption;
    private Double mediaLat;
    private Double mediaLng;
    private Float mediaAspectRatio;
    private String mediaCachedUri;
    private String mediaThumbUri;
    private String mediaFullUri;
    private String mediaLocalUri;
    private Integer mediaDuration;
    private String mediaMimeType;
    private Integer mediaSize;
    private Integer mediaDcId;
    private Integer mediaVideoW;
    private Integer mediaVideoH;
    private String mediaPhoneNumber;
    private String mediaFirstName;
    private String mediaLastName;
    private TPMessageAction action;
    private String actionTitle;
    /**
     * The constructor, setter and getter all pass this array object through unchanged. A caller
     * that edits the returned array therefore edits this message's value. toString prints it
     * element by element through Arrays.toString.
     */
    private byte[] actionUserRid;
    private Integer callDuration;
    private Integer replyToRid;
    private boolean edited;
    /**
     * This field is written by both setIsBroadcast and isBroadcast(boolean), and read by both
     * getIsBroadcast and isBroadcast(). toString does not print it.
     */
    private boolean isBroadcast;
    private String mediaLink;
    private String mediaDescription;
    /**
     * The three transient fields are skipped by Java serialization, and neither constructor takes
     * them as parameters. They start as 0, null and 0, and change only through their setters.
     */
    private transient int percentLoaded;
    private transient PlayState playState;
    private transient int playPosition;

    /**
     * Every field keeps its default: references are null, ints are 0 and booleans are false. Until
     * setId is called, this message is equal to any other TPMessage whose id is also null.
     */
    public TPMessage() {
    }

    /**
     * This is enough to build a lookup key, because equals and hashCode compare nothing but id.
     */
    public TPMessage(Long id) {
        this.id = id;
    }

    /**
     * Each argument is copied into the field of the same name, except the last parameter,
     * getMediaDescription, which is stored in mediaDescription. originalType and the transient
     * fields keep their defaults. Many neighbouring parameters share a type, such as the runs of
     * Integer, String and TPPeerRid, so swapped arguments still compile. Call sites must follow
     * this exact order.
     */
    public TPMessage(Long id, Integer rid, int organizationId, Long randomId, Type type, Integer fwdRid, TPPeerRid fwdFromRid, TPPeerRid fwdToRid, Date fwdDate, TPPeerRid fromRid, TPPeerRid toRid, boolean mine, State state, Date date, String text, Long mediaRid, Integer mediaParts, String mediaName, Long mediaAccessHash, UserRid mediaUserRid, Date mediaDate, String mediaCaption, Double mediaLat, Double mediaLng, Float mediaAspectRatio, String mediaCachedUri, String mediaThumbUri, String mediaFullUri, String mediaLocalUri, Integer mediaDuration, String mediaMimeType, Integer mediaSize, Integer mediaDcId, Integer mediaVideoW, Integer mediaVideoH, String mediaPhoneNumber, String mediaFirstName, String mediaLastName, TPMessageAction action, String actionTitle, byte[] actionUserRid, Integer callDuration, Integer replyToRid, boolean edited, boolean isBroadcast, String mediaLink, String getMediaDescription) {
        this.id = id;
        this.rid = rid;
        this.organizationId = organizationId;
        this.randomId = randomId;
        this.type = type;
        this.fwdRid = fwdRid;
        this.fwdFromRid = fwdFromRid;
        this.fwdToRid = fwdToRid;
        this.fwdDate = fwdDate;
        this.fromRid = fromRid;
        this.toRid = toRid;
        this.mine = mine;
        this.state = state;
        this.date = date;
        this.text = text;
        this.mediaRid = mediaRid;
        this.mediaParts = mediaParts;
        this.mediaName = mediaName;
        this.mediaAccessHash = mediaAccessHash;
        this.mediaUserRid = mediaUserRid;
        this.mediaDate = mediaDate;
        this.mediaCaption = mediaCaption;
        this.mediaLat = mediaLat;
        this.mediaLng = mediaLng;
        this.mediaAspectRatio = mediaAspectRatio;
        this.mediaCachedUri = mediaCachedUri;
        this.mediaThumbUri = mediaThumbUri;
        this.mediaFullUri = mediaFullUri;
        this.mediaLocalUri = mediaLocalUri;
        this.mediaDuration = mediaDuration;
        this.mediaMimeType = mediaMimeType;
        this.mediaSize = mediaSize;
        this.mediaDcId = mediaDcId;
        this.mediaVideoW = mediaVideoW;
        this.mediaVideoH = mediaVideoH;
        this.mediaPhoneNumber = mediaPhoneNumber;
        this.mediaFirstName = mediaFirstName;
        this.mediaLastName = mediaLastName;
        this.action = action;
        this.actionTitle = actionTitle;
        this.actionUserRid = actionUserRid;
        this.callDuration = callDuration;
        this.replyToRid = replyToRid;
        this.edited = edited;
        this.isBroadcast = isBroadcast;
        this.mediaLink = mediaLink;
        this.mediaDescription = getMediaDescription;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Integer getRid() {
        return rid;
    }

    @Override
    public void setRid(Integer rid) {
        this.rid = rid;
    }

    @Override
    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    @Override
    public Long getRandomId() {
        return randomId;
    }

    public void setRandomId(Long randomId) {
        this.randomId = randomId;
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public Integer getFwdRid() {
        return fwdRid;
    }

    public void setFwdRid(Integer fwdRid) {
        this.fwdRid = fwdRid;
    }

    @Override
    public TPPeerRid getFwdFromRid() {
        return fwdFromRid;
    }

    public void setFwdFromRid(TPPeerRid fwdFromRid) {
        this.fwdFromRid = fwdFromRid;
    }

    @Override
    public TPPeerRid getFwdToRid() {
        return fwdToRid;
    }

    public void setFwdToRid(TPPeerRid fwdToRid) {
        this.fwdToRid = fwdToRid;
    }

    public Date getFwdDate() {
        return fwdDate;
    }

    public void setFwdDate(Date fwdDate) {
        this.fwdDate = fwdDate;
    }

    @Override
    public TPPeerRid getFromRid() {
        return fromRid;
    }

    public void setFromRid(TPPeerRid fromRid) {
        this.fromRid = fromRid;
    }

    @Override
    public TPPeerRid getToRid() {
        return toRid;
    }

    public void setToRid(TPPeerRid toRid) {
        this.toRid = toRid;
    }

    @Override
    public boolean getMine() {
        return mine;
    }

    public void setMine(boolean mine) {
        this.mine = mine;
    }

    @Override
    public State getState() {
        return state;
    }

    @Override
    public void setState(State state) {
        this.state = state;
    }

    @Override
    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public Long getMediaRid() {
        return mediaRid;
    }

    @Override
    public void setMediaRid(Long mediaRid) {
        this.mediaRid = mediaRid;
    }

    @Override
    public Integer getMediaParts() {
        return mediaParts;
    }

    @Override
    public void setMediaParts(Integer mediaParts) {
        this.mediaParts = mediaParts;
    }

    @Override
    public String getMediaName() {
        return mediaName;
    }

    @Override
    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    @Override
    public Long getMediaAccessHash() {
        return mediaAccessHash;
    }

    public void setMediaAccessHash(Long mediaAccessHash) {
        this.mediaAccessHash = mediaAccessHash;
    }

    @Override
    public UserRid getMediaUserRid() {
        return mediaUserRid;
    }

    @Override
    public void setMediaUserRid(UserRid mediaUserRid) {
        this.mediaUserRid = mediaUserRid;
    }

    public Date getMediaDate() {
        return mediaDate;
    }

    public void setMediaDate(Date mediaDate) {
        this.mediaDate = mediaDate;
    }

    public String getMediaCaption() {
        return mediaCaption;
    }

    public void setMediaCaption(String mediaCaption) {
        this.mediaCaption = mediaCaption;
    }

    @Override
    public Double getMediaLat() {
        return mediaLat;
    }

    public void setMediaLat(Double mediaLat) {
        this.mediaLat = mediaLat;
    }

    @Override
    public Double getMediaLng() {
        return mediaLng;
    }

    public void setMediaLng(Double mediaLng) {
        this.mediaLng = mediaLng;
    }

    @Override
    public Float getMediaAspectRatio() {
        return mediaAspectRatio;
    }

    public void setMediaAspectRatio(Float mediaAspectRatio) {
        this.mediaAspectRatio = mediaAspectRatio;
    }

    @Override
    public String getMediaCachedUri() {
        return mediaCachedUri;
    }

    @Override
    public void setMediaCachedUri(String mediaCachedUri) {
        this.mediaCachedUri = mediaCachedUri;
    }

    @Override
    public String getMediaThumbUri() {
        return mediaThumbUri;
    }

    @Override
    public void setMediaThumbUri(String mediaThumbUri) {
        this.mediaThumbUri = mediaThumbUri;
    }

    @Override
    public String getMediaFullUri() {
        return mediaFullUri;
    }

    public void setMediaFullUri(String mediaFullUri) {
        this.mediaFullUri = mediaFullUri;
    }

    @Override
    public String getMediaLocalUri() {
        return mediaLocalUri;
    }

    @Override
    public void setMediaLocalUri(String mediaLocalUri) {
        this.mediaLocalUri = mediaLocalUri;
    }

    @Override
    public Integer getMediaDuration() {
        return mediaDuration;
    }

    public void setMediaDuration(Integer mediaDuration) {
        this.mediaDuration = mediaDuration;
    }

    @Override
    public String getMediaMimeType() {
        return mediaMimeType;
    }

    public void setMediaMimeType(String mediaMimeType) {
        this.mediaMimeType = mediaMimeType;
    }

    @Override
    public Integer getMediaSize() {
        return mediaSize;
    }

    public void setMediaSize(Integer mediaSize) {
        this.mediaSize = mediaSize;
    }

    public Integer getMediaDcId() {
        return mediaDcId;
    }

    public void setMediaDcId(Integer mediaDcId) {
        this.mediaDcId = mediaDcId;
    }

    @Override
    public Integer getMediaVideoW() {
        return mediaVideoW;
    }

    public void setMediaVideoW(Integer mediaVideoW) {
        this.mediaVideoW = mediaVideoW;
    }

    @Override
    public Integer getMediaVideoH() {
        return mediaVideoH;
    }

    public void setMediaVideoH(Integer mediaVideoH) {
        this.mediaVideoH = mediaVideoH;
    }

    @Override
    public String getMediaPhoneNumber() {
        return mediaPhoneNumber;
    }

    public void setMediaPhoneNumber(String mediaPhoneNumber) {
        this.mediaPhoneNumber = mediaPhoneNumber;
    }

    @Override
    public String getMediaFirstName() {
        return mediaFirstName;
    }

    public void setMediaFirstName(String mediaFirstName) {
        this.mediaFirstName = mediaFirstName;
    }

    @Override
    public String getMediaLastName() {
        return mediaLastName;
    }

    public void setMediaLastName(String mediaLastName) {
        this.mediaLastName = mediaLastName;
    }

    @Override
    public TPMessageAction getAction() {
        return action;
    }

    public void setAction(TPMessageAction action) {
        this.action = action;
    }

    public String getActionTitle() {
        return actionTitle;
    }

    public void setActionTitle(String actionTitle) {
        this.actionTitle = actionTitle;
    }

    public byte[] getActionUserRid() {
        return actionUserRid;
    }

    public void setActionUserRid(byte[] actionUserRid) {
        this.actionUserRid = actionUserRid;
    }

    public Integer getCallDuration() {
        return callDuration;
    }

    public void setCallDuration(Integer callDuration) {
        this.callDuration = callDuration;
    }

    @Override
    public Integer getReplyToRid() {
        return replyToRid;
    }

    public void setReplyToRid(Integer replyToRid) {
        this.replyToRid = replyToRid;
    }

    @Override
    public boolean getEdited() {
        return edited;
    }

    @Override
    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    public boolean getIsBroadcast() {
        return isBroadcast;
    }

    public void setIsBroadcast(boolean isBroadcast) {
        this.isBroadcast = isBroadcast;
    }

    @Override
    public String getMediaLink() {
        return mediaLink;
    }

    @Override
    public void setMediaLink(final String mediaLink) {
        this.mediaLink = mediaLink;
    }

    @Override
    public String getMediaDescription() {
        return mediaDescription;
    }

    @Override
    public void setMediaDescription(String mediaDescription) {
        this.mediaDescription = mediaDescription;
    }

    /**
     * Two messages are equal when their ids are equal, whatever else they hold. instanceof lets
     * subclasses match too, and null or any non-TPMessage argument gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The comparison is null-safe. For example, new TPMessage(5L) equals another new
        // TPMessage(5L) even if their texts differ. Two no-argument instances are also equal,
        // since both ids are null. new TPMessage(5L) does not equal new TPMessage().
        if (o instanceof TPMessage)
            return id == null ? ((TPMessage) o).getId() == null : id.equals(((TPMessage) o).getId());
        else return false;
    }

    /**
     * This agrees with equals: equal ids give equal hashes, and every message with a null id
     * hashes to 0.
     */
    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    /**
     * The output is for logging. String fields appear in single quotes, and the transient progress
     * and playback fields are included. isBroadcast and originalType are left out, so two messages
     * that differ only in those fields print the same.
     */
    @Override
    public String toString() {
        return "TPMessage{" +
                "id=" + id +
                ", organizationId=" + organizationId +
                ", rid=" + rid +
                ", randomId=" + randomId +
                ", type=" + type +
                ", fwdRid=" + fwdRid +
                ", fwdFromRid=" + fwdFromRid +
                ", fwdToRid=" + fwdToRid +
                ", fwdDate=" + fwdDate +
                ", fromRid=" + fromRid +
                ", toRid=" + toRid +
                ", mine=" + mine +
                ", state=" + state +
                ", date=" + date +
                ", text='" + text + '\'' +
                ", mediaRid=" + mediaRid +
                ", mediaParts=" + mediaParts +
                ", mediaName='" + mediaName + '\'' +
                ", mediaAccessHash=" + mediaAccessHash +
                ", mediaUserRid=" + mediaUserRid +
                ", mediaDate=" + mediaDate +
                ", mediaCaption='" + mediaCaption + '\'' +
                ", mediaLat=" + mediaLat +
                ", mediaLng=" + mediaLng +
                ", mediaAspectRatio=" + mediaAspectRatio +
                ", mediaCachedUri='" + mediaCachedUri + '\'' +
                ", mediaThumbUri='" + mediaThumbUri + '\'' +
                ", mediaFullUri='" + mediaFullUri + '\'' +
                ", mediaLocalUri='" + mediaLocalUri + '\'' +
                ", mediaDuration=" + mediaDuration +
                ", mediaMimeType='" + mediaMimeType + '\'' +
                ", mediaSize=" + mediaSize +
                ", mediaDcId=" + mediaDcId +
                ", mediaVideoW=" + mediaVideoW +
                ", mediaVideoH=" + mediaVideoH +
                ", mediaPhoneNumber='" + mediaPhoneNumber + '\'' +
                ", mediaFirstName='" + mediaFirstName + '\'' +
                ", mediaLastName='" + mediaLastName + '\'' +
                ", mediaLink='" + mediaLink + '\'' +
                ", mediaDescription='" + mediaDescription + '\'' +
                ", action=" + action +
                ", actionTitle='" + actionTitle + '\'' +
                ", actionUserRid=" + Arrays.toString(actionUserRid) +
                ", callDuration=" + callDuration +
                ", replyToRid=" + replyToRid +
                ", edited=" + edited +
                ", percentLoaded=" + percentLoaded +
                ", playState=" + playState +
                ", playPosition=" + playPosition +
                '}';
    }

    /**
     * This returns true only for SENT_REGISTERED, SENT_DOWNLOADING, READ and READ_DOWNLOADING. Any
     * other state, including SENT, SENDING and FAILED, and also null, returns false.
     */
    @Override
    public boolean isRegisteredOnServer() {
        return state != null && (state == State.SENT_REGISTERED || state == State.SENT_DOWNLOADING || state == State.READ || state == State.READ_DOWNLOADING);
    }

    /**
     * This is true only for SENDING_UPLOADING, SENT_DOWNLOADING and READ_DOWNLOADING. The two
     * DOWNLOADING states also pass isRegisteredOnServer, so such a message reports loading and
     * registered at the same time. SENDING_UPLOADING is loading but not registered, and plain
     * SENDING is neither. A null state gives false, because == with an enum constant never matches
     * null.
     */
    @Override
    public boolean isLoading() {
        return state == State.SENDING_UPLOADING || state == State.SENT_DOWNLOADING || state == State.READ_DOWNLOADING;
    }

    /**
     * percentLoaded does not depend on state. Changing state leaves it as it is until
     * setPercentLoaded is called again, and no range is enforced.
     */
    @Override
    public int getPercentLoaded() {
        return percentLoaded;
    }

    @Override
    public void setPercentLoaded(int percentLoaded) {
        this.percentLoaded = percentLoaded;
    }

    @Override
    public PlayState getPlayState() {
        return playState;
    }

    /**
     * PLAYING and SEEKING both count as playing. Any other PlayState gives false, and so does
     * null, which is the value before setPlayState is first called.
     */
    @Override
    public boolean isPlaying() {
        return playState == PlayState.PLAYING || playState == PlayState.SEEKING;
    }

    @Override
    public void setPlayState(PlayState playState) {
        this.playState = playState;
    }

    /**
     * The position is independent of playState, so changing the play state never moves or resets
     * it.
     */
    @Override
    public int getPlayPosition() {
        return playPosition;
    }

    @Override
    public void setPlayPosition(int position) {
        this.playPosition = position;
    }

    /**
     * This falls back to the current type. For example, a message built with type A and no
     * original type returns A. After setOriginalType(B) and a later setType(C), it returns B.
     * Passing null to setOriginalType brings back the fallback.
     */
    @Override
    public Type getOriginalType() {
        return this.originalType != null ? this.originalType : this.type;
    }

    /**
     * This is a second setter for the same field that setIsBroadcast writes. It overloads the
     * isBroadcast() getter and differs from it only by the boolean parameter.
     */
    public void isBroadcast(final boolean isBroadcast) {
        this.isBroadcast = isBroadcast;
    }

    @Override
    public boolean isBroadcast() {
        return isBroadcast;
    }

    /**
     * This is true only for EMPTY_DELETED and EMPTY_HIDDEN. A null type and every other type give
     * false.
     */
    @Override
    public boolean isEmpty() {
        return type != null && (type == Type.EMPTY_DELETED || type == Type.EMPTY_HIDDEN);
    }

    /**
     * This is the only writer of originalType; getOriginalType reads it.
     */
    @Override
    public void setOriginalType(final Type originalType) {
        this.originalType = originalType;
    }
}
