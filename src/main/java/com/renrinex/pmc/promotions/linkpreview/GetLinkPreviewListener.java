/*
 * Receives either the built link preview or the exception that stopped it.
 */
package com.renrinex.pmc.promotions.linkpreview;

public interface GetLinkPreviewListener {
    void onSuccess(LinkPreview linkPreview);
    void onFailed(Exception e);
}
