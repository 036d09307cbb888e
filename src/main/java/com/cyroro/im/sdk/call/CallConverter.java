/*
 * Converts SDP descriptions and ICE candidates to and from JSON payload objects with Gson, so they
 * can be sent as strings.
 */
package com.cyroro.im.sdk.call;

import com.google.gson.Gson;
import com.cyroro.im.sdk.call.model.rtc.IcePayload;
import com.cyroro.im.sdk.call.model.rtc.SdpPayload;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

public class CallConverter {

    private final Gson gson = new Gson();


    public SessionDescription parseSessionDescription(String jsonValue) {
        SdpPayload sdpPayload = gson.fromJson(jsonValue, SdpPayload.class);
        // The payload's offer flag picks the type: true gives OFFER and false gives ANSWER, so no
        // other SDP type can be read.
        SessionDescription.Type type = sdpPayload.getOffer() ? SessionDescription.Type.OFFER : SessionDescription.Type.ANSWER;

        return new SessionDescription(type, sdpPayload.getSdpMessage());
    }

    public IceCandidate parseIceCandidate(String jsonValue) {
        IcePayload icePayload = gson.fromJson(jsonValue, IcePayload.class);

        // The media id is always "audio"; only the line index and the candidate string come from
        // the payload.
        return new IceCandidate(
                "audio",
                icePayload.getSdpMediaIndex(),
                icePayload.getSdpCandidateAttribute()
        );
    }

    public String serializeSessionDescription(SessionDescription description) {
        // The first payload field is always an empty string, and any type other than OFFER is
        // written with offer set to false.
        SdpPayload payload = new SdpPayload("",
                description.type == SessionDescription.Type.OFFER,
                description.description
        );

        return gson.toJson(payload);
    }

    public String serializeIceCandidate(IceCandidate iceCandidate) {
        IcePayload icePayload = new IcePayload(iceCandidate.sdpMLineIndex, iceCandidate.sdp);

        return gson.toJson(icePayload);
    }
}
