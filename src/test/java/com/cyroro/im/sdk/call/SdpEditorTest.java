package com.cyroro.im.sdk.call;

import android.app.Application;
import com.cyroro.im.sdk.call.parameters.WebRtcParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.webrtc.SessionDescription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The SDP rewrites applied to every offer and answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdpEditorTest {

    private static final String SDP = "v=0\r\n"
            + "m=audio 9 UDP/TLS/RTP/SAVPF 111 103\r\n"
            + "a=extmap:1 urn:ietf:params:rtp-hdrext:ssrc-audio-level\r\n"
            + "a=extmap:3 http://www.webrtc.org/experiments/rtp-hdrext/abs-send-time\r\n"
            + "a=rtpmap:111 opus/48000/2\r\n"
            + "a=fmtp:111 minptime=10;useinbandfec=1\r\n"
            + "a=rtpmap:103 ISAC/16000\r\n"
            + "m=video 9 UDP/TLS/RTP/SAVPF 96 98 100\r\n"
            + "a=rtpmap:96 VP8/90000\r\n"
            + "a=rtpmap:98 VP9/90000\r\n"
            + "a=rtpmap:100 H264/90000\r\n";

    private static SdpEditor editor(String codec) {
        WebRtcParams params = WebRtcParams.create();
        params.codecName = codec;
        params.update();
        return new SdpEditor(params);
    }

    @Test
    public void localDescriptionPrefersTheChosenCodecAndRewritesHeaderExtensions() {
        String sdp = editor("H264").prepareLocalDescription(
                new SessionDescription(SessionDescription.Type.OFFER, SDP)).description;

        assertTrue(sdp.contains("m=video 9 UDP/TLS/RTP/SAVPF 100 96 98\r\n"));
        assertTrue(sdp.contains("m=audio 9 UDP/TLS/RTP/SAVPF 111 103\r\n"));
        assertFalse(sdp.contains("abs-send-time"));
        assertTrue(sdp.contains("a=extmap:1 urn:ietf:params:rtp-hdrext:encrypt urn:ietf:params:rtp-hdrext:ssrc-audio-level\r\n"));
    }

    @Test
    public void remoteDescriptionGetsTheOpusStartBitrate() {
        String withFmtp = editor("VP8").prepareRemoteDescription(
                new SessionDescription(SessionDescription.Type.ANSWER, SDP)).description;
        assertTrue(withFmtp.contains("a=fmtp:111 minptime=10;useinbandfec=1; maxaveragebitrate=32000\r\n"));
        assertFalse(withFmtp.contains("abs-send-time"));

        String withoutFmtp = editor("VP8").prepareRemoteDescription(new SessionDescription(
                SessionDescription.Type.ANSWER, SDP.replace("a=fmtp:111 minptime=10;useinbandfec=1\r\n", ""))).description;
        assertEquals(1, withoutFmtp.split("a=rtpmap:111 opus/48000/2\r\na=fmtp:111 maxaveragebitrate=32000\r\n", -1).length - 1);
    }
}
