/*
 * Value type for a data-center option made of an id, an IP address, a hostname, a port and flags.
 * Equality and hashing cover all five values.
 */
package com.cyroro.im.sdk.config;

import com.cyroro.im.model.config.DcOption;

public class TPDcOption implements DcOption {
    /**
     * The fields are not final and have no initializer, so a newly made instance holds null in all
     * five.
     */
    private Integer dcId;
    private String ipAddress;
    private String hostname;
    private Integer port;
    private Integer flags;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared, so only another TPDcOption can be equal.
        if (o == null || getClass() != o.getClass()) return false;

        TPDcOption option = (TPDcOption) o;

        // Each field must be null on both sides or equal by its own equals. The first mismatch
        // returns false at once.
        if (dcId != null ? !dcId.equals(option.dcId) : option.dcId != null)
            return false;
        if (ipAddress != null ? !ipAddress.equals(option.ipAddress) : option.ipAddress != null)
            return false;
        if (hostname != null ? !hostname.equals(option.hostname) : option.hostname != null)
            return false;
        if (port != null ? !port.equals(option.port) : option.port != null)
            return false;
        return flags != null ? flags.equals(option.flags) : option.flags == null;

    }

    @Override
    public int hashCode() {
        // With dcId 1, port 80 and the other fields null, the steps give 1, 31, 961,
        // 31*961+80=29871, and finally 31*29871=926001.
        int result = dcId != null ? dcId.hashCode() : 0;
        result = 31 * result + (ipAddress != null ? ipAddress.hashCode() : 0);
        result = 31 * result + (hostname != null ? hostname.hashCode() : 0);
        result = 31 * result + (port != null ? port.hashCode() : 0);
        result = 31 * result + (flags != null ? flags.hashCode() : 0);
        return result;
    }
}
