/*
 * Copies the media of a wire-format message (photo, video, audio, document, location, contact or
 * web page) into the media columns of a stored TPMessage, and resolves photo URIs for display.
 * applyMedia dispatches on the media subtype to private appliers. The photo paths share
 * pickPhotoSize, pickThumbSize and pickSizeWithin to choose among the available renditions. A
 * cached rendition's inline bytes are put into the TPImageCache singleton under the same URI
 * string that is stored on the message. Most fields are written only when the source value is
 * non-null, so earlier values survive, and every aspect-ratio write first checks that no ratio is
 * stored yet.
 */
package com.cyroro.im.sdk.dao;

import android.content.Context;
import android.net.Uri;

import com.cyroro.im.api.util.UriUtils;
import com.cyroro.im.db.TPMessage;
import com.cyroro.im.db.peer.TPUserRid;
import com.cyroro.im.java.tl.api.models.TLAudio;
import com.cyroro.im.java.tl.api.models.TLDocument;
import com.cyroro.im.java.tl.api.models.TLDocumentAttribute;
import com.cyroro.im.java.tl.api.models.TLDocumentAttributeFilename;
import com.cyroro.im.java.tl.api.models.TLGeoPoint;
import com.cyroro.im.java.tl.api.models.TLGeoPointImpl;
import com.cyroro.im.java.tl.api.models.TLMessageMedia;
import com.cyroro.im.java.tl.api.models.TLMessageMediaAudio;
import com.cyroro.im.java.tl.api.models.TLMessageMediaContact;
import com.cyroro.im.java.tl.api.models.TLMessageMediaDocument;
import com.cyroro.im.java.tl.api.models.TLMessageMediaEmpty;
import com.cyroro.im.java.tl.api.models.TLMessageMediaGeo;
import com.cyroro.im.java.tl.api.models.TLMessageMediaPhoto;
import com.cyroro.im.java.tl.api.models.TLMessageMediaVideo;
import com.cyroro.im.java.tl.api.models.TLMessageMediaWebPage;
import com.cyroro.im.java.tl.api.models.TLPhoto;
import com.cyroro.im.java.tl.api.models.TLPhotoImpl;
import com.cyroro.im.java.tl.api.models.TLPhotoSize;
import com.cyroro.im.java.tl.api.models.TLPhotoSizeCached;
import com.cyroro.im.java.tl.api.models.TLPhotoSizeEmpty;
import com.cyroro.im.java.tl.api.models.TLPhotoSizeImpl;
import com.cyroro.im.java.tl.api.models.TLPhotoSizeType;
import com.cyroro.im.java.tl.api.models.TLVideo;
import com.cyroro.im.java.tl.api.models.opengraph.TLWebPage;
import com.cyroro.im.java.tl.api.models.opengraph.TLWebPageImpl;
import com.cyroro.im.model.photo.Photo;
import com.cyroro.im.model.photo.PhotoImpl;
import com.cyroro.im.model.photo.PhotoSize;
import com.cyroro.im.model.photo.PhotoSizeImpl;
import com.cyroro.im.sdk.dao.util.MessageUtil;
import com.cyroro.im.sdk.image.TPImageCache;

import java.util.List;

public class MediaHelper {

