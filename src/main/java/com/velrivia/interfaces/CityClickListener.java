/*
 * Callback with one onClick method that takes no city or position.
 */
package com.velrivia.interfaces;

public interface CityClickListener {
    void onClick();
}
