/*
 * Checks that incoming persistent updates continue the locally known sequence number without gaps.
 * Each check logs a failure and returns false on the first mismatch it finds.
 */
package com.cyroro.im.sdk.session;

import com.cyroro.im.java.sdk.protocol.Updates;
import com.cyroro.im.java.tl.api.models.updates.TLPersistUpdate;
import com.cyroro.im.log.TPLog;

import java.util.List;

public class SeqValidator {

    public static boolean validateUpdate(TLPersistUpdate update, int curSeq) {
        // Exactly one step ahead is required: with curSeq 41, an update seq of 42 passes, while 41
        // (a repeat) or 43 (a gap) fail.
        boolean isValid = update.getSeq() - curSeq == 1;

        if (!isValid)
            TPLog.fail("SeqValidator", "[validateFieldsForNewOrganizationRequest] failed; curSeq: %s, updateSeq: %s", curSeq, update.getSeq());

        return isValid;
    }

    /**
     * Runs three checks in order and stops at the first failure: the batch must start at curSeq +
     * 1, its update count must match its id span, and the updates themselves must be consecutive.
     */
    public static <T extends TLPersistUpdate> boolean validateUpdates(Updates<T> updates, int curSeq) {

        int firstSeq = updates.getFirstId();
        if (firstSeq - curSeq != 1) {
            TPLog.fail("SeqValidator", "[validateFieldsForNewOrganizationRequest] failed; curSeq: %s, firstSeq: %s", curSeq, firstSeq);
            return false;
        }

        // The span is inclusive, so firstId 42 and lastId 44 require exactly 3 updates; since the
        // span is at least 1, an empty update list always fails here.
        int sizeDiff = Math.abs(updates.getLastId() - firstSeq) + 1;
        int size = updates.getUpdates().size();
        if (sizeDiff != size) {
            TPLog.fail("SeqValidator", "[validateFieldsForNewOrganizationRequest] failed; sizeDiff: %s, size: %s", sizeDiff, size);
            return false;
        }

        if (!validateSequence(updates.getUpdates())) {
            TPLog.fail("SeqValidator", "[validateFieldsForNewOrganizationRequest] failed; sequence broken inside");
            return false;
        }

        return true;
    }


    /**
     * The first element only seeds prev; every later one must be exactly one above its
     * predecessor, and lists of zero or one element pass.
     */
    private static <T extends TLPersistUpdate> boolean validateSequence(List<T> updates) {
        T prev = null;
        for (T cur : updates) {
            if (prev == null) {
                prev = cur;
                continue;
            }
            if (cur.getSeq() - prev.getSeq() != 1) {
                TPLog.fail("SeqValidator", "[validateSequence] failed; prev: %s, cur: %s", prev.getSeq(), cur.getSeq());
                return false;
            }
            prev = cur;
        }
        return true;
    }
}
