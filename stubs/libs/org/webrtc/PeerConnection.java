// Stand-in for the WebRTC library (org.webrtc), which no registry serves: a device/media engine, not rebuilt.
package org.webrtc;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.URI;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One peer connection. Offers and answers are built from the constraints, the local streams and
 * the remote description; installing the local description gathers loopback candidates (relay
 * candidates from the TURN servers when the configuration allows relay only); ICE reports
 * CONNECTED once both descriptions are installed and candidates exist on both sides. No media
 * flows. All results reach the observers on the factory's signalling thread.
 */
public class PeerConnection {

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public enum IceTransportsType { NONE, RELAY, NOHOST, ALL }

    public enum ContinualGatheringPolicy { GATHER_ONCE, GATHER_CONTINUALLY }

    public enum KeyType { RSA, ECDSA }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);
    }

    public static class IceServer {
        final List<String> urls;
        final String username;
        final String password;
        final List<String> tlsAlpnProtocols;

        private IceServer(List<String> urls, String username, String password, List<String> tlsAlpnProtocols) {
            this.urls = urls;
            this.username = username;
            this.password = password;
            this.tlsAlpnProtocols = tlsAlpnProtocols;
        }

        public static Builder builder(String uri) {
            return new Builder(Arrays.asList(uri));
        }

        @Override
        public String toString() {
            return urls + " [" + username + ":" + password + "]";
        }

        public static class Builder {
            private final List<String> urls;
            private String username = "";
            private String password = "";
            private List<String> tlsAlpnProtocols;

            private Builder(List<String> urls) {
                if (urls == null || urls.isEmpty() || urls.get(0) == null) {
                    throw new IllegalArgumentException("uris == null || uris.isEmpty(): " + urls);
                }
                this.urls = urls;
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public Builder setTlsAlpnProtocols(List<String> tlsAlpnProtocols) {
                this.tlsAlpnProtocols = tlsAlpnProtocols;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(urls, username, password, tlsAlpnProtocols);
            }
        }
    }

    public static class RTCConfiguration {
        public IceTransportsType iceTransportsType = IceTransportsType.ALL;
        public List<IceServer> iceServers;
        /**
         * Never read here; the library gathers this many candidates before any local description
         * is set.
         */
        public int iceCandidatePoolSize = 0;
        public ContinualGatheringPolicy continualGatheringPolicy = ContinualGatheringPolicy.GATHER_ONCE;
        /**
         * Never read here, and no certificate or a=fingerprint line is made; the library generates
         * its DTLS certificate with this key type.
         */
        public KeyType keyType = KeyType.ECDSA;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String[] AUDIO_CODECS = {"opus/48000/2", "ISAC/16000"};

    private final PeerConnectionFactory factory;
    private final RTCConfiguration config;
    private final MediaConstraints constraints;
    private final Observer observer;
    /**
     * A base-36 number of up to 13 characters here; the library's ufrag is 4 random characters and
     * is paired with an ice-pwd, which this stub never writes.
     */
    private final String iceUfrag = Long.toString(RANDOM.nextLong() & Long.MAX_VALUE, 36);
    private final long sessionId = RANDOM.nextLong() & Long.MAX_VALUE;

    private final List<MediaStream> localStreams = new ArrayList<>();
    private final List<IceCandidate> localCandidates = new ArrayList<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private MediaStream remoteStream;
    private SignalingState signalingState = SignalingState.STABLE;
    private IceConnectionState iceConnectionState = IceConnectionState.NEW;
    private volatile boolean closed;

    PeerConnection(PeerConnectionFactory factory, RTCConfiguration config, MediaConstraints constraints,
                   Observer observer) {
        this.factory = factory;
        this.config = config;
        this.constraints = constraints;
        this.observer = observer;
    }

    public synchronized boolean addStream(MediaStream stream) {
        return localStreams.add(stream);
    }

    public void createOffer(final SdpObserver sdpObserver, final MediaConstraints offerConstraints) {
        post(() -> sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, buildOffer(offerConstraints))));
    }

    public void createAnswer(final SdpObserver sdpObserver, final MediaConstraints answerConstraints) {
        post(() -> {
            SessionDescription remote = remoteDescription();
            if (remote == null || remote.type != SessionDescription.Type.OFFER) {
                sdpObserver.onCreateFailure("CreateAnswer called without a remote offer");
            } else {
                sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, buildAnswer(remote.description)));
            }
        });
    }

    public void setLocalDescription(final SdpObserver sdpObserver, final SessionDescription sdp) {
        post(() -> {
            SignalingState next;
            synchronized (this) {
                next = nextState(sdp.type, true);
                if (next == null || sections(sdp.description).isEmpty()) {
                    sdpObserver.onSetFailure("Failed to set local " + sdp.type + " sdp: called in wrong state or without media: " + signalingState);
                    return;
                }
                localDescription = sdp;
                signalingState = next;
            }
            observer.onSignalingChange(next);
            sdpObserver.onSetSuccess();
            gatherCandidates(sdp.description);
            checkConnected();
        });
    }

    public void setRemoteDescription(final SdpObserver sdpObserver, final SessionDescription sdp) {
        post(() -> {
            SignalingState next;
            synchronized (this) {
                next = nextState(sdp.type, false);
                if (next == null || sections(sdp.description).isEmpty()) {
                    sdpObserver.onSetFailure("Failed to set remote " + sdp.type + " sdp: called in wrong state or without media: " + signalingState);
                    return;
                }
                remoteDescription = sdp;
                signalingState = next;
            }
            observer.onSignalingChange(next);
            sdpObserver.onSetSuccess();
            addRemoteStream(sdp.description);
            checkConnected();
        });
    }

    /** Refused before a remote description is installed or for a media section it lacks. */
    public boolean addIceCandidate(IceCandidate candidate) {
        synchronized (this) {
            if (closed || remoteDescription == null || candidate.sdp == null
                    || !candidate.sdp.startsWith("candidate:")
                    || candidate.sdpMLineIndex >= sections(remoteDescription.description).size()) {
                return false;
            }
            remoteCandidates.add(candidate);
        }
        post(this::checkConnected);
        return true;
    }

    public void getStats(final RTCStatsCollectorCallback callback) {
        post(() -> callback.onStatsDelivered(collectStats()));
    }

    public void dispose() {
        synchronized (this) {
            closed = true;
            signalingState = SignalingState.CLOSED;
            iceConnectionState = IceConnectionState.CLOSED;
        }
    }

    private void post(Runnable task) {
        factory.post(() -> {
            if (!closed) {
                task.run();
            }
        });
    }

    private synchronized SessionDescription remoteDescription() {
        return remoteDescription;
    }

    private SignalingState nextState(SessionDescription.Type type, boolean local) {
        boolean offer = type == SessionDescription.Type.OFFER;
        if (local) {
            if (offer && (signalingState == SignalingState.STABLE || signalingState == SignalingState.HAVE_LOCAL_OFFER)) {
                return SignalingState.HAVE_LOCAL_OFFER;
            }
            // The PRANSWER states are never reached here, while the library enters them when a
            // provisional answer is set.
            return !offer && signalingState == SignalingState.HAVE_REMOTE_OFFER ? SignalingState.STABLE : null;
        }
        if (offer && (signalingState == SignalingState.STABLE || signalingState == SignalingState.HAVE_REMOTE_OFFER)) {
            return SignalingState.HAVE_REMOTE_OFFER;
        }
        return !offer && signalingState == SignalingState.HAVE_LOCAL_OFFER ? SignalingState.STABLE : null;
    }

    // ---- SDP ----

    /** One m= section: kind, payload types in order, rtpmap by payload type, direction and msid. */
    private static final class Section {
        String kind;
        final List<String> payloadTypes = new ArrayList<>();
        final Map<String, String> rtpmaps = new LinkedHashMap<>();
        String direction = "sendrecv";
        String mid;
        String msid;
    }

    private static List<Section> sections(String sdp) {
        List<Section> sections = new ArrayList<>();
        Section section = null;
        for (String line : sdp.split("\r?\n")) {
            if (line.startsWith("m=")) {
                section = new Section();
                String[] parts = line.substring(2).split(" ");
                section.kind = parts[0];
                section.payloadTypes.addAll(Arrays.asList(parts).subList(Math.min(3, parts.length), parts.length));
                sections.add(section);
            } else if (section != null) {
                if (line.startsWith("a=rtpmap:")) {
                    String[] parts = line.substring(9).split(" ", 2);
                    if (parts.length == 2) {
                        section.rtpmaps.put(parts[0], parts[1]);
                    }
                } else if (line.startsWith("a=mid:")) {
                    section.mid = line.substring(6);
                } else if (line.startsWith("a=msid:")) {
                    section.msid = line.substring(7);
                } else if (line.matches("a=(sendrecv|sendonly|recvonly|inactive)")) {
                    section.direction = line.substring(2);
                }
            }
        }
        return sections;
    }

    private synchronized MediaStreamTrack localTrack(String kind) {
        for (MediaStream stream : localStreams) {
            List<? extends MediaStreamTrack> tracks = "audio".equals(kind) ? stream.audioTracks : stream.videoTracks;
            if (!tracks.isEmpty()) {
                return tracks.get(0);
            }
        }
        return null;
    }

    private synchronized String localStreamId() {
        return localStreams.isEmpty() ? null : localStreams.get(0).getId();
    }

    private String buildOffer(MediaConstraints offerConstraints) {
        StringBuilder sdp = header();
        for (String kind : new String[]{"audio", "video"}) {
            MediaStreamTrack track = localTrack(kind);
            String receive = offerConstraints == null ? null
                    : offerConstraints.find("audio".equals(kind) ? "OfferToReceiveAudio" : "OfferToReceiveVideo");
            boolean recv = receive == null ? track != null : Boolean.parseBoolean(receive);
            if (track == null && !recv) {
                continue;
            }
            List<String> codecs = codecs(kind);
            Section section = new Section();
            section.kind = kind;
            for (int i = 0; i < codecs.size(); i++) {
                // Audio gets 111 then 103 for opus and ISAC, and video gets 96, 98, 100 and so on
                // in the factory's codec order; the library's offers also hold rtx, red and ulpfec
                // payloads and rtcp-fb lines.
                String pt = String.valueOf(("audio".equals(kind) ? 111 : 96) + ("audio".equals(kind) ? -8 * i : 2 * i));
                section.payloadTypes.add(pt);
                section.rtpmaps.put(pt, codecs.get(i));
            }
            appendSection(sdp, section, direction(track != null, recv), "actpass", track);
        }
        return sdp.toString();
    }

    private String buildAnswer(String remoteSdp) {
        StringBuilder sdp = header();
        for (Section remote : sections(remoteSdp)) {
            List<String> supported = codecs(remote.kind);
            Section section = new Section();
            section.kind = remote.kind;
            section.mid = remote.mid;
            for (String pt : remote.payloadTypes) {
                String rtpmap = remote.rtpmaps.get(pt);
                if (rtpmap != null && supported.contains(rtpmap)) {
                    section.payloadTypes.add(pt);
                    section.rtpmaps.put(pt, rtpmap);
                }
            }
            MediaStreamTrack track = localTrack(remote.kind);
            boolean send = track != null && (remote.direction.equals("sendrecv") || remote.direction.equals("recvonly"));
            boolean recv = remote.direction.equals("sendrecv") || remote.direction.equals("sendonly");
            appendSection(sdp, section, direction(send, recv), "active", send ? track : null);
        }
        return sdp.toString();
    }

    /** rtpmap values of the codecs this engine has for a media kind, e.g. "VP8/90000". */
    private List<String> codecs(String kind) {
        if ("audio".equals(kind)) {
            return Arrays.asList(AUDIO_CODECS);
        }
        List<String> codecs = new ArrayList<>();
        for (String name : factory.videoCodecs) {
            codecs.add(name + "/90000");
        }
        return codecs;
    }

    private static String direction(boolean send, boolean recv) {
        return send ? (recv ? "sendrecv" : "sendonly") : (recv ? "recvonly" : "inactive");
    }

    private StringBuilder header() {
        StringBuilder sdp = new StringBuilder();
        sdp.append("v=0\r\n").append("o=- ").append(sessionId).append(" 2 IN IP4 127.0.0.1\r\n")
                .append("s=-\r\n").append("t=0 0\r\n");
        if (localStreamId() != null) {
            sdp.append("a=msid-semantic: WMS ").append(localStreamId()).append("\r\n");
        }
        return sdp;
    }

    private void appendSection(StringBuilder sdp, Section section, String direction, String setup,
                               MediaStreamTrack track) {
        boolean rejected = section.payloadTypes.isEmpty();
        sdp.append("m=").append(section.kind).append(rejected ? " 0" : " 9").append(" UDP/TLS/RTP/SAVPF");
        for (String pt : rejected ? Arrays.asList("0") : section.payloadTypes) {
            sdp.append(' ').append(pt);
        }
        // The library also writes a=ice-pwd, a=fingerprint when DTLS is on, and ssrc lines for
        // sent tracks; none of them appear here.
        sdp.append("\r\nc=IN IP4 0.0.0.0\r\n")
                .append("a=ice-ufrag:").append(iceUfrag).append("\r\n");
        if (!"false".equals(constraints == null ? null : constraints.find("DtlsSrtpKeyAgreement"))) {
            sdp.append("a=setup:").append(setup).append("\r\n");
        }
        sdp.append("a=mid:").append(section.mid != null ? section.mid : section.kind).append("\r\n");
        if ("audio".equals(section.kind)) {
            sdp.append("a=extmap:1 urn:ietf:params:rtp-hdrext:ssrc-audio-level\r\n");
        }
        sdp.append("a=extmap:3 http://www.webrtc.org/experiments/rtp-hdrext/abs-send-time\r\n");
        sdp.append("a=").append(direction).append("\r\n").append("a=rtcp-mux\r\n");
        for (String pt : section.payloadTypes) {
            String rtpmap = section.rtpmaps.get(pt);
            sdp.append("a=rtpmap:").append(pt).append(' ').append(rtpmap).append("\r\n");
            if (rtpmap.startsWith("opus/")) {
                sdp.append("a=fmtp:").append(pt).append(" minptime=10;useinbandfec=1\r\n");
            }
        }
        if (track != null) {
            sdp.append("a=msid:").append(localStreamId()).append(' ').append(track.id()).append("\r\n");
        }
    }

    // ---- ICE ----

    /** One candidate per media section: loopback host candidates, or relay ones for relay only. */
    private void gatherCandidates(String localSdp) {
        synchronized (this) {
            // Gathering runs once per connection here, while the library gathers anew after an ICE
            // restart.
            if (!localCandidates.isEmpty()) {
                return;
            }
        }
        observer.onIceGatheringChange(IceGatheringState.GATHERING);
        List<Section> sections = sections(localSdp);
        for (int index = 0; index < sections.size(); index++) {
            String mid = sections.get(index).mid;
            for (String address : candidateAddresses()) {
                IceCandidate candidate = new IceCandidate(mid, index, address);
                synchronized (this) {
                    localCandidates.add(candidate);
                }
                observer.onIceCandidate(candidate);
            }
        }
        if (config.continualGatheringPolicy == ContinualGatheringPolicy.GATHER_ONCE) {
            observer.onIceGatheringChange(IceGatheringState.COMPLETE);
        }
    }

    private List<String> candidateAddresses() {
        List<String> addresses = new ArrayList<>();
        if (config.iceTransportsType == IceTransportsType.RELAY) {
            for (IceServer server : config.iceServers == null ? new ArrayList<IceServer>() : config.iceServers) {
                for (String url : server.urls) {
                    if (url.startsWith("turn:") || url.startsWith("turns:")) {
                        // Relay candidates here carry the TURN server's own host and port (3478
                        // when the URL has none), with no allocation and no use of username or
                        // password; the library's carry the address the server allocates after
                        // authenticating.
                        URI uri = URI.create(url.replaceFirst("^turns?:", "turn://").replaceFirst("\\?.*$", ""));
                        int port = uri.getPort() > 0 ? uri.getPort() : 3478;
                        addresses.add(candidate(uri.getHost(), port, 0, "relay"));
                    }
                }
            }
        } else if (config.iceTransportsType != IceTransportsType.NONE) {
            // Host candidates come only from a loopback socket here; the library gathers on the
            // device's network interfaces and asks STUN servers for server-reflexive ones.
            try (DatagramSocket socket = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
                addresses.add(candidate(socket.getLocalAddress().getHostAddress(), socket.getLocalPort(), 126, "host"));
            } catch (Exception e) {
                // no loopback port to be had: nothing is gathered
            }
        }
        return addresses;
    }

    private static String candidate(String ip, int port, int typePreference, String type) {
        long priority = ((long) typePreference << 24) + (65535L << 8) + 255;
        // The library's candidate lines go on with fields such as generation and ufrag, and raddr
        // and rport for relay ones.
        return "candidate:" + Math.abs((ip + type).hashCode()) + " 1 udp " + priority + " " + ip + " " + port + " typ " + type;
    }

    private void checkConnected() {
        synchronized (this) {
            if (closed || localDescription == null || remoteDescription == null || signalingState != SignalingState.STABLE
                    || localCandidates.isEmpty() || remoteCandidates.isEmpty()
                    || iceConnectionState != IceConnectionState.NEW) {
                return;
            }
            iceConnectionState = IceConnectionState.CONNECTED;
        }
        observer.onIceConnectionChange(IceConnectionState.CHECKING);
        observer.onIceConnectionChange(IceConnectionState.CONNECTED);
    }

    private void addRemoteStream(String remoteSdp) {
        MediaStream stream;
        List<MediaStreamTrack> tracks = new ArrayList<>();
        synchronized (this) {
            // Only the first remote description with sending sections yields a stream; tracks
            // added by later renegotiation are never reported, unlike in the library.
            if (remoteStream != null) {
                return;
            }
            String streamId = null;
            for (Section section : sections(remoteSdp)) {
                if (!section.direction.equals("sendrecv") && !section.direction.equals("sendonly")) {
                    continue;
                }
                String[] msid = section.msid != null ? section.msid.split(" ") : new String[0];
                // Every sending section joins one stream, named by the last msid seen; the library
                // makes one stream per distinct msid stream id.
                streamId = msid.length > 0 ? msid[0] : streamId;
                String trackId = msid.length > 1 ? msid[1] : section.kind + tracks.size();
                tracks.add("audio".equals(section.kind) ? new AudioTrack(trackId) : new VideoTrack(trackId));
            }
            if (tracks.isEmpty()) {
                return;
            }
            stream = remoteStream = new MediaStream(streamId != null ? streamId : "default");
            for (MediaStreamTrack track : tracks) {
                if (track instanceof AudioTrack) {
                    stream.addTrack((AudioTrack) track);
                } else {
                    stream.addTrack((VideoTrack) track);
                }
            }
        }
        observer.onAddStream(stream);
        for (MediaStreamTrack track : tracks) {
            observer.onAddTrack(new RtpReceiver(track), new MediaStream[]{stream});
        }
    }

    // ---- stats ----

    private synchronized RTCStatsReport collectStats() {
        // Only codec, track, candidate and candidate-pair entries are made; the library's report
        // also has transport, inbound-rtp, outbound-rtp, certificate and peer-connection entries.
        long now = System.currentTimeMillis() * 1000;
        Map<String, RTCStats> stats = new LinkedHashMap<>();
        SessionDescription negotiated = signalingState == SignalingState.STABLE ? localDescription : null;
        if (negotiated != null) {
            for (Section section : sections(negotiated.description)) {
                for (Map.Entry<String, String> rtpmap : section.rtpmaps.entrySet()) {
                    String[] parts = rtpmap.getValue().split("/");
                    Map<String, Object> members = new LinkedHashMap<>();
                    members.put("payloadType", Integer.parseInt(rtpmap.getKey()));
                    members.put("mimeType", section.kind + "/" + parts[0]);
                    members.put("clockRate", Integer.parseInt(parts[1]));
                    String id = "RTCCodec_" + section.kind + "_" + rtpmap.getKey();
                    stats.put(id, new RTCStats(now, "codec", id, members));
                }
            }
        }
        List<MediaStreamTrack> local = new ArrayList<>();
        for (MediaStream stream : localStreams) {
            local.addAll(stream.audioTracks);
            local.addAll(stream.videoTracks);
        }
        List<MediaStreamTrack> remote = new ArrayList<>();
        if (remoteStream != null) {
            remote.addAll(remoteStream.audioTracks);
            remote.addAll(remoteStream.videoTracks);
        }
        for (List<MediaStreamTrack> tracks : Arrays.asList(local, remote)) {
            for (MediaStreamTrack track : tracks) {
                Map<String, Object> members = new LinkedHashMap<>();
                members.put("trackIdentifier", track.id());
                members.put("remoteSource", tracks == remote);
                members.put("ended", closed);
                members.put("detached", false);
                members.put("kind", track.kind());
                String id = "RTCMediaStreamTrack_" + (tracks == remote ? "receiver_" : "sender_") + track.id();
                stats.put(id, new RTCStats(now, "track", id, members));
            }
        }
        // The pair goes first, so a reader walking the report meets it before the candidates it names.
        Map<String, RTCStats> candidates = new LinkedHashMap<>();
        String localId = addCandidateStats(candidates, now, localCandidates, "local-candidate");
        String remoteId = addCandidateStats(candidates, now, remoteCandidates, "remote-candidate");
        if (localId != null && remoteId != null) {
            Map<String, Object> members = new LinkedHashMap<>();
            members.put("localCandidateId", localId);
            members.put("remoteCandidateId", remoteId);
            members.put("state", iceConnectionState == IceConnectionState.CONNECTED ? "succeeded" : "in-progress");
            members.put("nominated", iceConnectionState == IceConnectionState.CONNECTED);
            String id = "RTCIceCandidatePair_" + localId + "_" + remoteId;
            stats.put(id, new RTCStats(now, "candidate-pair", id, members));
        }
        stats.putAll(candidates);
        return new RTCStatsReport(now, stats);
    }

    private static String addCandidateStats(Map<String, RTCStats> stats, long now, List<IceCandidate> candidates,
                                            String type) {
        String firstId = null;
        for (IceCandidate candidate : candidates) {
            String[] parts = candidate.sdp.split(" ");
            if (parts.length < 8) {
                continue;
            }
            Map<String, Object> members = new LinkedHashMap<>();
            members.put("isRemote", type.startsWith("remote"));
            members.put("ip", parts[4]);
            members.put("port", Integer.parseInt(parts[5]));
            members.put("protocol", parts[2]);
            members.put("candidateType", parts[7]);
            members.put("priority", Long.parseLong(parts[3]));
            String id = "RTCIceCandidate_" + parts[0].substring("candidate:".length()) + "_" + parts[5];
            stats.put(id, new RTCStats(now, type, id, members));
            firstId = firstId == null ? id : firstId;
        }
        return firstId;
    }
}
