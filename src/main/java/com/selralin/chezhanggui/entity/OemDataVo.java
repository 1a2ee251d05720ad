/*
 * Declares no fields or methods.
 */
package com.selralin.chezhanggui.entity;

public class OemDataVo {
}
