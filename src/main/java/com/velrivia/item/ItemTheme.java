/*
 * A theme: its id and two colours as int values. The pair fits Methods.getGradientDrawable, which
 * blends the first colour into the second from left to right.
 */
package com.velrivia.item;

public class ItemTheme {

    private String id;
    private int firstColor;
    private int secondColor;

    public ItemTheme(String id, int firstColor, int secondColor) {
        this.id = id;
        this.firstColor = firstColor;
        this.secondColor = secondColor;
    }

    public String getId() {
        return id;
    }

    public int getFirstColor() {
        return firstColor;
    }

    public int getSecondColor() {
        return secondColor;
    }
}
