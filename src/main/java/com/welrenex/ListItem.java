/*
 * Mutable record of a label, numeric id and score, with public fields and getters for label and
 * score only.
 */
package com.welrenex;

public class ListItem {
	public String label;
	public int id;
	public int score;
	
	public ListItem(String inLabel, int inId, int inScore) {
		label = inLabel;
		id = inId;
		score = inScore;
	}
	
	public String getLabel() {
		return label;
	}

	public int getScore() {
		return score;
	}
}
