// Stand-in for the WebRTC library (org.webrtc), which no registry serves: a device/media engine, not rebuilt.
package org.webrtc;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Process-wide switches for hardware video decoders. */
public class MediaCodecVideoDecoder {

    static final Set<String> disabledHwCodecs = new CopyOnWriteArraySet<>();

    public static void disableH264HwCodec() {
        disabledHwCodecs.add("H264");
    }

    public static void disableVp8HwCodec() {
        disabledHwCodecs.add("VP8");
    }

    public static void disableVp9HwCodec() {
        disabledHwCodecs.add("VP9");
    }
}
