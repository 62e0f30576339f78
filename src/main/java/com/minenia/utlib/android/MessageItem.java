/*
 * Passes the message fields through a Parcel and reads them back in the order they are written;
 * clear empties an item so it can be reused.
 */
package com.minenia.utlib.android;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The drawer's message box: update time, alert level, text and an optional link.
 */
public class MessageItem implements Parcelable {

	public long update;
	public int alertLevel;
	public String messageText;
	public String linkUrl;

	public MessageItem() {
	}

	/**
	 * Reads in the same order writeToParcel writes, so the two must change together.
	 */
	private MessageItem(Parcel in) {
		update = in.readLong();
		alertLevel = in.readInt();
		messageText = in.readString();
		linkUrl = in.readString();
	}

	/**
	 * Sets the same values a new MessageItem starts with: zero and null.
	 */
	public void clear() {
		update = 0;
		alertLevel = 0;
		messageText = null;
		linkUrl = null;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(update);
		dest.writeInt(alertLevel);
		dest.writeString(messageText);
		dest.writeString(linkUrl);
	}

	public static final Parcelable.Creator<MessageItem> CREATOR = new Parcelable.Creator<MessageItem>() {
		@Override
		public MessageItem createFromParcel(Parcel in) {
			return new MessageItem(in);
		}

		@Override
		public MessageItem[] newArray(int size) {
			return new MessageItem[size];
		}
	};

}