    /**
     * Routes by the runtime subtype of tlMessageMedia. A null or unrecognized subtype matches no
     * branch and leaves dbMessage untouched. Only the empty case clears fields, and even then
     * size, mime type, coordinates, contact fields and caption keep their previous values.
     */
    public static void applyMedia(Context ctx, TPMessage dbMessage, TLMessageMedia tlMessageMedia) {
        if (tlMessageMedia instanceof TLMessageMediaEmpty) {
            dbMessage.setMediaName(null);
            dbMessage.setMediaDescription(null);
            dbMessage.setMediaLink(null);
            dbMessage.setMediaThumbUri(null);
            dbMessage.setMediaLocalUri(null);
            dbMessage.setMediaCachedUri(null);
            dbMessage.setMediaRid(null);
        } else if (tlMessageMedia instanceof TLMessageMediaPhoto) {
            applyPhoto(ctx, dbMessage, ((TLMessageMediaPhoto) tlMessageMedia).getPhoto());
        } else if (tlMessageMedia instanceof TLMessageMediaVideo) {
            applyVideo(ctx, dbMessage, ((TLMessageMediaVideo) tlMessageMedia).getVideo());
        } else if (tlMessageMedia instanceof TLMessageMediaAudio) {
            // Audio and documents take no Context because they build no screen-fitted photo URIs.
            applyAudio(dbMessage, ((TLMessageMediaAudio) tlMessageMedia).getAudio());
        } else if (tlMessageMedia instanceof TLMessageMediaDocument) {
            applyDocument(dbMessage, ((TLMessageMediaDocument) tlMessageMedia).getDocument());
        } else if (tlMessageMedia instanceof TLMessageMediaGeo) {
            // Coordinates are written only for the concrete geo point type; any other geo point
            // leaves the previous latitude and longitude in place.
            TLGeoPoint geoPoint = ((TLMessageMediaGeo) tlMessageMedia).getGeo();
            if (geoPoint instanceof TLGeoPointImpl) {
                dbMessage.setMediaLat(((TLGeoPointImpl) geoPoint).getLatitude());
                dbMessage.setMediaLng(((TLGeoPointImpl) geoPoint).getLongitude());
            }
        } else if (tlMessageMedia instanceof TLMessageMediaContact) {
            Integer userId = ((TLMessageMediaContact) tlMessageMedia).getUserId();
            String firstName = ((TLMessageMediaContact) tlMessageMedia).getFirstName();
            String lastName = ((TLMessageMediaContact) tlMessageMedia).getLastName();
            String phoneNumber = ((TLMessageMediaContact) tlMessageMedia).getPhoneNumber();
            // A contact without a user id stores nothing, not even the name or phone number that
            // came with it.
            if (userId != null) {
                dbMessage.setMediaUserRid(new TPUserRid(userId));
                dbMessage.setMediaFirstName(firstName);
                dbMessage.setMediaLastName(lastName);
                dbMessage.setMediaPhoneNumber(phoneNumber);
            }
        } else if (tlMessageMedia instanceof TLMessageMediaWebPage) {
            TLWebPage webPage = ((TLMessageMediaWebPage) tlMessageMedia).getWebPage();
            applyWebPage(ctx, dbMessage, webPage);
        }
    }

    /**
     * Text and URI fields are cleared first so values from earlier media do not survive. mediaRid
     * is not cleared here, so with a null webPage it keeps its old value.
     */
    private static void applyWebPage(Context ctx, TPMessage message, TLWebPage webPage) {
        message.setMediaName(null);
        message.setMediaDescription(null);
        message.setMediaLink(null);
        message.setMediaThumbUri(null);
        message.setMediaLocalUri(null);
        message.setMediaCachedUri(null);

        if (webPage != null) {
            Long webPageId = webPage.getId();
            // The rid is assigned even when the page id is null, whereas the other appliers skip
            // null ids.
            message.setMediaRid(webPageId);

            if (webPage instanceof TLWebPageImpl) {
                TLWebPageImpl webPageImpl = (TLWebPageImpl) webPage;
                message.setMediaName(webPageImpl.getTitle());
                message.setMediaDescription(webPageImpl.getDescription());
                message.setMediaLink(webPageImpl.getUrl());

                TLPhoto image = webPageImpl.getImage();
                // applyPhoto ignores a null or non-concrete image, so a page without a photo
                // leaves the URIs just cleared as null.
                applyPhoto(ctx, message, image);
            }
        }
    }

    /**
     * A null document changes nothing on the message.
     */
    private static void applyDocument(TPMessage message, TLDocument document) {
        if (document != null) {
            Integer size = document.getSize();
            String mime = document.getMimeType();
            Long accessHash = document.getAccessHash();
            Integer date = document.getDate();
            Integer dcId = document.getDcId();
            Long docId = document.getId();

            List<TLDocumentAttribute> attrs = document.getAttributes();
            if (attrs != null) {
                // Only the first filename attribute is used; with none, the previous mediaName is
                // kept.
                for(TLDocumentAttribute attr : attrs) {
                    if (attr instanceof TLDocumentAttributeFilename) {
                        message.setMediaName(((TLDocumentAttributeFilename) attr).getFileName());
                        break;
                    }
                }
            }

            if (docId != null) {
                message.setMediaRid(docId);
            }

            applyFileInfo(message, size, mime, accessHash, date, dcId);
        }
    }

