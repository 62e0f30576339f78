/*
 * Carries one app entry's fields between components in a Parcel. writeToParcel and the private
 * Parcel constructor use the same field order, and CREATOR rebuilds items through that
 * constructor.
 */
package com.minenia.utlib.android;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the drawer's app list. Two items are equal when their ids are.
 */
public class AppItem implements Parcelable {

	public int id;
	public String appName;
	public String description;
	public String iconFileName;
	public String packageName;
	public int versionCode;
	public long update;
	public boolean isInstalled;
	public boolean isNew;
	public boolean isUp;
	public int order;

	public AppItem(int id, String appName, String description, String iconFileName, String packageName,
			int versionCode, long update, boolean isInstalled, boolean isNew, boolean isUp, int order) {
		this.id = id;
		this.appName = appName;
		this.description = description;
		this.iconFileName = iconFileName;
		this.packageName = packageName;
		this.versionCode = versionCode;
		this.update = update;
		this.isInstalled = isInstalled;
		this.isNew = isNew;
		this.isUp = isUp;
		this.order = order;
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them. The three booleans travel
	 * as the ints 1 or 0, and any nonzero int reads back as true. Adding a field means changing
	 * both places in step.
	 */
	private AppItem(Parcel in) {
		this(in.readInt(), in.readString(), in.readString(), in.readString(), in.readString(),
				in.readInt(), in.readLong(), in.readInt() != 0, in.readInt() != 0, in.readInt() != 0, in.readInt());
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof AppItem && ((AppItem) o).id == id;
	}

	/**
	 * Returning the id keeps hashing in step with equals: items with the same id share a hash, so
	 * a HashSet keeps one item per id whatever the other fields hold.
	 */
	@Override
	public int hashCode() {
		return id;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(appName);
		dest.writeString(description);
		dest.writeString(iconFileName);
		dest.writeString(packageName);
		dest.writeInt(versionCode);
		dest.writeLong(update);
		dest.writeInt(isInstalled ? 1 : 0);
		dest.writeInt(isNew ? 1 : 0);
		dest.writeInt(isUp ? 1 : 0);
		dest.writeInt(order);
	}

	/**
	 * Parcel looks up a Parcelable's static field named CREATOR to rebuild it.
	 */
	public static final Parcelable.Creator<AppItem> CREATOR = new Parcelable.Creator<AppItem>() {
		@Override
		public AppItem createFromParcel(Parcel in) {
			return new AppItem(in);
		}

		@Override
		public AppItem[] newArray(int size) {
			return new AppItem[size];
		}
	};

}
