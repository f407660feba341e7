// Stand-in for ShareSDK's OnekeyShare: shares through Android's own share sheet
// (ACTION_SEND text/plain chooser), written for this project; not the original library.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class OnekeyShare {

    private String title;
    private String text;
    private String url;
    private String comment;
    private String site;
    private String siteUrl;

    public OnekeyShare() {
    }

    /** No-op: the system share sheet does no single sign-on. */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Comment, site and siteUrl are stored but never used by show(), while ShareSDK passes them to
     * the platforms that take them.
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    /** Opens the system chooser for a text/plain ACTION_SEND with the title, text and link. */
    public void show(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (title != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        StringBuilder body = new StringBuilder();
        for (String part : new String[] {title, text, url}) {
            if (part != null) {
                if (body.length() > 0) {
                    body.append('\n');
                }
                body.append(part);
            }
        }
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        Intent chooser = Intent.createChooser(send, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
