/*
 * Rewrites SDP session descriptions, treated as CRLF-separated text, before they are handed to
 * WebRTC. Local descriptions get codec reordering, removal of lines naming five RTP
 * header-extension URIs, and an extra URN in each extmap line; remote descriptions get the same
 * codec reordering, an optional Opus bitrate parameter and the same line removal. Each step splits
 * on CRLF, edits lines and rejoins them, so results end with a CRLF and trailing empty lines
 * vanish. The helpers share only the WebRtcParams given at construction.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.call.parameters.WebRtcParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.webrtc.SessionDescription;

public final class SdpEditor {

    private static final String TAG = "Calls-SdpEditor";
    /**
     * fmtp parameter names written by applyStartBitrate: the video one takes a kbps value, the
     * audio one bits per second.
     */
    private static final String VIDEO_CODEC_PARAM_START_BITRATE = "x-google-start-bitrate";
    private static final String AUDIO_CODEC_PARAM_BITRATE = "maxaveragebitrate";

    private final WebRtcParams params;

    public SdpEditor(WebRtcParams params) {
        this.params = params;
    }

    public SessionDescription prepareLocalDescription(SessionDescription sdp) {
        // Stripping runs before the extmap rewrite, so the removed extensions never receive the
        // inserted URN.
        String prefferedDescriptionString = applyCodecPreferences(params, sdp.description);
        String strippedDescriptionString = removeHeaderExtensionLines(prefferedDescriptionString);
        String encryptedDescriptionString = rewriteExtmapLines(strippedDescriptionString);
        SessionDescription preferredDescription = new SessionDescription(sdp.type, encryptedDescriptionString);
        return preferredDescription;
    }

    public SessionDescription prepareRemoteDescription(SessionDescription sdp) {
        // Unlike the local path, no extmap rewrite happens here, and the bitrate step runs only
        // for a positive audioStartBitrate; for example 32 becomes maxaveragebitrate=32000 on the
        // Opus fmtp line.
        String preferredDescription = applyCodecPreferences(params, sdp.description);
        // The start bitrate is applied to the codec-preferred description
        String sdpDescriptionWithBitrate = params.audioStartBitrate > 0
                ? applyStartBitrate("opus", false /* isVideo */, preferredDescription, params.audioStartBitrate)
                : preferredDescription;
        String strippedDescription = removeHeaderExtensionLines(sdpDescriptionWithBitrate);
        SessionDescription preferredDesc = new SessionDescription(sdp.type, strippedDescription);
        return preferredDesc;
    }

    /**
     * Inserts a fixed URN after the first token of every line containing "a=extmap". For example,
     * "a=extmap:3 urn:x" becomes "a=extmap:3 urn:ietf:params:rtp-hdrext:encrypt urn:x". Other
     * lines are copied unchanged.
     */
    private String rewriteExtmapLines(String originalDescription) {
        String[] lines = originalDescription.split("\r\n");
        StringBuilder rewriteDescBuilder = new StringBuilder();

        for (int i = 0; i < lines.length; i++) {
            if (lines[i].contains("a=extmap")) {
                // The first space separates the "a=extmap:ID" token from the extension URI, so the
                // new URN lands between the two.
                int indexOfSpace = lines[i].indexOf(" ");
                String beforeSpace = lines[i].substring(0, indexOfSpace);
                String afterSpace = lines[i].substring(indexOfSpace + 1, lines[i].length());

                String newUrn = "urn:ietf:params:rtp-hdrext:encrypt";
                String newLine = beforeSpace + " " + newUrn + " " + afterSpace;
                rewriteDescBuilder.append(newLine + "\r" + "\n");
            } else {
                rewriteDescBuilder.append(lines[i] + "\r" + "\n");
            }
        }

        return rewriteDescBuilder.toString();
    }

    /**
     * Drops each line that contains any of five RTP header-extension URIs anywhere in it and
     * rejoins the rest with a CRLF after every line. Because matching is by substring, any line
     * naming one of these URIs is removed, not only extmap lines.
     */
    private String removeHeaderExtensionLines(String originalDescription) {
        String[] lines = originalDescription.split("\r\n");

        StringBuilder preferredDescBuilder = new StringBuilder();

        for (int i = 0; i < lines.length; i++) {

            if (!(lines[i].contains("http://www.webrtc.org/experiments/rtp-hdrext/abs-send-time")
                    || lines[i].contains("http://www.ietf.org/id/draft-holmer-rmcat-transport-wide-cc-extensions-01")
                    || lines[i].contains("http://www.webrtc.org/experiments/rtp-hdrext/playout-delay")
                    || lines[i].contains("http://www.webrtc.org/experiments/rtp-hdrext/video-content-type")
                    || lines[i].contains("http://www.webrtc.org/experiments/rtp-hdrext/video-timing"))) {
                preferredDescBuilder.append(lines[i] + "\r" + "\n");
            }
        }

        return preferredDescBuilder.toString();
    }

    /**
     * ISAC is the only audio codec ever moved to the front; any other audioCodec value leaves
     * audio order alone. The video step runs whenever videoCallEnabled is set and uses videoCodec
     * as the rtpmap name.
     */
    private String applyCodecPreferences(WebRtcParams prefs, String sdpDescriptionString) {
        String generatedSdpDescriptionString = sdpDescriptionString;

        if (prefs.audioCodec != null && prefs.audioCodec.equals("ISAC")) {
            generatedSdpDescriptionString = preferCodec(generatedSdpDescriptionString, "ISAC", true);
        }

        if (prefs.videoCallEnabled) {
            generatedSdpDescriptionString = preferCodec(
                    generatedSdpDescriptionString, prefs.videoCodec, false);
        }

        return generatedSdpDescriptionString;
    }

    /**
     * Moves the payload types whose rtpmap names the codec to the front of the first m=audio or
     * m=video line. The input comes back unchanged if there is no such media line, no matching
     * rtpmap, or the m-line has no payload types.
     */
    private String preferCodec(String sdpDescription,
                               String codec,
                               boolean isAudio) {
        String[] lines = sdpDescription.split("\r\n");
        int mediaLineIndex = findMediaLine(isAudio, lines);
        if (mediaLineIndex == -1) {
            TPLog.debug(TAG, "[prepareLocalSdp] no mediaDescription line, so can't prefer %s", codec);
            return sdpDescription;
        }

        List<String> codecPayloadTypes = new ArrayList<>();
        // Matches lines such as "a=rtpmap:96 VP8/90000" and captures 96; the codec name is used as
        // regex text and matching is case-sensitive. Every line of the description is searched,
        // not only the chosen media section.
        String offerString = "^a=rtpmap:(\\d+) " + codec + "(/\\d+)+[\r]?$";
        Pattern pattern = Pattern.compile(offerString);

        for (int i = 0; i < lines.length; i++) {
            Matcher matcher = pattern.matcher(lines[i]);
            if (matcher.matches()) {
                codecPayloadTypes.add(matcher.group(1));
            }
        }

        if (codecPayloadTypes.isEmpty()) {
            TPLog.debug(TAG, "[prepareLocalSdp] no payload types with name %s", codec);
            return sdpDescription;
        }

        String newMediaDescription = movePayloadTypesToFront(codecPayloadTypes, lines[mediaLineIndex]);
        if (newMediaDescription != null) {
            TPLog.debug(TAG, "[prepareLocalSdp]  change media description from: %s to %s", lines[mediaLineIndex],
                    newMediaDescription);
            lines[mediaLineIndex] = newMediaDescription;
        } else {
            return sdpDescription;
        }
        // The trailing delimiter restores the final CRLF that splitting removed.
        return joinLines(Arrays.asList(lines), "\r\n", true /* delimiterAtEnd */);
    }

    /**
     * Uses the first rtpmap line for the codec. If that payload type has an fmtp line starting
     * with name=digits, the bitrate is appended after "; ", otherwise a new fmtp line is inserted
     * right after the rtpmap line. Without a matching rtpmap the input is returned unchanged.
     */
    private String applyStartBitrate(String codec, boolean isVideo,
                                     String sdpString, int bitrateKbps) {
        String[] lines = sdpString.split("\r\n");

        String codecRtpMap = null;
        String regex = "^a=rtpmap:(\\d+) " + codec + "(/\\d+)+[\r]?$";
        Pattern codecPattern = Pattern.compile(regex);
        // Read only after an rtpmap was found, so this initial 0 never picks the insertion point.
        int codecRtpMapIndex = 0;

        for (int i = 0; i < lines.length; i++) {
            Matcher codecMatcher = codecPattern.matcher(lines[i]);
            if (codecMatcher.matches()) {
                codecRtpMap = codecMatcher.group(1);
                codecRtpMapIndex = i;
                break;
            }
        }
        if (codecRtpMap == null) {
            TPLog.error(TAG, "[setStartBitrate] no rtpmap for codec %s", codec);
            return sdpString;
        }
        TPLog.debug(TAG, "[setStartBitrate] found %s rtpmap %s at %s",
                codec, codecRtpMap, lines[codecRtpMapIndex]);

        // Matches, for payload type 111, a line such as "a=fmtp:111 minptime=10;useinbandfec=1";
        // only the first such line is edited.
        regex = "^a=fmtp:" + codecRtpMap + " \\w+=\\d+.*[\r]?$";
        Pattern codecFmtpPattern = Pattern.compile(regex);
        boolean fmtpModified = false;

        for (int i = 0; i < lines.length; i++) {
            Matcher codecFmtpMatcher = codecFmtpPattern.matcher(lines[i]);
            if (codecFmtpMatcher.matches()) {
                TPLog.debug(TAG + " Found " + codec + " " + lines[i]);
                if (isVideo) {
                    lines[i] += "; " + VIDEO_CODEC_PARAM_START_BITRATE
                            + "=" + bitrateKbps;
                } else {
                    // Audio values are scaled to bits per second: 32 kbps becomes
                    // maxaveragebitrate=32000.
                    lines[i] += "; " + AUDIO_CODEC_PARAM_BITRATE
                            + "=" + (bitrateKbps * 1000);
                }
                TPLog.debug(TAG, "[setStartBitrate] \u0433pdate remote SDP line: %s", lines[i]);
                fmtpModified = true;
                break;
            }
        }

        StringBuilder newSdpDescription = new StringBuilder();

        for (int i = 0; i < lines.length; i++) {
            newSdpDescription.append(lines[i] + "\r" + "\n");

            // A new fmtp line is inserted only when no existing one was edited, so the bitrate is
            // never written twice.
            if (!fmtpModified) {
                if (i == codecRtpMapIndex) {
                    String bitrateSet;
                    if (isVideo) {
                        bitrateSet = String.format("a=fmtp:%s %s=%s",
                                codecRtpMap, VIDEO_CODEC_PARAM_START_BITRATE, bitrateKbps);
                    } else {
                        bitrateSet = String.format("a=fmtp:%s %s=%s",
                                codecRtpMap, AUDIO_CODEC_PARAM_BITRATE, bitrateKbps * 1000);
                    }
                    TPLog.debug(TAG, "[setStartBitrate] add remote SDP line: %s", bitrateSet);
                    newSdpDescription.append(bitrateSet + "\r" + "\n");
                }
            }

        }

        return newSdpDescription.toString();
    }

    /**
     * Returns the index of the first line starting with the media prefix, or -1 when there is
     * none.
     */
    private int findMediaLine(boolean isAudio, String[] sdpLines) {
        String searchingText = isAudio ? "m=audio" : "m=video";
        for (int i = 0; i < sdpLines.length; i++) {
            if (sdpLines[i].startsWith(searchingText)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Puts the delimiter between items and, when delimiterAtEnd is set, once more after the last;
     * empty input gives an empty string with no delimiter.
     */
    private String joinLines(Iterable<? extends CharSequence> lines, String delimiter,
                             boolean delimiterAtEnd) {
        Iterator<? extends CharSequence> iter = lines.iterator();
        if (!iter.hasNext()) {
            return "";
        }
        StringBuilder buffer = new StringBuilder(iter.next());
        while (iter.hasNext()) {
            buffer.append(delimiter).append(iter.next());
        }
        if (delimiterAtEnd) buffer.append(delimiter);
        return buffer.toString();
    }

    /**
     * An m-line has three header fields (media, port, protocol) followed by payload types;
     * "m=video 9 UDP/TLS/RTP/SAVPF 100 96 97" with preferred [96] becomes "m=video 9
     * UDP/TLS/RTP/SAVPF 96 100 97". Returns null when nothing follows the header.
     */
    private String movePayloadTypesToFront(List<String> preferredPayloadTypes, String mLine) {

        final List<String> origLineParts = Arrays.asList(mLine.split(" "));

        if (origLineParts.size() <= 3) {
            TPLog.debug(TAG, "[movePayloadTypesToFront] wrong SDP media description format: %s", mLine);
            return null;
        }

        List<String> header = origLineParts.subList(0, 3);

        List<String> unpreferredPayloadTypes =
                new ArrayList<String>(origLineParts.subList(3, origLineParts.size()));

        // Removing the preferred types from the rest keeps any type from appearing twice;
        // preferred types go to the front even if the m-line did not list them.
        unpreferredPayloadTypes.removeAll(preferredPayloadTypes);

        List<String> newMlineParts = new ArrayList<>();

        newMlineParts.addAll(header);
        newMlineParts.addAll(preferredPayloadTypes);
        newMlineParts.addAll(unpreferredPayloadTypes);

        String newMLine = joinLines(newMlineParts, " ", false /* delimiterAtEnd */);

        return newMLine;
    }

}
