package com.selralin.chezhanggui.entity;

/**
 * Holds brief and details strings for one suggestion.
 */
public class ItemSuggestion  {

    public String brief;
    public String details;
}
