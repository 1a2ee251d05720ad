/*
 * Groups lifestyle suggestion entries, one ItemSuggestion per topic such as sport, travel, car
 * washing and ultraviolet; each field stays null until assigned.
 */
package com.selralin.chezhanggui.entity;

public class Suggestion {

    public ItemSuggestion airing;

    public ItemSuggestion chill;

    public ItemSuggestion comfort;

    public ItemSuggestion dating;

    public ItemSuggestion dressing;

    public ItemSuggestion morningSport;

    public ItemSuggestion nightLife;

    public ItemSuggestion makeup;

    public ItemSuggestion sport;

    public ItemSuggestion travel;

    public ItemSuggestion ultraviolet;//紫外线强度

    /**
     * carWashing and car_washing are two independent fields; setting one leaves the other null, so
     * code that needs the car wash entry may have to check both.
     */
    public ItemSuggestion carWashing;

    public ItemSuggestion car_washing;

    public ItemSuggestion airPollution;//污染

    public ItemSuggestion hairDressing;//美发

    public ItemSuggestion shopping;

    public ItemSuggestion sunscreen;//防晒

    public ItemSuggestion flu;//感冒

    public ItemSuggestion brief;

    public ItemSuggestion kiteflying;//放风筝

    public ItemSuggestion traffic;//交通

    public ItemSuggestion allergy;//过敏

    public ItemSuggestion beer;

    public ItemSuggestion fishing;//钓鱼

    public ItemSuggestion mood;//心情

    public ItemSuggestion airCondition;

    public ItemSuggestion roadCondition;//路况

    public ItemSuggestion boating;

    public ItemSuggestion umbrella;//雨伞
}
