/* Stand-in for the WeChat SDK's WXMediaMessage (not served by any registry):
   the message the app fills with title, description, thumbnail and a media object. */
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    /** Marker for the media objects a message can carry (e.g. WXWebpageObject). */
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
