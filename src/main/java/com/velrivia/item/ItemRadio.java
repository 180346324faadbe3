/*
 * One radio or on-demand item. All nine values are strings: the id, name, stream address,
 * frequency, image and thumb, language, views and duration. DBHelper stores favourites as rows of
 * exactly these values, in constructor order, under its FAV columns. Constants.itemRadio and
 * Constants.arrayList_radio hold instances app-wide.
 */
package com.velrivia.item;

public class ItemRadio {

    /**
     * The key for favourites: DBHelper checks for a favourite row, and deletes it, by this id
     * alone.
     */
    private String radioId;
    private String radioName;
    private String radioUrl;
    private String radioFreq;
    private String radioImageurl;
    private String imageThumb;
    private String language;
    private String views;
    private String duration;

    public ItemRadio(String radioId, String radioName, String radioUrl, String radioFreq, String radioImageurl, String imageThumb, String language, String views, String duration) {
        this.radioId = radioId;
        this.radioName = radioName;
        this.radioUrl = radioUrl;
        this.radioFreq = radioFreq;
        this.radioImageurl = radioImageurl;
        this.imageThumb = imageThumb;
        this.language = language;
        this.views = views;
        this.duration = duration;
    }

    public String getRadioId() {
        return radioId;
    }

    public String getRadioName() {
        return radioName;
    }

    public String getRadioUrl() {
        return radioUrl;
    }

    public String getRadioFreq() {
        return radioFreq;
    }

    public String getRadioImageurl() {
        return radioImageurl;
    }

    public String getImageThumb() {
        return imageThumb;
    }

    public String getLanguage() {
        return language;
    }

    public String getViews() {
        return views;
    }

    public String getDuration() {
        return duration;
    }
}
