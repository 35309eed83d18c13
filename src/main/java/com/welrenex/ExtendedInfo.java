/*
 * Info record that passes its first four constructor arguments unchanged to BaseInfo and keeps its
 * own label and detail strings, each readable through a getter.
 */
package com.welrenex;

public class ExtendedInfo extends BaseInfo {
	public final String label;
	public final String detail;
	
	public ExtendedInfo(String inName, int inScore, String inHasMRAID2, String inSdkVersion, String inLabel, String inDetail) {
		super(inName, inScore, inHasMRAID2, inSdkVersion);
		label = inLabel;
		detail = inDetail;
	}

	public String getDetail() {
		return detail;
	}

	public String getLabel() {
		return label;
	}
}
