/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.velrivia.adapter;

class AdapterRadioListStub {
}
