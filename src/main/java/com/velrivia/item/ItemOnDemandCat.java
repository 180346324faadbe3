/*
 * One On Demand category: its id, name, image and thumb addresses, and its item count as text. It
 * is Serializable, so a whole item can be put in a Bundle. FragmentOnDemandCat finds a category's
 * list index by comparing getId values.
 */
package com.velrivia.item;

import java.io.Serializable;

public class ItemOnDemandCat implements Serializable {

    private String id;
    private String name;
    private String image;
    private String thumb;
    private String totalItems;

    public ItemOnDemandCat(String id, String name, String image, String thumb, String totalItems) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.thumb = thumb;
        this.totalItems = totalItems;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTotalItems() {
        return totalItems;
    }
}
