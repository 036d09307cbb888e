/*
 * Describes a named photo size preset with a maximum width and height, and lists the presets in
 * two groups: Box, named s, m, x, y and w, and Crop, named a through d.
 */
package com.cyroro.im.java.tl.api.models;

public class TLPhotoSizeType {

    private String name;
    private int maxWidth;
    private int maxHeight;

    public TLPhotoSizeType(String name, int maxWidth, int maxHeight) {
        this.name = name;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    /**
     * Returns true only for "a", "b", "c" or "d", the Crop names, so isCropName("b") is true and
     * isCropName("s") is false; name must not be null, because a switch on a null String throws
     * NullPointerException.
     */
    public static boolean isCropName(String name) {
        switch (name) {
            case "a":
            case "b":
            case "c":
            case "d":
                return true;
        }
        return false;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Type{");
        sb.append("name='").append(name).append('\'');
        sb.append(", maxW=").append(maxWidth);
        sb.append(", maxH=").append(maxHeight);
        sb.append('}');
        return sb.toString();
    }

    public String getName() {
        return name;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    /**
     * Fields in an interface are implicitly public static final, so these presets are shared
     * constants.
     */
    public interface Box {
        TLPhotoSizeType BOX_S = new TLPhotoSizeType("s", 100, 100);
        TLPhotoSizeType BOX_M = new TLPhotoSizeType("m", 320, 320);
        TLPhotoSizeType BOX_X = new TLPhotoSizeType("x", 800, 800);
        TLPhotoSizeType BOX_Y = new TLPhotoSizeType("y", 1280, 1280);
        TLPhotoSizeType BOX_W = new TLPhotoSizeType("w", 2560, 2560);
    }

    public interface Crop {
        TLPhotoSizeType CROP_A = new TLPhotoSizeType("a", 160, 160);
        TLPhotoSizeType CROP_B = new TLPhotoSizeType("b", 320, 320);
        TLPhotoSizeType CROP_C = new TLPhotoSizeType("c", 640, 640);
        TLPhotoSizeType CROP_D = new TLPhotoSizeType("d", 1280, 1280);
    }
}
