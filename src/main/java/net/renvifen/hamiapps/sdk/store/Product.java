/*
 * Immutable store product with identifier, title and price held as strings, sent across processes
 * as a Parcelable.
 */
package net.renvifen.hamiapps.sdk.store;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An in-app product as the store describes it. Parcelled field by field in constructor order.
 */
public class Product implements Parcelable {

	private final String mIdentifier;
	private final String mTitle;
	private final String mPrice;

	public Product(String identifier, String title, String price) {
		mIdentifier = identifier;
		mTitle = title;
		mPrice = price;
	}

	public String getIdentifier() {
		return mIdentifier;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getPrice() {
		return mPrice;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mIdentifier);
		dest.writeString(mTitle);
		dest.writeString(mPrice);
	}

	public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
		// Java evaluates arguments left to right, so the three reads fill identifier, title and
		// price in the order writeToParcel wrote them; reordering either side swaps fields
		// silently.
		public Product createFromParcel(Parcel in) {
			return new Product(in.readString(), in.readString(), in.readString());
		}

		public Product[] newArray(int size) {
			return new Product[size];
		}
	};
}
