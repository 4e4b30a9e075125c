/* Stand-in for the navigation app's SDK (no registry serves it): a parcelable latitude and longitude. */
package com.garteren.navigation.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class Position implements Parcelable {
	private final double latitude;
	private final double longitude;

	public Position(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() { return latitude; }

	public double getLongitude() { return longitude; }

	@Override
	public int describeContents() { return 0; }

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
	}

	public static final Creator<Position> CREATOR = new Creator<Position>() {
		@Override
		public Position createFromParcel(Parcel source) { return new Position(source.readDouble(), source.readDouble()); }

		@Override
		public Position[] newArray(int size) { return new Position[size]; }
	};
}
