/*
 * Holds three TextViews that are public fields yet also have getters and setters. Callers may use
 * either route, since both reach the same field, and a getter sees any direct assignment at once.
 */
package com.lorletec.viewholder;

import android.widget.TextView;

public class MyTeamViewHolder {

    public TextView comname;
	public TextView teamname;
	public TextView teamnumber;
	
	public TextView getComname() {
		return comname;
	}
	public void setComname(TextView comname) {
		this.comname = comname;
	}
	public TextView getTeamname() {
		return teamname;
	}
	public void setTeamname(TextView teamname) {
		this.teamname = teamname;
	}
	public TextView getTeamnumber() {
		return teamnumber;
	}
	public void setTeamnumber(TextView teamnumber) {
		this.teamnumber = teamnumber;
	}
}
