/*
 * Turns a WebRTC stats report into two readable text blocks, one for local (outgoing) media and
 * one for remote (incoming) media, returned together as CallStats. Each report entry's string form
 * is parsed with Gson into a typed class chosen by the entry's type and media kind, and its
 * summary is appended under an upper-case heading. Each entry has its own try/catch, so an entry
 * that fails is logged and skipped while the rest are still processed. Codec names and candidate
 * matching rely on entries met earlier in the same pass over the map.
 */
package com.cyroro.im.sdk.call;

import com.google.gson.Gson;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.call.stats.CallStats;
import com.cyroro.im.sdk.call.stats.rtc.RTCBase;
import com.cyroro.im.sdk.call.stats.rtc.RTCCodec;
import com.cyroro.im.sdk.call.stats.rtc.RTCIceCandidate;
import com.cyroro.im.sdk.call.stats.rtc.RTCIceCandidatePair;
import com.cyroro.im.sdk.call.stats.rtc.RTCInboundRTPAudioStream;
import com.cyroro.im.sdk.call.stats.rtc.RTCInboundRTPVideoStream;
import com.cyroro.im.sdk.call.stats.rtc.RTCMediaStreamTrackLocalAudio;
import com.cyroro.im.sdk.call.stats.rtc.RTCMediaStreamTrackLocalVideo;
import com.cyroro.im.sdk.call.stats.rtc.RTCMediaStreamTrackRemoteAudio;
import com.cyroro.im.sdk.call.stats.rtc.RTCMediaStreamTrackRemoteVideo;
import com.cyroro.im.sdk.call.stats.rtc.RTCOutboundRTPAudioStream;
import com.cyroro.im.sdk.call.stats.rtc.RTCOutboundRTPVideoStream;
import com.cyroro.im.sdk.call.stats.rtc.RTCStream;

import java.util.ArrayList;

import org.webrtc.RTCStats;
import org.webrtc.RTCStatsReport;

public class WebRtcStatsConverterImpl implements WebRtcStatsConverter {
    /**
     * A single Gson instance is reused for every entry parsed.
     */
    private final Gson gson;

    public WebRtcStatsConverterImpl() {
        gson = new Gson();
    }

    @Override
    public CallStats convert(RTCStatsReport rtcStatsReport) {
        return buildCallStats(rtcStatsReport);
    }

