/*
 * Packages a request with the options a Session sends it with: whether acknowledgement is
 * required, a timeout, and the target organization rid, where 0 means no organization. Instances
 * come only from the nested Builder, either directly or through the of factories, and do not
 * change once built. The ofOrganization factories require TLOrganizationRequest at compile time,
 * but the plain Builder constructor can pair a rid with any request. build() therefore also checks
 * at run time that any call given a positive rid implements TLOrganizationRequest.
 */
package com.cyroro.im.sdk.session;

import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLType;

/**
 * Encapsulates data for observable-based interface
 */
public class SessionCall<Res extends TLType, Req extends TLCall<Res>> {

    private final Req request;
    private final boolean ackRequired;
    private final long timeoutMillis;
    private final int organizationRid;
    private final TPCallback<Res> callback;

    /**
     * Private so that every instance passes through Builder.build() and its organization check.
     */
    private SessionCall(Req request, boolean ackRequired, long timeoutMillis, int organizationRid, TPCallback<Res> callback) {
        this.request = request;
        this.ackRequired = ackRequired;
        this.timeoutMillis = timeoutMillis;
        this.organizationRid = organizationRid;
        this.callback = callback;
    }

    public Req getRequest() {
        return request;
    }

    public boolean isAckRequired() {
        return ackRequired;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public int getOrganizationRid() {
        return organizationRid;
    }

    /**
     * Takes the Builder defaults: no ack, a 15 000 ms timeout and rid 0.
     */
    public static <Res extends TLType, Req extends TLCall<Res>> SessionCall<Res, Req> of(Req call) {
        return new Builder<>(call).build();
    }

    /**
     * Passing orgRid 0 here builds a call with no organization, even though the request type
     * allows one.
     */
    public static <Res extends TLType, Req extends TLCall<Res> & TLOrganizationRequest> SessionCall<Res, Req> ofOrganization(Req call, int orgRid) {
        return new Builder<>(call, orgRid).build();
    }

    public static <Res extends TLType, Req extends TLCall<Res>> SessionCall<Res, Req> ofWithAck(Req call) {
        return new Builder<>(call).setAckRequired(true).build();
    }

    public static <Res extends TLType, Req extends TLCall<Res> & TLOrganizationRequest> SessionCall<Res, Req> ofOrganizationWithAck(Req call, int orgRid) {
        return new Builder<>(call, orgRid).setAckRequired(true).build();
    }

    public static class Builder<Res extends TLType, Req extends TLCall<Res>>{

        private boolean ackRequired;
        /**
         * The timeout is 15 000 ms unless setTimeoutMillis overrides it; the value is stored as
         * given, with no range check.
         */
        private long timeoutMillis = 15_000;
        private TPCallback<Res> callback = null;

        private final Req request;
        private final int organizationRid;

        public Builder(Req request, int organizationRid) {
            this.request = request;
            this.organizationRid = organizationRid;
        }

        /**
         * Rid 0 is the no-organization value, which build() accepts for any request type.
         */
        public Builder(Req request) {
            this(request, 0);
        }

        public Builder<Res, Req> setAckRequired(boolean ackRequired) {
            this.ackRequired = ackRequired;
            return this;
        }

        public Builder<Res, Req> setTimeoutMillis(long timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
            return this;
        }

        public SessionCall<Res, Req> build() {
            // Only positive rids trigger the check: rid 7 with a request that is not a
            // TLOrganizationRequest throws IllegalArgumentException, while rid 0 or a negative rid
            // is accepted.
            if (organizationRid > 0 && !(request instanceof TLOrganizationRequest)) {
                throw new IllegalArgumentException("Request " + request.getClass().getSimpleName() + " must conform TLOrganizationRequest to be called in organization context");
            }
            return new SessionCall<>(request, ackRequired, timeoutMillis, organizationRid, callback);
        }

        public static <Res extends TLType, Req extends TLCall<Res>> Builder<Res, Req> builder(Req call) {
            return new Builder<>(call);
        }

        /**
         * The type bound already requires a TLOrganizationRequest, so build() cannot throw for
         * builders made here.
         */
        public static <Res extends TLType, Req extends TLCall<Res> & TLOrganizationRequest> Builder<Res, Req> builderForOrganization(Req call, int organizationRid) {
            return new Builder<>(call, organizationRid);
        }

    }

}
