/*
 * Persists one Config as a JSON string in private SharedPreferences and keeps the last parsed or
 * saved instance cached in memory. A shared Gson instance does the conversion. Its adapters
 * serialize each config interface through the runtime object and deserialize it into a fixed TP
 * implementation class, so nested interface-typed fields round-trip. save writes the JSON
 * synchronously and, only when the commit succeeds, replaces the cache and notifies listeners.
 * load and loadFallback read and parse the stored JSON only while the cache is empty, and all
 * three methods synchronize on the store instance.
 */
package com.cyroro.im.sdk.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.config.AliasConfig;
import com.cyroro.im.model.config.AuthCodeConfig;
import com.cyroro.im.model.config.BotConfig;
import com.cyroro.im.model.config.CallConfig;
import com.cyroro.im.model.config.Config;
import com.cyroro.im.model.config.ConversationConfig;
import com.cyroro.im.model.config.DcConfiguration;
import com.cyroro.im.model.config.DcEndpoint;
import com.cyroro.im.model.config.DcOption;
import com.cyroro.im.model.config.NetworkConfiguration;
import com.cyroro.im.model.config.OrganizationConfig;
import com.cyroro.im.model.config.ProtocolConfig;
import com.cyroro.im.model.config.UserConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TPConfigStore implements ConfigStore {

    /**
     * Built once when the class initializes and handed out as the same instance by loadFallback
     * whenever nothing is cached; it is never written to preferences or into the cache.
     */
    private static final Config defaultConfig = ConfigFactory.createDefaultConfig();

    // Config model types are interfaces; deserialization maps each one to its TP implementation.
    static final Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
            .registerTypeAdapter(DcOption.class, (JsonSerializer<DcOption>) TPConfigStore::serializeDcOption)
            .registerTypeAdapter(DcOption.class, (JsonDeserializer<DcOption>) TPConfigStore::deserializeDcOption)
            .registerTypeAdapter(NetworkConfiguration.class, (JsonSerializer<NetworkConfiguration>) TPConfigStore::serializeNetworkConfiguration)
            .registerTypeAdapter(NetworkConfiguration.class, (JsonDeserializer<NetworkConfiguration>) TPConfigStore::deserializeNetworkConfiguration)
            .registerTypeAdapter(DcConfiguration.class, (JsonSerializer<DcConfiguration>) TPConfigStore::serializeDcConfiguration)
            .registerTypeAdapter(DcConfiguration.class, (JsonDeserializer<DcConfiguration>) TPConfigStore::deserializeDcConfiguration)
            .registerTypeAdapter(DcEndpoint.class, new DcEndpointSerializer())
            .registerTypeAdapter(DcEndpoint.class, new DcEndpointDeserializer())
            .registerTypeAdapter(ProtocolConfig.class, (JsonSerializer<ProtocolConfig>) TPConfigStore::serializeProtocolConfig)
            .registerTypeAdapter(ProtocolConfig.class, (JsonDeserializer<ProtocolConfig>) TPConfigStore::deserializeProtocolConfig)
            .registerTypeAdapter(CallConfig.class, (JsonSerializer<CallConfig>) TPConfigStore::serializeCallConfig)
            .registerTypeAdapter(CallConfig.class, (JsonDeserializer<CallConfig>) TPConfigStore::deserializeCallConfig)
            .registerTypeAdapter(BotConfig.class, (JsonSerializer<BotConfig>) TPConfigStore::serializeBotConfig)
            .registerTypeAdapter(BotConfig.class, (JsonDeserializer<BotConfig>) TPConfigStore::deserializeBotConfig)
            .registerTypeAdapter(AliasConfig.class, (JsonSerializer<AliasConfig>) TPConfigStore::serializeAliasConfig)
            .registerTypeAdapter(AliasConfig.class, (JsonDeserializer<AliasConfig>) TPConfigStore::deserializeAliasConfig)
            .registerTypeAdapter(AuthCodeConfig.class, (JsonSerializer<AuthCodeConfig>) TPConfigStore::serializeAuthCodeConfig)
            .registerTypeAdapter(AuthCodeConfig.class, (JsonDeserializer<AuthCodeConfig>) TPConfigStore::deserializeAuthCodeConfig)
            .registerTypeAdapter(ConversationConfig.class, (JsonSerializer<ConversationConfig>) TPConfigStore::serializeConversationConfig)
            .registerTypeAdapter(ConversationConfig.class, (JsonDeserializer<ConversationConfig>) TPConfigStore::deserializeConversationConfig)
            .registerTypeAdapter(UserConfig.class, (JsonSerializer<UserConfig>) TPConfigStore::serializeUserConfig)
            .registerTypeAdapter(UserConfig.class, (JsonDeserializer<UserConfig>) TPConfigStore::deserializeUserConfig)
            .registerTypeAdapter(OrganizationConfig.class, (JsonSerializer<OrganizationConfig>) TPConfigStore::serializeOrganizationConfig)
            .registerTypeAdapter(OrganizationConfig.class, (JsonDeserializer<OrganizationConfig>) TPConfigStore::deserializeOrganizationConfig)
            .create();

    /**
     * The context serializes by the object's runtime class. The adapters are registered for the
     * exact interface types, not hierarchies, so the implementation class takes Gson's reflective
     * path and this adapter is not re-entered; the same holds for every serializer below.
     */
    private static JsonElement serializeDcOption(DcOption option, Type type, JsonSerializationContext ctx) {
        return ctx.serialize(option);
    }

    /**
     * Naming a concrete TP class lets Gson build an instance reflectively; passing the interface
     * type back to the context would return to this same deserializer. Every deserializer below
     * follows this pattern with its own TP class.
     */
    static DcOption deserializeDcOption(JsonElement element, Type type, JsonDeserializationContext ctx) {
        return ctx.deserialize(element, TPDcOption.class);
    }

    private static JsonElement serializeNetworkConfiguration(NetworkConfiguration networkConfiguration, Type type, JsonSerializationContext ctx) {
        return ctx.serialize(networkConfiguration);
    }

    static NetworkConfiguration deserializeNetworkConfiguration(JsonElement element, Type type, JsonDeserializationContext ctx) {
        return ctx.deserialize(element, TPNetworkConfiguration.class);
    }

    private static JsonElement serializeDcConfiguration(DcConfiguration configuration, Type type, JsonSerializationContext ctx) {
        return ctx.serialize(configuration);
    }

    static DcConfiguration deserializeDcConfiguration(JsonElement element, Type type, JsonDeserializationContext ctx) {
        return ctx.deserialize(element, TPDcConfiguration.class);
    }

    private static JsonElement serializeProtocolConfig(ProtocolConfig protocolConfig, Type type, JsonSerializationContext ctx) {
        return ctx.serialize(protocolConfig);
    }

    static ProtocolConfig deserializeProtocolConfig(JsonElement element, Type type, JsonDeserializationContext ctx) {
        return ctx.deserialize(element, TPProtocolConfig.class);
    }

    private static JsonElement serializeCallConfig(CallConfig callConfig, Type type, JsonSerializationContext ctx) {
        return ctx.serialize(callConfig);
    }

    static CallConfig deserializeCallConfig(JsonElement element, Type type, JsonDeserializationContext ctx) {
        return ctx.deserialize(element, TPCallConfig.class);
    }

    private static JsonElement serializeBotConfig(BotConfig botConfig, Type type, JsonSerializationContext ctx) {
        return ctx.serialize(botConfig);
    }

    static BotConfig deserializeBotConfig(JsonElement element, Type type, JsonDeserializationContext ctx) {
        return ctx.deserialize(element, TPBotConfig.class);
    }

    private static JsonElement serializeAliasConfig(AliasConfig aliasConfig, Type type, JsonSerializationContext ctx) {
        return ctx.serialize(aliasConfig);
    }

    static AliasConfig deserializeAliasConfig(JsonElement element, Type type, JsonDeserializationContext ctx) {
        return ctx.deserialize(element, TPAliasConfig.class);
    }

    private static JsonElement serializeAuthCodeConfig(AuthCodeConfig authCodeConfig, Type type, JsonSerializationContext ctx) {
        return ctx.serialize(authCodeConfig);
    }

    static AuthCodeConfig deserializeAuthCodeConfig(JsonElement element, Type type, JsonDeserializationContext ctx) {
        return ctx.deserialize(element, TPAuthCodeConfig.class);
    }

    private static JsonElement serializeConversationConfig(ConversationConfig conversationConfig, Type type, JsonSerializationContext ctx) {
        return ctx.serialize(conversationConfig);
    }

    static ConversationConfig deserializeConversationConfig(JsonElement element, Type type, JsonDeserializationContext ctx) {
        return ctx.deserialize(element, TPConversationConfig.class);
    }

    private static JsonElement serializeUserConfig(UserConfig userConfig, Type type, JsonSerializationContext ctx) {
        return ctx.serialize(userConfig);
    }

    static UserConfig deserializeUserConfig(JsonElement element, Type type, JsonDeserializationContext ctx) {
        return ctx.deserialize(element, TPUserConfig.class);
    }

    private static JsonElement serializeOrganizationConfig(OrganizationConfig organizationConfig, Type type, JsonSerializationContext ctx) {
        return ctx.serialize(organizationConfig);
    }

    static OrganizationConfig deserializeOrganizationConfig(JsonElement element, Type type, JsonDeserializationContext ctx) {
        return ctx.deserialize(element, TPOrganizationConfig.class);
    }

    /**
     * The whole config lives under the single key json_config, which save writes and both load
     * methods read.
     */
    private final SharedPreferences preferences;
    /**
     * Called in list order with the saved instance each time notifyListeners runs.
     */
    private final List<Listener> listeners;
    /**
     * Cache shared by save, load and loadFallback; it stays null until a stored value parses or a
     * save succeeds.
     */
    private Config config;

    public TPConfigStore(Context context) {
        // The Context is used only to open the tp_config file and is not kept.
        this.preferences = context.getSharedPreferences("tp_config", Context.MODE_PRIVATE);
        this.listeners = new ArrayList<>();
    }

    @Override
    public synchronized boolean save(Config config) {
        // The top-level object is written by its runtime class, while its fields declared as
        // config interfaces go through the adapters registered above.
        String configJson = gson.toJson(config);
        // commit writes synchronously and returns whether the write succeeded; on false the cache
        // and listeners are left alone, so load keeps returning the previous value.
        boolean result = preferences.edit().putString("json_config", configJson).commit();
        if (result) {
            // The cache holds the caller's own instance, so later changes to that object show up
            // in load results without another save.
            this.config = config;
            // Listeners run while this store's monitor is held: another thread calling save or
            // load waits until they return, while a listener calling back on the same thread
            // re-enters, because Java monitors are reentrant.
            notifyListeners(config);
        }
        return result;
    }

    @Override
    public synchronized Config load() {
        try {
            // Preferences are read only while the cache is empty; once a value is cached, later
            // calls never reread, so values written to tp_config by other code are not picked up.
            if (config == null) {
                String configJson = preferences.getString("json_config", null);
                // Config is an interface, so the JSON is parsed into the concrete TPConfig, and
                // its nested interface fields are resolved by the registered deserializers.
                config = (configJson != null)
                        ? gson.fromJson(configJson, TPConfig.class)
                        : null;
            }
        } catch (Throwable ex) {
            // Any failure, malformed JSON included, is logged and swallowed. The assignment never
            // completes, so config stays null, this call returns null, and the next call retries
            // the read.
            TPLog.fail("ConfigStore", "[getNullable] failed: %s", ex);
        }
        return config;
    }

    /** Same as {@link #load()}, but falls back to the default config when none is stored. */
    @Override
    public synchronized Config loadFallback() {
        try {
            if (config == null) {
                String configJson = preferences.getString("json_config", null);
                // Same lazy read and cache as load, so whichever of the two runs first fills the
                // cache for both.
                config = (configJson != null)
                        ? gson.fromJson(configJson, TPConfig.class)
                        : null;
            }
        } catch (Throwable ex) {
            // The error is logged and swallowed, leaving config null so the default is returned
            // below and the next call reads again.
            TPLog.fail("ConfigStore", "[get] failed: %s", ex);
        }
        // The default is returned but not cached. With nothing stored, load returns null and
        // loadFallback returns defaultConfig, and after that load still returns null.
        return config == null ? defaultConfig : config;
    }

    private void notifyListeners(Config config) {
        // Runs inside synchronized save and iterates the shared list directly, passing each
        // listener the config that was just committed.
        for (Listener listener : listeners) {
            listener.onConfigChanged(config);
        }
    }
}
