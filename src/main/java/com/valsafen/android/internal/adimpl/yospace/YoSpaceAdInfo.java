/*
 * Mutable pair of a YoSpace id type and its text. Both fields stay null until assigned, since the
 * constructor sets nothing.
 */
package com.valsafen.android.internal.adimpl.yospace;

public class YoSpaceAdInfo {
    public YoSpaceIdType id;
    public String text;

    public enum YoSpaceIdType {
        YMID, YTYP, YSEQ, YDUR, YCSP, YPRG
    }

    public YoSpaceAdInfo() {
    }

    public YoSpaceIdType getId() {
        return this.id;
    }

    public String getText() {
        return this.text;
    }
}
