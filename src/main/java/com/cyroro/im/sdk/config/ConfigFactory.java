/*
 * Builds the SDK's Config model in two ways: createDefaultConfig fills every section with fixed
 * fallback values, and fromTlConfig converts a TLConfig from the API layer into objects made by
 * the TP builders. Each private fromTl helper maps one nested TL section to its model counterpart
 * field for field, with no range or consistency checks. The network helper walks Dc configurations
 * and their endpoints, and the disabled-features helper turns a list into a map. Both public
 * methods call the same top-level setters, so a new config field has to be added to both paths for
 * defaults and received values to stay in step.
 */
package com.cyroro.im.sdk.config;

import com.cyroro.im.java.tl.api.models.TLDisabledFeature;
import com.cyroro.im.java.tl.api.models.config.TLAliasConfig;
import com.cyroro.im.java.tl.api.models.config.TLAuthCodeConfig;
import com.cyroro.im.java.tl.api.models.config.TLBotConfig;
import com.cyroro.im.java.tl.api.models.config.TLCallConfig;
import com.cyroro.im.java.tl.api.models.config.TLConfig;
import com.cyroro.im.java.tl.api.models.config.TLConversationConfig;
import com.cyroro.im.java.tl.api.models.config.TLDcConfiguration;
import com.cyroro.im.java.tl.api.models.config.TLDcEndpoint;
import com.cyroro.im.java.tl.api.models.config.TLDcEndpointPlain;
import com.cyroro.im.java.tl.api.models.config.TLDcEndpointTLS;
import com.cyroro.im.java.tl.api.models.config.TLDcEndpointWS;
import com.cyroro.im.java.tl.api.models.config.TLNetworkConfiguration;
import com.cyroro.im.java.tl.api.models.config.TLOrganizationConfig;
import com.cyroro.im.java.tl.api.models.config.TLProtocolConfig;
import com.cyroro.im.java.tl.api.models.config.TLUserConfig;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.config.AliasConfig;
import com.cyroro.im.model.config.AuthCodeConfig;
import com.cyroro.im.model.config.BotConfig;
import com.cyroro.im.model.config.CallConfig;
import com.cyroro.im.model.config.Config;
import com.cyroro.im.model.config.ConversationConfig;
import com.cyroro.im.model.config.DcConfiguration;
import com.cyroro.im.model.config.DcEndpoint;
import com.cyroro.im.model.config.NetworkConfiguration;
import com.cyroro.im.model.config.OrganizationConfig;
import com.cyroro.im.model.config.ProtocolConfig;
import com.cyroro.im.model.config.UserConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ConfigFactory {

    /**
     * Returns a new Config on every call, and reads the date and expiry from the clock at call
     * time, so two calls differ in those two fields.
     */
    public static Config createDefaultConfig() {
        // Expiry is now plus TimeUnit.SECONDS.toMillis(86400) = 86,400,000 ms, one day later. The
        // file size limit is 1024*1024*1024 = 1,073,741,824. The protocol section gets thisDc 2,
        // an empty Dc list and maxPacketLength 1014*1024 = 1,038,336. editMessageTimeout is
        // 30*24*60*60 = 2,592,000, the number of seconds in thirty days. Disabled features is
        // Collections.emptyMap(), which is immutable, unlike the HashMap that
        // fromTlDisabledFeatures builds.
        return new TPConfig.Builder()
                .setDate(new Date())
                .setExpires(new Date(System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(86400)))
                .setDisabledFeatures(Collections.<String, String>emptyMap())
                .setFileSizeLimit(1024L * 1024L * 1024L)
                .setProtocolConfig(new TPProtocolConfig.Builder()
                        .setTestMode(false)
                        .setThisDc(2)
                        .setSessionExpireTimeout(60)
                        .setNetworkConfiguration(new TPNetworkConfiguration(Collections.<DcConfiguration>emptyList()))
                        .setMaxPacketLength(1014 * 1024)
                        .build())
                .setCallConfig(new TPCallConfig.Builder()
                        .setCallTimeout(30)
                        .setAcceptTimeout(60)
                        .build())
                .setBotConfig(new TPBotConfig.Builder()
                        .setButtonClickResultTimeout(10)
                        .build())
                .setAuthCodeConfig(new TPAuthCodeConfig.Builder()
                        .setCodeLength(5)
                        .setDialTimeout(120)
                        .build())
                .setOrganizationConfig(new TPOrganizationConfig.Builder()
                        .setMinNameLength(2)
                        .setMaxNameLength(100)
                        .build())
                .setAliasConfig(new TPAliasConfig.Builder()
                        .setMinAliasLength(5)
                        .setMaxAliasLength(32)
                        .build())
                .setUserConfig(new TPUserConfig.Builder()
                        .setMaxCountryLength(100)
                        .setMinFirstNameLength(1)
                        .setMaxFirstNameLength(500)
                        .setMinLastNameLength(0)
                        .setMaxLastNameLength(500)
                        .setMaxAboutLength(3000)
                        .setMaxEmailLength(254)
                        .setMaxTitleLength(300)
                        .setMaxOrganizationLength(300)
                        .setOnlineExpireTimeout(300)
                        .build())
                .setConversationConfig(new TPConversationConfig.Builder()
                        .setMaxTitleLength(100)
                        .setMinTitleLength(1)
                        .setMaxAboutLength(200)
                        .setMinAboutLength(0)
                        .setTypingExpireTimeout(5)
                        .setMaxMessageLength(2048)
                        .setEditMessageTimeout(30 * 24 * 60 * 60)
                        .setChatSizeMax(100)
                        .setChannelSizeMax(500)
                        .build())
                .build();
    }

    /**
     * Date and expires are treated as seconds: date becomes a Date through
     * TimeUnit.SECONDS.toMillis. Expiry is date plus expires, so expires counts as a duration
     * after date rather than an absolute time. Example: date 1,000,000 and expires 3,600 give
     * Dates at 1,000,000,000 ms and 1,003,600,000 ms.
     */
    public static Config fromTlConfig(TLConfig tlConfig) {
        // Every nested section is converted at once by its helper, and each helper calls getters
        // on its argument straight away, so every section of tlConfig must be present.
        return new TPConfig.Builder()
                .setDate(new Date(TimeUnit.SECONDS.toMillis(tlConfig.getDate())))
                .setExpires(new Date(TimeUnit.SECONDS.toMillis(tlConfig.getDate() + tlConfig.getExpires())))
                .setFileSizeLimit(tlConfig.getFileSizeLimit())
                .setDisabledFeatures(fromTlDisabledFeatures(tlConfig.getDisabledFeatures()))
                .setProtocolConfig(fromTlProtocolConfig(tlConfig.getProtocolConfig()))
                .setCallConfig(fromTlCallConfig(tlConfig.getCallConfig()))
                .setBotConfig(fromTlBotConfig(tlConfig.getBotConfig()))
                .setAuthCodeConfig(fromTlAuthCodeConfig(tlConfig.getAuthCodeConfig()))
                .setAliasConfig(fromTlAliasConfig(tlConfig.getAliasConfig()))
                .setOrganizationConfig(fromTlOrganizationConfig(tlConfig.getOrganizationConfig()))
                .setUserConfig(fromTlUserConfig(tlConfig.getUserConfig()))
                .setConversationConfig(fromTlConversationConfig(tlConfig.getConversationConfig()))
                .build();
    }

    /**
     * Copies the single button click result timeout unchanged; the default path uses 10.
     */
    private static BotConfig fromTlBotConfig(TLBotConfig botConfig) {
        return new TPBotConfig.Builder()
                .setButtonClickResultTimeout(botConfig.getButtonClickResultTimeout())
                .build();
    }

    /**
     * Copies the ten user limits one to one; min and max pairs go through as given, without a
     * check that min is not above max.
     */
    private static UserConfig fromTlUserConfig(TLUserConfig userConfig) {
        return new TPUserConfig.Builder()
                .setMaxCountryLength(userConfig.getMaxCountryLength())
                .setMinFirstNameLength(userConfig.getMinFirstNameLength())
                .setMaxFirstNameLength(userConfig.getMaxFirstNameLength())
                .setMinLastNameLength(userConfig.getMinLastNameLength())
                .setMaxLastNameLength(userConfig.getMaxLastNameLength())
                .setMaxAboutLength(userConfig.getMaxAboutLength())
                .setMaxEmailLength(userConfig.getMaxEmailLength())
                .setMaxTitleLength(userConfig.getMaxTitleLength())
                .setMaxOrganizationLength(userConfig.getMaxOrganizationLength())
                .setOnlineExpireTimeout(userConfig.getOnlineExpireTimeout())
                .build();
    }

    /**
     * Copies the nine conversation limits one to one, including editMessageTimeout (2,592,000 on
     * the default path) and the chat and channel size caps (100 and 500 there).
     */
    private static ConversationConfig fromTlConversationConfig(TLConversationConfig conversationConfig) {
        return new TPConversationConfig.Builder()
                .setMaxTitleLength(conversationConfig.getMaxTitleLength())
                .setMinTitleLength(conversationConfig.getMinTitleLength())
                .setMaxAboutLength(conversationConfig.getMaxAboutLength())
                .setMinAboutLength(conversationConfig.getMinAboutLength())
                .setTypingExpireTimeout(conversationConfig.getTypingExpireTimeout())
                .setMaxMessageLength(conversationConfig.getMaxMessageLength())
                .setEditMessageTimeout(conversationConfig.getEditMessageTimeout())
                .setChatSizeMax(conversationConfig.getChatSizeMax())
                .setChannelSizeMax(conversationConfig.getChannelSizeMax())
                .build();
    }

    /**
     * Copies the organization name length bounds; the defaults are 2 and 100.
     */
    private static OrganizationConfig fromTlOrganizationConfig(TLOrganizationConfig organizationConfig) {
        return new TPOrganizationConfig.Builder()
                .setMinNameLength(organizationConfig.getMinNameLength())
                .setMaxNameLength(organizationConfig.getMaxNameLength())
                .build();
    }

    /**
     * Copies the alias length bounds; the defaults are 5 and 32.
     */
    private static AliasConfig fromTlAliasConfig(TLAliasConfig tlAliasConfig) {
        return new TPAliasConfig.Builder()
                .setMinAliasLength(tlAliasConfig.getMinAliasLength())
                .setMaxAliasLength(tlAliasConfig.getMaxAliasLength())
                .build();
    }

    /**
     * Copies the code length and dial timeout; the defaults are 5 and 120.
     */
    private static AuthCodeConfig fromTlAuthCodeConfig(TLAuthCodeConfig tlAuthCodeConfig) {
        return new TPAuthCodeConfig.Builder()
                .setCodeLength(tlAuthCodeConfig.getCodeLength())
                .setDialTimeout(tlAuthCodeConfig.getDialTimeout())
                .build();
    }

    /**
     * Copies both call timeouts; the defaults are callTimeout 30 and acceptTimeout 60.
     */
    private static CallConfig fromTlCallConfig(TLCallConfig tlCallConfig) {
        return new TPCallConfig.Builder()
                .setAcceptTimeout(tlCallConfig.getAcceptTimeout())
                .setCallTimeout(tlCallConfig.getCallTimeout())
                .build();
    }

    /**
     * Converts the nested network configuration through fromTlNetworkConfiguration, then copies
     * the scalar protocol settings such as testMode, thisDc and maxPacketLength unchanged.
     */
    private static ProtocolConfig fromTlProtocolConfig(TLProtocolConfig protocolConfig) {
        return new TPProtocolConfig.Builder()
                .setTestMode(protocolConfig.getTestMode())
                .setThisDc(protocolConfig.getThisDc())
                .setNetworkConfiguration(fromTlNetworkConfiguration(protocolConfig.getNetworkConfiguration()))
                .setSessionExpireTimeout(protocolConfig.getSessionExpireTimeout())
                .setMaxPacketLength(protocolConfig.getMaxPacketLength())
                .build();
    }

    private static NetworkConfiguration fromTlNetworkConfiguration(TLNetworkConfiguration networkConfiguration) {
        // Keeps the order of the received Dc configurations; an empty list gives a
        // TPNetworkConfiguration with no entries, the same as the default config.
        List<DcConfiguration> dcConfigurations = new ArrayList<>();
        for (TLDcConfiguration dcConfiguration : networkConfiguration.getDcConfigurations()) {
            dcConfigurations.add(fromTlDcConfiguration(dcConfiguration));
        }
        return new TPNetworkConfiguration(dcConfigurations);
    }

    /**
     * Maps each endpoint by its runtime TL subtype to the TP endpoint of the same kind, carrying
     * over host and port. The instanceof chain tests Plain, then TLS, then WS.
     */
    private static DcConfiguration fromTlDcConfiguration(TLDcConfiguration dcConfiguration) {
        List<DcEndpoint> endpoints = new ArrayList<>();
        for (TLDcEndpoint dcEndpoint : dcConfiguration.getEndpoints()) {
            if(dcEndpoint instanceof TLDcEndpointPlain) {
                endpoints.add(new TPDcEndpointPlain(dcEndpoint.getHost(), dcEndpoint.getPort()));
            } else if(dcEndpoint instanceof TLDcEndpointTLS) {
                endpoints.add(new TPDcEndpointTLS(dcEndpoint.getHost(), dcEndpoint.getPort()));
            } else if(dcEndpoint instanceof TLDcEndpointWS) {
                endpoints.add(new TPDcEndpointWS(dcEndpoint.getHost(), dcEndpoint.getPort()));
            } else {
                // An endpoint of any other subtype is passed to TPLog.fail and is not added to the
                // list, so the result can hold fewer endpoints than were received, or none.
                TPLog.fail("ConfigFactory", "[fromDcConfiguration] unexpected dcEndpoint: %s", dcEndpoint);
            }
        }
        // The Dc id is copied as is, and the endpoint list keeps the received order of the
        // recognised endpoints.
        return new TPDcConfiguration(dcConfiguration.getDcId(), endpoints);
    }

    private static Map<String, String> fromTlDisabledFeatures(List<TLDisabledFeature> disabledFeatures) {
        // Sized to the list length up front. Keys are feature names and values are descriptions;
        // if the list repeats a feature, the later description overwrites the earlier one, so two
        // entries for one feature leave a map of size 1.
        Map<String, String> result = new HashMap<>(disabledFeatures.size());
        for (TLDisabledFeature disabledFeature : disabledFeatures) {
            result.put(disabledFeature.getFeature(), disabledFeature.getDescription());
        }
        return result;
    }
}
