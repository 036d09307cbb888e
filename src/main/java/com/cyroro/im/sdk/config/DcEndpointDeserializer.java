/*
 * Gson deserializer that reads the "type" field of an endpoint object and hands the whole object
 * to the context for the matching concrete class.
 */
package com.cyroro.im.sdk.config;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.cyroro.im.model.config.DcEndpoint;

import java.lang.reflect.Type;

public class DcEndpointDeserializer implements JsonDeserializer<DcEndpoint> {
    @Override
    public DcEndpoint deserialize(JsonElement json, Type tType, JsonDeserializationContext context)
            throws JsonParseException {
        return parseEndpoint(json, tType, context);
    }

    public DcEndpoint parseEndpoint(JsonElement json, Type tType, JsonDeserializationContext context)
            throws JsonParseException {

        // getAsJsonObject throws if the element is not a JSON object, so arrays and primitives
        // fail here.
        JsonObject jsonObj = json.getAsJsonObject();
        if (!jsonObj.has("type")) {
            throw new JsonParseException("json has no type field: " + json);
        }
        String type = jsonObj.get("type").getAsString();

        // Matching is exact and case-sensitive: {"type":"tls",...} becomes TPDcEndpointTLS, while
        // "TLS" or any other value throws JsonParseException.
        switch (type) {
            case "plain":
                return context.deserialize(jsonObj, TPDcEndpointPlain.class);
            case "tls":
                return context.deserialize(jsonObj, TPDcEndpointTLS.class);
            case "ws":
                return context.deserialize(jsonObj, TPDcEndpointWS.class);
            default:
                throw new JsonParseException("Unexpected type: " + type);
        }
    }
}