    private CallStats buildCallStats(RTCStatsReport statsReport) {
        // Remote collects inbound RTP, remote tracks and the remote candidate; local collects
        // outbound RTP, local tracks and the local candidate.
        StringBuilder remoteStats = new StringBuilder();
        StringBuilder localStats = new StringBuilder();
        // Filled as codec entries are met, so codec names are found only for entries that come
        // after their codec in the iteration.
        ArrayList<RTCCodec> codecs = new ArrayList<>();
        // Holds the most recently parsed candidate pair; if the report has several, a later one
        // replaces an earlier one.
        RTCIceCandidatePair selectedCandidate = null;

        for (RTCStats stats : statsReport.getStatsMap().values()) {
            try {
                TPLog.debug("Calls-WebRtcStatsConverter", "Report: %s", stats.toString());

                if (stats.getType().equals("codec"))
                    codecs.add(gson.fromJson(stats.toString(), RTCCodec.class));

                if (stats.getType().equals("candidate-pair"))
                    selectedCandidate = gson.fromJson(stats.toString(), RTCIceCandidatePair.class);

                if (stats.getType().equals("local-candidate")) {
                    RTCIceCandidate candidate = gson.fromJson(stats.toString(), RTCIceCandidate.class);
                    // A local candidate is reported only when its id matches the local candidate
                    // id of the pair already held.
                    if (candidate.getId().equals(selectedCandidate.getLocalCandidateId()))
                        localStats.append("local-candidate".toUpperCase()).append("\n")
                                .append(candidate.getSummary()).append("\n");
                }

                if (stats.getType().equals("remote-candidate")) {
                    RTCIceCandidate candidate = gson.fromJson(stats.toString(), RTCIceCandidate.class);
                    // A remote candidate is reported in the same way, matched against the pair's
                    // remote candidate id.
                    if (candidate.getId().equals(selectedCandidate.getRemoteCandidateId()))
                        remoteStats.append("remote-candidate".toUpperCase()).append("\n")
                                .append(candidate.getSummary()).append("\n");
                }

                if (stats.getType().equals("inbound-rtp")) {
                    // containsValue looks for "audio" among all member values, not one named
                    // field; an entry holding both "audio" and "video" values would run both
                    // branches.
                    if (stats.getMembers().containsValue("audio")) {
                        RTCStream inboundAudioRTP = gson.fromJson(stats.toString(), RTCInboundRTPAudioStream.class);
                        remoteStats.append("inbound-rtp".toUpperCase()).append(" ")
                                .append("audio".toUpperCase())
                                .append("\n")
                                .append(inboundAudioRTP.getSummary());
                        // For example, an inbound audio entry whose codec was seen earlier adds
                        // "INBOUND-RTP AUDIO", a newline, the summary, "codec: " followed by its
                        // mime type and a newline, then one more newline.
                        String codec = findCodecLine(inboundAudioRTP.getCodecId(), codecs);
                        if (codec != null)
                            remoteStats.append(codec);
                        remoteStats.append("\n");
                    }

                    if (stats.getMembers().containsValue("video")) {
                        RTCStream inboundVideoRTP = gson.fromJson(stats.toString(), RTCInboundRTPVideoStream.class);
                        remoteStats.append("inbound-rtp".toUpperCase()).append(" ")
                                .append("video".toUpperCase())
                                .append("\n")
                                .append(inboundVideoRTP.getSummary());
                        String codec = findCodecLine(inboundVideoRTP.getCodecId(), codecs);
                        if (codec != null)
                            remoteStats.append(codec);
                        remoteStats.append("\n");
                    }
                }

                if (stats.getType().equals("outbound-rtp")) {

                    if (stats.getMembers().containsValue("audio")) {
                        // The variable is named for video but holds the outbound audio stream.
                        RTCStream outboundVideoRTP = gson.fromJson(stats.toString(), RTCOutboundRTPAudioStream.class);
                        localStats.append("outbound-rtp".toUpperCase()).append(" ")
                                .append("audio".toUpperCase())
                                .append("\n")
                                .append(outboundVideoRTP.getSummary());
                        String codec = findCodecLine(outboundVideoRTP.getCodecId(), codecs);
                        if (codec != null)
                            localStats.append(codec);
                        localStats.append("\n");
                    }

                    if (stats.getMembers().containsValue("video")) {
                        RTCStream outboundVideoRTP = gson.fromJson(stats.toString(), RTCOutboundRTPVideoStream.class);
                        localStats.append("outbound-rtp".toUpperCase()).append(" ")
                                .append("video".toUpperCase())
                                .append("\n")
                                .append(outboundVideoRTP.getSummary());
                        String codec = findCodecLine(outboundVideoRTP.getCodecId(), codecs);
                        if (codec != null)
                            localStats.append(codec);
                        localStats.append("\n");
                    }
                }

                if (stats.getType().equals("track")) {
                    // The remoteSource member decides whether a track goes to the local or the
                    // remote block.
                    if (!((Boolean) stats.getMembers().get("remoteSource"))) {
                        if (stats.getMembers().containsValue("audio")) {
                            RTCBase audioTrack = gson.fromJson(stats.toString(), RTCMediaStreamTrackLocalAudio.class);
                            localStats.append("local".toUpperCase())
                                    .append(" ")
                                    .append("audio".toUpperCase())
                                    .append(" ")
                                    .append("track".toUpperCase())
                                    .append("\n")
                                    .append(audioTrack.getSummary())
                                    .append("\n");
                        }

                        if (stats.getMembers().containsValue("video")) {
                            RTCBase videoTrack = gson.fromJson(stats.toString(), RTCMediaStreamTrackLocalVideo.class);
                            localStats.append("local".toUpperCase())
                                    .append(" ")
                                    .append("video".toUpperCase())
                                    .append(" ")
                                    .append("track".toUpperCase())
                                    .append("\n")
                                    .append(videoTrack.getSummary())
                                    .append("\n");
                        }

                    } else {
                        if (stats.getMembers().containsValue("audio")) {
                            RTCBase audioTrack = gson.fromJson(stats.toString(), RTCMediaStreamTrackRemoteAudio.class);
                            remoteStats.append("remote".toUpperCase())
                                    .append(" ")
                                    .append("audio".toUpperCase())
                                    .append(" ")
                                    .append("track".toUpperCase())
                                    .append("\n")
                                    .append(audioTrack.getSummary())
                                    .append("\n");
                        }

                        if (stats.getMembers().containsValue("video")) {
                            RTCBase videoTrack = gson.fromJson(stats.toString(), RTCMediaStreamTrackRemoteVideo.class);
                            remoteStats.append("remote".toUpperCase())
                                    .append(" ")
                                    .append("video".toUpperCase())
                                    .append(" ")
                                    .append("track".toUpperCase())
                                    .append("\n")
                                    .append(videoTrack.getSummary())
                                    .append("\n");
                        }
                    }
                }
            } catch (Exception ex) {
                TPLog.error("Calls-WebRtcStatsConverter", "Something went wrong: %s", ex.getMessage());
            }
        }

        // Entries that matched no type, or that failed, leave both blocks unchanged; an empty
        // report gives two empty strings.
        return new CallStats(localStats.toString(), remoteStats.toString());
    }

    /**
     * Searches the codecs gathered so far by id and formats the first match as one line; returns
     * null when none matches, and the caller then adds no codec line.
     */
    private String findCodecLine(String id, ArrayList<RTCCodec> codecs) {
        for (RTCCodec codec : codecs) {
            if (codec.getId().equals(id))
                return String.format("codec: %s\n", codec.getMimeType());
        }
        return null;
    }

}
