package com.ntbab.calendarcontactsyncui.storage;

/**
 * The MIME types of the files the app writes through a document provider.
 */
public enum EStorageMimeType {
    ContactFile("text/x-vcard");

    private final String mimeType;

    EStorageMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getMimeType() {
        return mimeType;
    }
}
