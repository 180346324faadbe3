/*
 * Callback taking a list position and a type string, as FragmentOnDemandCat keeps for item taps.
 */
package com.velrivia.interfaces;

public interface InterAdListener {
    void onClick(int position, String type);
}
