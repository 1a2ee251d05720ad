/*
 * Empty marker class with no fields, so only its type carries meaning.
 */
package com.selralin.chezhanggui.eventbus;

public class CommentariesRefreshEventBus {
}
