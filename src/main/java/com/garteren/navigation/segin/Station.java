/*
 * Holds one navigation stop: its name, position, favorite/home/office flags, visited and skipped
 * state, id, course and time to target. It also lets a stop be passed between Android components
 * as a Parcelable. writeToParcel writes the fields in a fixed order. The Parcel constructor,
 * reached through CREATOR, reads them back in exactly that order, so the two must always change
 * together. Booleans travel as single bytes, 1 for true and 0 for false.
 */
package com.garteren.navigation.segin;

import android.os.Parcel;
import android.os.Parcelable;

import com.garteren.navigation.sdk.Position;

public class Station implements Parcelable {
	private String mName;
	private String mFavoriteName;
	private String mImage;
	private Position mPosition;
	private boolean mIsFavorite;
	private boolean mIsOffice;
	private boolean mIsHome;
	private boolean mIsVisited;
	private boolean mIsSkipped;
	private int mId;
	private int mCourse;
	private long mTimeToTarget;
	/**
	 * Common station constructor
	 */
	public Station(String aName, Position aPos) {
		// Only name and position are set here; the other fields keep Java defaults: false flags,
		// zero id, course and time, and null favorite name and image.
		setName(aName);
		setPosition(aPos);
	}

	public String getName() {
		return mName;
	}

	public void setName(String aName) {
		this.mName = aName;
	}

	public boolean isFavorite() {
		return mIsFavorite;
	}

	public void setIsFavorite(boolean aIsFavorite) {
		this.mIsFavorite = aIsFavorite;
	}

	public String getFavoriteName() {
		return mFavoriteName;
	}

	public void setFavoriteName(String aFMSContactName) {
		this.mFavoriteName = aFMSContactName;
	}

	public String getImage() {
		return mImage;
	}

	public void setImage(String aImage) {
		this.mImage = aImage;
	}

	public boolean isOffice() {
		return mIsOffice;
	}

	public void setIsOffice(boolean aIsOffice) {
		this.mIsOffice = aIsOffice;
	}

	public boolean isHome() {
		return mIsHome;
	}

	public void setIsHome(boolean aIsHome) {
		this.mIsHome = aIsHome;
	}

	public Position getPosition() {
		return mPosition;
	}

	public void setPosition(Position aPosition) {
		this.mPosition = aPosition;
	}

	public int getCourse() {
		return mCourse;
	}

	public void setCourse(int aCourse) {
		this.mCourse = aCourse;
	}

	public boolean isVisited() {
		return mIsVisited;
	}

	public void setVisited(boolean aIsVisited) {
		this.mIsVisited = aIsVisited;
	}

	public boolean isSkipped() {
		return mIsSkipped;
	}

	public void setSkipped(boolean isSkipped) {
		this.mIsSkipped = isSkipped;
	}

	public int getId() {
		return mId;
	}

	public void setId(int aId) {
		this.mId = aId;
	}

	public long getTimeToTarget() {
		return mTimeToTarget;
	}

	public void setTimeToTarget(long aTimeToTarget) {
		this.mTimeToTarget = aTimeToTarget;
	}
	
	
	@Override
	public int describeContents() {
		// Zero declares that the parcel holds no special objects such as file descriptors.
		return 0;
	}
	@Override
	public void writeToParcel(Parcel aDest, int aFlags) {
		// This write order is the parcel layout; a field added here must be read at the same point
		// in the Parcel constructor, or every later read gets shifted values.
		aDest.writeInt(getCourse());
		aDest.writeString(getFavoriteName());
		aDest.writeByte((byte) (isFavorite() ? 1: 0));
		aDest.writeByte((byte) (isHome() ? 1: 0));
		aDest.writeByte((byte) (isOffice() ? 1: 0));
		aDest.writeString(getName());
		aDest.writeParcelable(getPosition(), 0);
		aDest.writeByte((byte) (isVisited() ? 1: 0));
		aDest.writeInt(getId());
		aDest.writeString(getImage());
		aDest.writeByte((byte) (isSkipped() ? 1: 0));
		aDest.writeLong(getTimeToTarget());
	}
    /**
     * Android looks up this static field by name to rebuild single Stations and arrays of them.
     */
    public static final Creator<Station> CREATOR = new Creator<Station>() {
		@Override
		public Station createFromParcel(Parcel aSource) {
			return new Station(aSource);
		}

		@Override
		public Station[] newArray(int aSize) {
			return new Station[aSize];
		}
	};
    
    /**
     * A flag byte reads as true only when it equals 1.
     */
    public Station(Parcel aSource) {
    	setCourse(aSource.readInt());
    	setFavoriteName(aSource.readString());
    	setIsFavorite(aSource.readByte() == 1);
    	setIsHome(aSource.readByte() == 1);
    	setIsOffice(aSource.readByte() == 1);
    	setName(aSource.readString());
    	// Position's own class loader is passed so the nested Parcelable can be instantiated.
    	setPosition((Position) aSource.readParcelable(Position.class.getClassLoader()));
    	setVisited(aSource.readByte() == 1);
    	setId(aSource.readInt());
    	setImage(aSource.readString());
    	setSkipped(aSource.readByte() == 1);
    	setTimeToTarget(aSource.readLong());
    }
}
