/*
 * Keeps one lazily created session object for the IM code. init must run before any service URL is
 * built. login must run before any file or image URL is built, since the token is appended to
 * those. isLogin depends only on the token being non-null.
 */
package com.vellelia.ecomm.im.android.instance;

/**
 * IM 客户端的会话：服务地址与当前登录用户（令牌、用户编码、头像）。
 * 服务接口地址由 hostServerUrl 中的 ${service} 换成接口名得到；文件与图片从 serverUrl 下的 file/ 读取
 */
public class ClientInstance {

    private static ClientInstance instance;

    private String serverUrl = "";
    private String hostServerUrl = "";
    private String clientToken;
    private String userCode;
    private String avatar;

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized ClientInstance getInstance() {
        if (instance == null) {
            instance = new ClientInstance();
        }
        return instance;
    }

    /**
     * @param serverUrl     消息服务，如 host:7778/boke-messager（无协议时补 http://）
     * @param hostServerUrl 业务接口，如 host/im-service/${service}.action
     */
    public void init(String serverUrl, String hostServerUrl) {
        this.serverUrl = withScheme(serverUrl);
        this.hostServerUrl = withScheme(hostServerUrl);
    }

    public void login(String clientToken, String userCode, String avatar) {
        this.clientToken = clientToken;
        this.userCode = userCode;
        this.avatar = avatar;
    }

    public void logout() {
        // After logout isLogin returns false, because it checks only the token.
        clientToken = null;
        userCode = null;
        avatar = null;
    }

    public boolean isLogin() {
        return clientToken != null;
    }

    public String getClientToken() {
        return clientToken;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getServiceUrl(String service) {
        return hostServerUrl.replace("${service}", service);
    }

    public String getServiceSearchFriendUrl() {
        return getServiceUrl("searchFriend");
    }

    public String getServiceAddFriendUrl() {
        return getServiceUrl("addFriend");
    }

    /**
     * 文件地址的前缀，其后接文件名与 "?t=令牌"
     */
    public String getFileUploadUrl() {
        return serverUrl + "/file/";
    }

    /**
     * 头像等图片的完整地址；已是完整地址的原样返回
     */
    public static String getImgUrl(String img) {
        if (img.startsWith("http://") || img.startsWith("https://")) {
            return img;
        }
        return getInstance().getFileUploadUrl() + img + "?t=" + getInstance().getClientToken();
    }

    private static String withScheme(String url) {
        return url.startsWith("http://") || url.startsWith("https://") ? url : "http://" + url;
    }
}
