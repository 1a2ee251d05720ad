/*
 * Callback contract for moving an item between positions and hiding one by position.
 */
package com.lorletec.view;

public interface DragGridBaseAdapter
{
	public void reorderItems(int oldPosition, int newPosition);
	public void setHideItem(int hidePosition);	
}