    /**
     * Writes each argument only when it is non-null, so a partial source never erases a stored
     * value. The date arrives in seconds and is converted by MessageUtil.secondsToDate.
     */
    private static void applyFileInfo(TPMessage message, Integer size, String mime, Long accessHash, Integer date, Integer dcId) {
        if (size != null) message.setMediaSize(size);
        if (mime != null) message.setMediaMimeType(mime);
        if (accessHash != null) message.setMediaAccessHash(accessHash);
        if (date != null) message.setMediaDate(MessageUtil.secondsToDate(date));
        if (dcId != null) message.setMediaDcId(dcId);
    }

    private static void applyAudio(TPMessage message, TLAudio audio) {
        if (audio != null) {
            Integer duration = audio.getDuration();
            Integer size = audio.getSize();
            String mime = audio.getMimeType();
            Long accessHash = audio.getAccessHash();
            Integer date = audio.getDate();
            Integer dcId = audio.getDcId();
            Long audioId = audio.getId();

            if (audioId != null) {
                message.setMediaRid(audioId);
            }

            if (duration != null) {
                message.setMediaDuration(duration);
            }

            applyFileInfo(message, size, mime, accessHash, date, dcId);

            // Whenever audio is present, the message text is overwritten with this fixed label,
            // replacing any text the message carried.
            message.setText("Voice Record");
        }
    }

    /**
     * Only the concrete photo type carries ids and sizes; a null photo or any other subtype is
     * ignored.
     */
    private static void applyPhoto(Context ctx, TPMessage message, TLPhoto photo) {
        if (photo instanceof TLPhotoImpl) {
            applyPhotoDetails(ctx, message, (TLPhotoImpl)photo);
        }
    }

    /**
     * Fills id, access hash, date, caption and location, then three renditions: the cached or
     * narrowest one into mediaCachedUri, a screen-fitted one into mediaThumbUri, and the widest
     * within the BOX_Y limit into mediaFullUri. The aspect ratio is written only while it is still
     * null, so a ratio stored before this call, or the first rendition reached, decides it. For
     * example, a narrowest size of 90x60 gives 1.5, and the thumbnail and full sizes are then not
     * used for it.
     */
    private static void applyPhotoDetails(Context ctx, TPMessage message, TLPhotoImpl photoImpl) {
        if (photoImpl != null) {
            Long id = photoImpl.getId();
            if (id != null) {
                message.setMediaRid(id);
            }

            Long accessHash = photoImpl.getAccessHash();
            if (accessHash != null) {
                message.setMediaAccessHash(accessHash);
            }

            message.setMediaDate(MessageUtil.secondsToDate(photoImpl.getDate()));

            String caption = photoImpl.getCaption();
            if (caption != null) {
                message.setMediaCaption(caption);
            }

            TLGeoPoint geo = photoImpl.getGeo();
            if (geo instanceof TLGeoPointImpl) {
                Double lat = ((TLGeoPointImpl) geo).getLatitude();
                if (lat != null) {
                    message.setMediaLat(lat);
                }

                Double lon = ((TLGeoPointImpl) geo).getLongitude();
                if (lon != null) {
                    message.setMediaLng(lon);
                }
            }

            // pickPhotoSize prefers an inline cached rendition. Its bytes are stored in the image
            // cache under the same string that becomes mediaCachedUri, so the key and the stored
            // URI match.
            TLPhotoSize cachedSize = pickPhotoSize(photoImpl.getSizes());
            if (cachedSize instanceof TLPhotoSizeCached) {
                Uri cachedPhotoUri = UriUtils.toCachedPhotoUri((TLPhotoSizeCached) cachedSize);
                if (cachedPhotoUri != null) {
                    String uri = cachedPhotoUri.toString();
                    byte[] bytes = ((TLPhotoSizeCached) cachedSize).getBytes().getData();
                    TPImageCache.getInstance().put(uri, bytes);

                    message.setMediaCachedUri(uri);
                }
                if (message.getMediaAspectRatio() == null) {
                    // The cast to float before dividing keeps the fraction; integer division would
                    // turn a 3:2 image into 1.
                    message.setMediaAspectRatio((float)((TLPhotoSizeCached) cachedSize).getWidth() / ((TLPhotoSizeCached) cachedSize).getHeight());
                }
            } else if (cachedSize instanceof TLPhotoSizeImpl) {
                Uri implPhotoUri = UriUtils.toImplPhotoUri((TLPhotoSizeImpl) cachedSize);
                if (implPhotoUri != null) {
                    message.setMediaCachedUri(implPhotoUri.toString());
                }
                if (message.getMediaAspectRatio() == null) {
                    message.setMediaAspectRatio((float) ((TLPhotoSizeImpl) cachedSize).getWidth() / ((TLPhotoSizeImpl) cachedSize).getHeight());
                }
            }

            // pickThumbSize never returns a cached rendition, so the thumbnail URI always comes
            // from UriUtils.toImplPhotoUri.
            TLPhotoSizeImpl thumbSize = pickThumbSize(ctx, photoImpl.getSizes());
            if (thumbSize != null) {
                Uri thumbUri = UriUtils.toImplPhotoUri(thumbSize);
                if (thumbUri != null) {
                    message.setMediaThumbUri(thumbUri.toString());
                }
                if (message.getMediaAspectRatio() == null) {
                    message.setMediaAspectRatio((float) thumbSize.getWidth() / thumbSize.getHeight());
                }
            }

            // Uses the widest non-cached size whose width and height both fit the BOX_Y maximum
            // width. If none fits, mediaFullUri keeps its previous value.
            TLPhotoSizeImpl fullSize = pickSizeWithin(photoImpl.getSizes(), TLPhotoSizeType.Box.BOX_Y.getMaxWidth());
            if (fullSize != null) {
                Uri photoUri = UriUtils.toImplPhotoUri(fullSize);
                if (photoUri != null) {
                    message.setMediaFullUri(photoUri.toString());
                }
                if (message.getMediaAspectRatio() == null) {
                    message.setMediaAspectRatio((float) fullSize.getWidth() / fullSize.getHeight());
                }
            }
        }
    }

