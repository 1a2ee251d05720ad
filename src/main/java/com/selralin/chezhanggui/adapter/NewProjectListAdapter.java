/*
 * Declares an empty adapter class with no fields or methods.
 */
package com.selralin.chezhanggui.adapter;

public class NewProjectListAdapter {
}
