/*
 * Stand-in for the share SDK's ShareAction, which no registry serves: share() hands the text, the
 * target URL and the platform on to the system as an ACTION_SEND intent from the activity.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    public static final String EXTRA_PLATFORM = "share_platform";

    private final Activity activity;
    private String targetUrl;
    private String text;
    private SHARE_MEDIA platform;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    /** The image is not sent: the system share takes the text and the link */
    public ShareAction withMedia(UMImage media) {
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text + "\n" + targetUrl);
        send.putExtra(EXTRA_PLATFORM, platform.name());
        activity.startActivity(Intent.createChooser(send, platform.name()));
    }
}