    /**
     * Repeats the rendition choice of applyPhotoDetails without a message. A cached size is put
     * into TPImageCache and its URI is returned; otherwise the URI of the narrowest usable size is
     * returned, or null when there is none. photoImpl must be non-null because getSizes is called
     * on it directly.
     */
    public static Uri resolvePhotoUri(TLPhotoImpl photoImpl) {
        Uri result = null;
        TLPhotoSize cachedSize = pickPhotoSize(photoImpl.getSizes());
        if (cachedSize instanceof TLPhotoSizeCached) {
            Uri cachedPhotoUri = UriUtils.toCachedPhotoUri((TLPhotoSizeCached) cachedSize);
            if (cachedPhotoUri != null) {
                String uri = cachedPhotoUri.toString();
                byte[] bytes = ((TLPhotoSizeCached) cachedSize).getBytes().getData();
                TPImageCache.getInstance().put(uri, bytes);
            }
            // For a cached size, the result can be null when UriUtils yields no URI, and in that
            // case nothing is cached.
            result = cachedPhotoUri;
        } else if (cachedSize instanceof TLPhotoSizeImpl) {
            result = UriUtils.toImplPhotoUri((TLPhotoSizeImpl) cachedSize);
        }
        return result;
    }

    /**
     * Returns the URI of the screen-fitted size from pickThumbSize, or null if the photo has no
     * usable non-cached size.
     */
    public static Uri resolveThumbUri(Context context, TLPhotoImpl photoImpl) {
        Uri result = null;
        TLPhotoSizeImpl thumbSize = pickThumbSize(context, photoImpl.getSizes());
        if (thumbSize != null) {
            result = UriUtils.toImplPhotoUri(thumbSize);
        }
        return result;
    }

    /**
     * Works on the model-level Photo rather than the wire type; anything other than PhotoImpl
     * yields null.
     */
    public static Uri getPhotoThumbUri(Photo photo) {
        Uri result = null;
        if(photo instanceof PhotoImpl)
        {
            result = com.cyroro.im.model.util.UriUtils.buildPhotoUri(((PhotoImpl) photo).getThumb());
        }
        return result;
    }

