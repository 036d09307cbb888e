/*
 * Turns an ActionType into localized Android text through the held Context, in three forms:
 * without a name, with one user's name, and a multi form that also takes a name. Each method is a
 * switch that picks one string resource per action. For the named forms, it passes userName as the
 * only format argument. NONE yields null in every form, and any action without its own case falls
 * back to the generic acting text.
 */
package com.cyroro.im.sdk.typing;

import android.content.Context;

public class TypingResourcesImpl implements TypingResources {

    /**
     * Used only to resolve strings, so its resources decide the language of every returned text.
     */
    private Context context;

    TypingResourcesImpl(Context context) {
        this.context = context;
    }

    @Override
    public String getSingleActorText(ActionType action) {
        // NONE returns null rather than text, so callers must handle a missing label; a null
        // action throws a NullPointerException at this switch.
        switch (action) {
            case NONE:
                return null;
            case TYPING: {
                return context.getString(R.string.typing_text_single);
            }
            case GEO: {
                return context.getString(R.string.typing_upload_geo_single);
            }
            case CHOOSE_CONTACT: {
                return context.getString(R.string.typing_upload_contact_single);
            }
            case RECORD_AUDIO: {
                return context.getString(R.string.typing_record_audio_single);
            }
            case RECORD_VIDEO: {
                return context.getString(R.string.typing_record_video_single);
            }
            case UPLOAD_PHOTO: {
                return context.getString(R.string.typing_upload_photo_single);
            }
            case UPLOAD_AUDIO: {
                return context.getString(R.string.typing_upload_audio_single);
            }
            case UPLOAD_VIDEO: {
                return context.getString(R.string.typing_upload_video_single);
            }
            case UPLOAD_DOC: {
                return context.getString(R.string.typing_upload_doc_single);
            }
            // Catches every action without its own case, for example CANCEL, and returns the
            // generic acting text.
            default: {
                return context.getString(R.string.typing_acting_single);
            }
        }
    }

    @Override
    public String getActorText(String userName, ActionType action) {
        // Same mapping as getSingleActorText, but each resource is a format string that
        // Context.getString fills with userName.
        switch (action) {
            case NONE:
                return null;
            case TYPING: {
                return context.getString(R.string.typing_text, userName);
            }
            case GEO: {
                return context.getString(R.string.typing_upload_geo, userName);
            }
            case CHOOSE_CONTACT: {
                return context.getString(R.string.typing_upload_contact, userName);
            }
            case RECORD_AUDIO: {
                return context.getString(R.string.typing_record_audio, userName);
            }
            case RECORD_VIDEO: {
                return context.getString(R.string.typing_record_video, userName);
            }
            case UPLOAD_PHOTO: {
                return context.getString(R.string.typing_upload_photo, userName);
            }
            case UPLOAD_AUDIO: {
                return context.getString(R.string.typing_upload_audio, userName);
            }
            case UPLOAD_VIDEO: {
                return context.getString(R.string.typing_upload_video, userName);
            }
            case UPLOAD_DOC: {
                return context.getString(R.string.typing_upload_doc, userName);
            }
            // Fallback for actions with no case of their own, such as CANCEL, using the generic
            // acting format with userName.
            default: {
                return context.getString(R.string.typing_acting, userName);
            }
        }
    }

    @Override
    public String getMultiActorText(String userName, ActionType action) {
        // Mirrors getActorText case for case but picks the multi resources; userName is still the
        // only format argument supplied.
        switch (action) {
            case NONE:
                return null;
            case TYPING: {
                return context.getString(R.string.typing_text_multi, userName);
            }
            case GEO: {
                return context.getString(R.string.typing_upload_geo_multi,
                        userName);
            }
            case CHOOSE_CONTACT: {
                return context.getString(R.string.typing_upload_contact_multi,
                        userName);
            }
            case RECORD_AUDIO: {
                return context.getString(R.string.typing_record_audio_multi,
                        userName);
            }
            case RECORD_VIDEO: {
                return context.getString(R.string.typing_record_video_multi,
                        userName);
            }
            case UPLOAD_PHOTO: {
                return context.getString(R.string.typing_upload_photo_multi,
                        userName);
            }
            case UPLOAD_AUDIO: {
                return context.getString(R.string.typing_upload_audio_multi,
                        userName);
            }
            case UPLOAD_VIDEO: {
                return context.getString(R.string.typing_upload_video_multi,
                        userName);
            }
            case UPLOAD_DOC: {
                return context.getString(R.string.typing_upload_doc_multi,
                        userName);
            }
            // Actions without a case, such as CANCEL, fall back to the multi form of the generic
            // acting text.
            default: {
                return context.getString(R.string.typing_acting_multi, userName);
            }
        }
    }
}
