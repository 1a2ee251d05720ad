/*
 * Carries a single message string, set at construction and read back unchanged.
 */
package com.lorletec.event;

public class ConcernTaskEvent
{

	private String mMsg;

	public ConcernTaskEvent(String msg)
	{
		mMsg = msg;
	}

	public String getMsg()
	{
		return mMsg;
	}

}