    /**
     * Chooses among PhotoSizeImpl entries by width W. A size exactly at the BOX_Y maximum width
     * wins; otherwise a wider size replaces the current pick only while it stays below that
     * maximum.
     */
    public static Uri getPhotoUri(Photo photo) {
        Uri result = null;
        if(photo instanceof PhotoImpl)
        {
            PhotoImpl impl = (PhotoImpl)photo;

            int bestWidth = TLPhotoSizeType.Box.BOX_Y.getMaxWidth();
            PhotoSizeImpl bestSize = null;
            for(PhotoSize size : impl.getPhotoSizes())
            {
                if(!(size instanceof PhotoSizeImpl))
                    continue;

                PhotoSizeImpl impSize = (PhotoSizeImpl)size;
                // The first concrete size seeds the pick so the comparisons below have a base. If
                // this seed is wider than the maximum, only an exact-width entry can replace it,
                // because any other candidate would need to be both wider than the seed and
                // narrower than the maximum.
                if(bestSize == null)
                {
                    bestSize = impSize;
                }

                // Once an exact match is held, only a later exact match replaces it. For widths
                // 100, then 300, then one above the maximum, the pick moves from 100 to 300 and
                // stays there.
                if(impSize.getW() == bestWidth)
                {
                    bestSize = impSize;
                }
                else if((bestSize.getW() < impSize.getW() && impSize.getW() < bestWidth))
                {
                    bestSize = impSize;
                }
            }

            // If no entry is a PhotoSizeImpl, bestSize is still null when it is passed here.
            result = com.cyroro.im.model.util.UriUtils.buildPhotoUri(bestSize);
        }
        return result;
    }

    /**
     * Targets 70% of the screen width in pixels, capped at the BOX_M maximum width; on a
     * 1080-pixel-wide screen the target is 756 unless BOX_M is smaller. If nothing fits, the retry
     * with Integer.MAX_VALUE accepts any size and gives the widest usable one. A null result
     * therefore means the list is null or has no usable non-cached size.
     */
    private static TLPhotoSizeImpl pickThumbSize(Context ctx, List<TLPhotoSize> sizes) {
        int width = ctx.getResources().getDisplayMetrics().widthPixels;
        int i = (int) (width * 0.7F);

        TLPhotoSizeImpl res = pickSizeWithin(sizes, Math.min(i, TLPhotoSizeType.Box.BOX_M.getMaxWidth()));
        if (res == null) {
            res = pickSizeWithin(sizes, Integer.MAX_VALUE);
        }
        return res;
    }

    // widest usable size whose width and height both fit within maxSize
    private static TLPhotoSizeImpl pickSizeWithin(List<TLPhotoSize> sizes, int maxSize) {
        TLPhotoSizeImpl tlPhotoSize = null;
        if (sizes != null) {
            for (TLPhotoSize photoSize : sizes) {
                if (photoSize != null
                        && photoSize.getType() != null
                        && !(photoSize instanceof TLPhotoSizeCached)
                        && !(photoSize instanceof TLPhotoSizeEmpty)) {
                    if (!TLPhotoSizeType.isCropName(photoSize.getType())) {
                        if (photoSize instanceof TLPhotoSizeImpl) {
                            TLPhotoSizeImpl photoSizeImpl = (TLPhotoSizeImpl) photoSize;
                            // Entries reaching this test are non-null, typed, neither cached nor
                            // empty, and not crop-named. For example, 100x100, 320x240 and 800x600
                            // with maxSize 400 yield 320x240. Because the width comparison is
                            // strict, equal widths keep the earlier entry. A null list or no
                            // fitting entry returns null.
                            if (tlPhotoSize == null
                                    && photoSizeImpl.getWidth() <= maxSize
                                    && photoSizeImpl.getHeight() <= maxSize) {
                                tlPhotoSize = photoSizeImpl;
                            } else if (tlPhotoSize != null
                                    && tlPhotoSize.getWidth() < photoSizeImpl.getWidth()
                                    && photoSizeImpl.getWidth() <= maxSize
                                    && photoSizeImpl.getHeight() <= maxSize) {
                                tlPhotoSize = photoSizeImpl;
                            }
                        }
                    }
                }
            }
        }
        return tlPhotoSize;
    }

