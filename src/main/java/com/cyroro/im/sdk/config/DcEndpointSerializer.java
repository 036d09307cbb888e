/*
 * Gson serializer that writes an endpoint's fields through the context and then tags the object
 * with a "type" string matching the values the deserializer accepts.
 */
package com.cyroro.im.sdk.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.cyroro.im.model.config.DcEndpoint;
import com.cyroro.im.model.config.DcEndpointPlain;
import com.cyroro.im.model.config.DcEndpointTLS;
import com.cyroro.im.model.config.DcEndpointWS;

import java.lang.reflect.Type;

public class DcEndpointSerializer implements JsonSerializer<DcEndpoint> {
    @Override
    public JsonElement serialize(DcEndpoint src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObj = context.serialize(src).getAsJsonObject();
        // addProperty replaces any existing "type" member, so the tag always reflects the runtime
        // class.
        jsonObj.addProperty("type", typeName(src));
        return jsonObj;
    }

    /**
     * Checks run in order, so a class implementing more than one endpoint interface gets the first
     * matching name; any other implementation throws IllegalArgumentException.
     */
    private String typeName(DcEndpoint src) {
        String name;
        if (src instanceof DcEndpointPlain) {
            name = "plain";
        } else if (src instanceof DcEndpointTLS) {
            name = "tls";
        } else if (src instanceof DcEndpointWS) {
            name = "ws";
        } else {
            throw new IllegalArgumentException("Unexpected src: " + src);
        }
        return name;
    }
}
