/*
 * Maps each hotel invoice position to its stored key. valueOfDbKey scans the constants in order
 * and returns null for a key that no constant has, including a null key.
 */
package com.gallabex.messeinfo.hotel.data;

public enum HotelInvoicePositionType {
	LODGE("hb.lodge"),
	BREAKFAST("hb.breakFast"),
	ADD_1("hb.add1"),
	ADD_2("hb.add2"),
	CANCEL_FEE("hb.cancelFee");

	private String dbKey;

	private HotelInvoicePositionType(final String dbKey) {
		this.dbKey = dbKey;
	}

	public String getDbKey() {
		return dbKey;
	}

	public static HotelInvoicePositionType valueOfDbKey(final String dbKey) {
		HotelInvoicePositionType[] values = HotelInvoicePositionType.values();

		for (int i = 0; i < HotelInvoicePositionType.values().length; i++) {
			if (values[i].getDbKey().equals(dbKey)) {
				return values[i];
			}
		}
		return null;
	}
}
