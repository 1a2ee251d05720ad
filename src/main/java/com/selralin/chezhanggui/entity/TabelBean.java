/*
 * An empty class: it declares no fields, methods or constructors.
 */
package com.selralin.chezhanggui.entity;

public class TabelBean {

}
