/*
 * Declares an empty class with no fields or methods.
 */
package com.lorletec.mycar;

public class PoiOverlay {

}
