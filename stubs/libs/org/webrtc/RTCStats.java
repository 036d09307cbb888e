// Stand-in for the WebRTC library (org.webrtc), which no registry serves: a device/media engine, not rebuilt.
package org.webrtc;

import java.util.Map;

/** One stats object: type, id and members; toString gives it as JSON. */
public class RTCStats {

    private final long timestampUs;
    private final String type;
    private final String id;
    private final Map<String, Object> members;

    RTCStats(long timestampUs, String type, String id, Map<String, Object> members) {
        this.timestampUs = timestampUs;
        this.type = type;
        this.id = id;
        this.members = members;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public Map<String, Object> getMembers() {
        return members;
    }

    @Override
    public String toString() {
        // Unlike WebRTC's RTCStats, which leaves keys, type and id unquoted and strings unescaped,
        // this stub quotes them and escapes strings.
        StringBuilder sb = new StringBuilder("{ \"timestampUs\": ").append(timestampUs)
                .append(", \"type\": \"").append(type).append("\", \"id\": \"").append(id).append('"');
        for (Map.Entry<String, Object> member : members.entrySet()) {
            sb.append(", \"").append(member.getKey()).append("\": ");
            Object value = member.getValue();
            if (value instanceof String) {
                sb.append('"').append(((String) value).replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
            } else {
                sb.append(value);
            }
        }
        return sb.append(" }").toString();
    }
}
