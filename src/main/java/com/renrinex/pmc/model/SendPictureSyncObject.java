package com.renrinex.pmc.model;

import java.util.List;

/**
 * Request body listing the picture records to upload.
 */
public class SendPictureSyncObject {
    private List<ImageDetails> PictureRecords;

    public void setPictureRecords(List<ImageDetails> pictureRecords) {
        PictureRecords = pictureRecords;
    }
}
