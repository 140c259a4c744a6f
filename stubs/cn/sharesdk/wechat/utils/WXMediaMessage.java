// Stand-in for ShareSDK's WeChat message type (cn.sharesdk.wechat.utils.WXMediaMessage): a message whose
// content is a media object.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public IMediaObject mediaObject;

    public interface IMediaObject {
    }
}
