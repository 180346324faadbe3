/*
 * Holds the app details and ad settings, with getters and no setters. DBHelper.addtoAbout stores
 * one as a single row of the about table, writing the two flags as "1" or "0" and interAdClick as
 * text. DBHelper.getAbout rebuilds it from that row, and Methods.showBannerAd reads its banner
 * fields.
 */
package com.velrivia.item;

public class ItemAbout {

    private String appName;
    private String appLogo;
    private String appVersion;
    private String author;
    private String email;
    private String website;
    private String contact;
    private String description;
    private String privacy;
    /**
     * When true, Methods.showBannerAd adds an AdView that uses bannerAdId as its ad unit id.
     */
    private boolean isBannerAd;
    private String bannerAdId;
    private boolean isInterAd;
    private String interAdId;
    /**
     * Saved by DBHelper as text and read back with getInt.
     */
    private int interAdClick;

    /**
     * The parameter order matches DBHelper's ABOUT columns, and getAbout passes the cursor columns
     * 0 to 13 in exactly this order.
     */
    public ItemAbout(String appName, String appLogo, String appVersion, String author, String email, String website, String contact, String description, String privacy, boolean isBannerAd, String bannerAdId, boolean isInterAd, String interAdId, int interAdClick) {
        this.appName = appName;
        this.appLogo = appLogo;
        this.appVersion = appVersion;
        this.author = author;
        this.email = email;
        this.website = website;
        this.contact = contact;
        this.description = description;
        this.privacy = privacy;
        this.isBannerAd = isBannerAd;
        this.bannerAdId = bannerAdId;
        this.isInterAd = isInterAd;
        this.interAdId = interAdId;
        this.interAdClick = interAdClick;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAuthor() {
        return author;
    }

    public String getEmail() {
        return email;
    }

    public String getWebsite() {
        return website;
    }

    public String getContact() {
        return contact;
    }

    public String getDescription() {
        return description;
    }

    public String getPrivacy() {
        return privacy;
    }

    public boolean getIsBannerAd() {
        return isBannerAd;
    }

    public String getBannerAdId() {
        return bannerAdId;
    }

    public boolean getIsInterAd() {
        return isInterAd;
    }

    public String getInterAdId() {
        return interAdId;
    }

    public int getInterAdClick() {
        return interAdClick;
    }
}
