/*
 * Plain holder for one push message, filled by Tson from JSON whose keys match these field names;
 * a key that is absent leaves its field at 0 or null.
 */
package com.transsion.push.bean;

import java.util.Map;

public class PushMessage {
    /**
     * Cast to int for both the notification id and the click PendingIntent's request code, so ids
     * that differ only above 32 bits collide.
     */
    public long messageId;
    public int type;
    public String pkgId;
    public String packageName;
    public String rpkg;
    public int notiType;
    /**
     * ValueParser.parseExType builds this same shape from comma-separated text.
     */
    public int[] notiExType;
    public int msgTtl;
    public int ignoreExpire;
    public String groupId;
    public String groupMaxCount;
    public String notiTitle;
    public String notiDes;
    public String notiImg;
    public String notiIcon;
    public String notiBtn;
    public String notiImgEx;
    public String notiTitleEx;
    public String notiTxtEx;
    public int notiOpenType;
    /**
     * A non-empty value is opened as a URI on tap; an empty or absent value falls back to the
     * app's launch screen.
     */
    public String notiOpenContent;
    public Map<String, String> transData;
    public String timeStamp;
    public String notiSmallIcon;
    public int displayPolicy;
    public String appName;
    public int layoutStyleId;
    /**
     * An empty channelId becomes "push", and an empty channelName takes the channel id.
     */
    public String channelId;
    public String channelName;
    public String iconColor;
    public String impUrlList;
    public String clickUrlList;
    public int isHeadsUp;
    public long retraceMsgId;
    public String notiExtensionBtn;
    public String notiBtnBgColor;
    public String notiBtnTxtColor;
    public String notiOptionalIcon;
    public int priority;
    public int sdkShow;
}
