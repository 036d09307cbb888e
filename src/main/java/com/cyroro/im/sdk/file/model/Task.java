/*
 * A transfer task exposes an Id and a URI. The nested Id identifies a file by organization id and
 * file id, plus a client id. Id equality and hashing use only the organization and file id, so Ids
 * that differ only in client id are equal and collide as map keys.
 */
package com.cyroro.im.sdk.file.model;

public interface Task {
    Task.Id getId();

    String getUri();

    class Id {
        private final int organizationId;
        private final long fileId;
        private final long clientId;

        public Id(int organizationId, long fileId) {
            this(organizationId, fileId, 0);
        }

        public Id(int organizationId, long fileId, long clientId) {
            this.organizationId = organizationId;
            this.fileId = fileId;
            this.clientId = clientId;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Id{");
            sb.append("organizationId=").append(organizationId);
            sb.append(", fileId=").append(fileId);
            sb.append(", clientId=").append(clientId);
            sb.append('}');
            return sb.toString();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Id)) return false;

            Id id = (Id) o;

            if (organizationId != id.organizationId) return false;
            // For example, Ids (1, 7, 100) and (1, 7, 200) are equal here.
            return fileId == id.fileId;
        }

        @Override
        public int hashCode() {
            int result = organizationId;
            // Mirrors equals: the client id is not hashed, so equal Ids always share a hash.
            result = 31 * result + (int) (fileId ^ (fileId >>> 32));
            return result;
        }

        public int getOrganizationId() {
            return organizationId;
        }

        public long getFileId() {
            return fileId;
        }

        public long getClientId() {
            return clientId;
        }
    }
}
