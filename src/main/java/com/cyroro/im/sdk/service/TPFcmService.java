/*
 * Receives Firebase push messages and turns them into client updates. A message whose c() is
 * non-null only shows a test notification with its text. A data message may carry encoded user and
 * update models, which are Base64-decoded, optionally gunzipped, deserialized and handed to the
 * injected UpdateListener. If it carries only an update id and sequence, a background sync service
 * is started instead. The listener is injected in onCreate, so it must be set before any message
 * is handled.
 */
package com.cyroro.im.sdk.service;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Base64;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.cyroro.im.api.util.GZIPUtil;
import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.api.models.TLUser;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdate;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdate;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdate;
import com.cyroro.im.java.tl.mt.models.MTGzipPacked;
import com.cyroro.im.java.tl.tpl.models.TPLModel;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.SdkManager;
import com.cyroro.im.sdk.session.TPSyncService;
import com.cyroro.im.sdk.session.UpdateListener;
import com.cyroro.im.sdk.session.UpdatesSyncService;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class TPFcmService extends FirebaseMessagingService {

    private static final String TAG = "TPFcmService";

    @Inject
    UpdateListener updateListener;

    @Override
    public void onCreate() {
        super.onCreate();

        TPLog.debug(TAG, "[onCreate] no args");

        // Fills updateListener through the SDK injector; handleUser and handleUpdateModel call it
        // without a null check, so this has to run before onMessageReceived.
        SdkManager.getInstance().getInjector().injectTpFcmService(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        TPLog.debug(TAG, "[onMessageReceived] from: %s", message.a());

        if (message.c() != null) {
            String text = message.c().a();
            TPLog.debug(TAG, "[onMessageReceived] message: %s", text);
            TestNotification.show(this, text);
        } else if (message.b().size() > 0) {
            Map<String, String> params = message.b();
            TPLog.debug(TAG, "[onMessageReceived] message data payload: %s", (Object) params);

            // Each numeric field is null when it is absent or not a decimal integer; orgRid and
            // userRid are only ever logged.
            Integer updateCid = parseIntParam(params, "update_cid");
            Integer orgRid = parseIntParam(params, "organization_id");
            Integer userRid = parseIntParam(params, "user_id");
            Integer seq = parseIntParam(params, "seq");
            String userValue = params.get("user");
            String updateValue = params.get("update");

            TPLog.warn(TAG, "[onMessageReceived] updateCid: 0x%s, orgRid: %s, userRid: %s, seq: %s,\nuser: %s,\nupdate: %s",
                    toHex(updateCid), orgRid, userRid, seq, userValue, updateValue);

            // full update, if possible
            if (updateValue != null) {
                // A full encoded update is applied even when the app is in the foreground; the
                // foreground check applies only to the id-only path.
                handleUpdate(updateCid, orgRid, userValue, updateValue);
            } else {
                // skip if app's on foreground
                if (isAppInForeground()) {
                    TPLog.warn(TAG, "[onMessageReceived] skip; app in foreground");

                    return;
                }

                // only update cid, request to fetch update
                if (updateCid != null && seq != null) {
                    // Both update_cid and seq must be present, otherwise the message is dropped
                    // without starting a sync.
                    handleUpdateCid(updateCid, orgRid, userRid, seq);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        TPLog.debug(TAG, "[onDestroy] no args");
    }

    /**
     * Starts UpdatesSyncService before decoding, then applies the user model before the update
     * model. Any Throwable in decoding or dispatch is caught and logged, so a user value that
     * fails to decode also stops the update from being applied.
     */
    private void handleUpdate(Integer updateCid, Integer orgRid, String userValue, String updateValue) {
        TPLog.warn(TAG, "[handleUpdate] updateCid: 0x%s, orgRid: %s,\nencodedUser: %s,\nencodedUpdate: %s",
                toHex(updateCid), orgRid, userValue, updateValue);

        try {
            // start service
            UpdatesSyncService.start(this);

            // decode models
            TPLModel user = decodeModel(userValue);
            TPLModel update = decodeModel(updateValue);

            TPLog.debug(TAG, "[handleUpdate] user: %s,\nupdate: %s", user, update);

            // handle updates
            handleUser(user);
            handleUpdateModel(update);
        } catch (Throwable e) {
            TPLog.error(TAG, e, "[handleUpdate] failed: %s", e);
        }
    }

    /**
     * The id, organization, user and sequence values are only logged; TPSyncService.start receives
     * nothing but this context.
     */
    private void handleUpdateCid(Integer updateCid, Integer orgRid, Integer userRid, Integer seq) {
        TPLog.warn(TAG, "[handleUpdateCid] updateCid: 0x%s, orgRid: %s, userRid: %s, seq: %s",
                toHex(updateCid), orgRid, userRid, seq);

        try {
            // start sync
            TPSyncService.start(this);
        } catch (Throwable e) {
            TPLog.error(TAG, e, "[handleUpdateCid] failed: %s", e);
        }
    }

    private void handleUser(TPLModel user) {
        if (user instanceof TLUser) {
            updateListener.onUser((TLUser) user);
        } else {
            TPLog.warn(TAG, "[handleUser] Unsupported model: %s", user);
        }
    }

    /**
     * Dispatches by concrete type to the matching listener method; any other model, including
     * null, is logged as unsupported.
     */
    private void handleUpdateModel(TPLModel update) {
        if (update instanceof TLAccountUpdate) {
            updateListener.onAccountUpdate((TLAccountUpdate) update);
        } else if (update instanceof TLUserUpdate) {
            updateListener.onUserUpdate((TLUserUpdate) update);
        } else if (update instanceof TLTransientUpdate) {
            updateListener.onTransientUpdate((TLTransientUpdate) update);
        } else {
            TPLog.warn(TAG, "[handleUpdate] Unsupported model: %s", update);
        }
    }

    /**
     * Looks for a running process whose name equals this package name and whose importance is
     * foreground; a null process list counts as background.
     */
    private boolean isAppInForeground() {
        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = mActivityManager.getRunningAppProcesses();

        if (processInfos != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
                if (processInfo.processName.equals(getPackageName()) && processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }

        return false;
    }

    private TPLModel decodeModel(String value) {
        // Flag 0 is Base64.DEFAULT.
        byte[] data = Base64.decode(value, 0);

        TPLModel result = (TPLModel) TPLModel.BoxedCodec.instance.deserialize(data);

        TPLog.debug(TAG, "[decode] decoded: %s", result);

        // Only one level of gzip wrapping is removed, and the unpacked bytes are read with the
        // TLModel codec rather than the TPLModel one.
        if (result instanceof MTGzipPacked) {
            result = unzipModel((MTGzipPacked) result);

            TPLog.debug(TAG, "[decode] unzipped: %s", result);
        }

        return result;
    }

    private TLModel unzipModel(MTGzipPacked result) {
        byte[] data = GZIPUtil.decompress(result.getPackedData().getData());

        return (TLModel) TLModel.BoxedCodec.instance.deserialize(data);
    }

    private String toHex(Integer i) {
        String result = null;

        if (i != null) {
            // For example, 255 becomes "ff" and is logged as 0xff; a negative value such as -1
            // gives the two's-complement form "ffffffff".
            result = Integer.toHexString(i);
        }

        return result;
    }

    private Integer parseIntParam(Map<String, String> params, String key) {
        Integer result = null;

        try {
            String tmp = params.get(key);

            if (tmp != null) {
                // Parses decimal only, so "12a" or "0x1F" throws NumberFormatException, which is
                // logged and leaves the result null.
                result = Integer.valueOf(tmp);
            }
        } catch (Exception e) {
            TPLog.error(TAG, e.getMessage(), e);
        }

        return result;
    }
}
