/*
 * Immutable record of one purchase: transaction and product identifiers, quantity, receipt, date
 * and refund due date. All fields are strings except the int quantity. It crosses processes as a
 * Parcelable, written and read in one fixed field order.
 */
package net.renvifen.hamiapps.sdk.store;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A purchase of an in-app product. Parcelled field by field in constructor order.
 */
public class Transaction implements Parcelable {

	private final String mIdentifier;
	private final String mProductIdentifier;
	private final int mQuantity;
	private final String mReceipt;
	private final String mDate;
	private final String mRefundDueDate;

	public Transaction(String transactionIdentifier, String productIdentifier, int quantity,
			String transactionReceipt, String transactionDate, String refundDueDate) {
		mIdentifier = transactionIdentifier;
		mProductIdentifier = productIdentifier;
		mQuantity = quantity;
		mReceipt = transactionReceipt;
		mDate = transactionDate;
		mRefundDueDate = refundDueDate;
	}

	public String getIdentifier() {
		return mIdentifier;
	}

	public String getProductIdentifier() {
		return mProductIdentifier;
	}

	public int getQuantity() {
		return mQuantity;
	}

	public String getReceipt() {
		return mReceipt;
	}

	public String getDate() {
		return mDate;
	}

	public String getRefundDueDate() {
		return mRefundDueDate;
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Write order is the wire format: identifier, product identifier, quantity, receipt, date,
	 * refund due date.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mIdentifier);
		dest.writeString(mProductIdentifier);
		dest.writeInt(mQuantity);
		dest.writeString(mReceipt);
		dest.writeString(mDate);
		dest.writeString(mRefundDueDate);
	}

	public static final Parcelable.Creator<Transaction> CREATOR = new Parcelable.Creator<Transaction>() {
		// Arguments are evaluated left to right, so the reads follow writeToParcel exactly. The
		// readInt in third place must line up with writeInt, or every later field shifts.
		public Transaction createFromParcel(Parcel in) {
			return new Transaction(in.readString(), in.readString(), in.readInt(),
					in.readString(), in.readString(), in.readString());
		}

		public Transaction[] newArray(int size) {
			return new Transaction[size];
		}
	};
}