    // first cached size if any, otherwise the narrowest usable size
    private static TLPhotoSize pickPhotoSize(List<TLPhotoSize> sizes) {
        TLPhotoSizeImpl tlPhotoSize = null;
        if (sizes != null) {
            for (TLPhotoSize photoSize : sizes) {
                // A cached size returns at once, whatever its position, so a cached entry that
                // follows several concrete ones still wins. Cached entries also skip the type,
                // empty and crop checks.
                if (photoSize instanceof TLPhotoSizeCached) {
                    return photoSize;
                } else if (photoSize != null
                        && photoSize.getType() != null
                        && !(photoSize instanceof TLPhotoSizeEmpty)
                        && !TLPhotoSizeType.isCropName(photoSize.getType())) {
                    if (photoSize instanceof TLPhotoSizeImpl) {
                        TLPhotoSizeImpl photoSizeImpl = (TLPhotoSizeImpl) photoSize;
                        if (tlPhotoSize == null) {
                            tlPhotoSize = photoSizeImpl;
                        } else if (tlPhotoSize.getWidth() > photoSizeImpl.getWidth()) {
                            tlPhotoSize = photoSizeImpl;
                        }
                    }
                }
            }
        }
        return tlPhotoSize;
    }

    /**
     * Copies each non-null video field. Unlike photos, the rid comes from getVideoId and
     * mediaCachedUri is never touched. Inline thumbnail bytes go into TPImageCache, and that URI
     * is stored as the thumbnail.
     */
    private static void applyVideo(Context ctx, TPMessage message, TLVideo video) {
        if (video != null) {
            Long accessHash = video.getAccessHash();
            if (accessHash != null) {
                message.setMediaAccessHash(accessHash);
            }

            Integer date = video.getDate();
            if (date != null) {
                message.setMediaDate(MessageUtil.secondsToDate(date));
            }

            String caption = video.getCaption();
            if (caption != null) {
                message.setMediaCaption(caption);
            }

            Integer duration = video.getDuration();
            if (duration != null) {
                message.setMediaDuration(duration);
            }

            String mime = video.getMimeType();
            if (mime != null) {
                message.setMediaMimeType(mime);
            }

            Integer size = video.getSize();
            if (size != null) {
                message.setMediaSize(size);
            }

            Integer videoW = video.getWidth();
            if (videoW != null) {
                message.setMediaVideoW(videoW);
            }

            Integer videoH = video.getHeight();
            if (videoH != null) {
                message.setMediaVideoH(videoH);
            }

            // The video's own dimensions set the aspect ratio first; for example, 1920 by 1080
            // gives about 1.78. The thumbnail is used only when a dimension is missing and no
            // ratio is stored yet.
            if (message.getMediaAspectRatio() == null && videoW != null && videoH != null) {
                message.setMediaAspectRatio((float) videoW / videoH);
            }

            Integer dcId = video.getDcId();
            if (dcId != null) {
                message.setMediaDcId(dcId);
            }

            TLPhotoSize thumbSize = video.getThumb();
            if (thumbSize instanceof TLPhotoSizeImpl) {
                Uri photoUri = UriUtils.toImplPhotoUri((TLPhotoSizeImpl) thumbSize);
                if (photoUri != null) {
                    message.setMediaThumbUri(photoUri.toString());
                }
                if (message.getMediaAspectRatio() == null) {
                    message.setMediaAspectRatio((float) ((TLPhotoSizeImpl) thumbSize).getWidth() / ((TLPhotoSizeImpl) thumbSize).getHeight());
                }
            } else if (thumbSize instanceof TLPhotoSizeCached) {
                Uri cachedPhotoUri = UriUtils.toCachedPhotoUri((TLPhotoSizeCached) thumbSize);
                if (cachedPhotoUri != null) {
                    String uri = cachedPhotoUri.toString();
                    byte[] bytes = ((TLPhotoSizeCached) thumbSize).getBytes().getData();
                    TPImageCache.getInstance().put(uri, bytes);

                    message.setMediaThumbUri(uri);
                }

                if (message.getMediaAspectRatio() == null) {
                    message.setMediaAspectRatio((float)((TLPhotoSizeCached) thumbSize).getWidth() / ((TLPhotoSizeCached) thumbSize).getHeight());
                }
            }

            Long id = video.getVideoId();
            if (id != null) {
                message.setMediaRid(id);
            }
        }
    }
}
