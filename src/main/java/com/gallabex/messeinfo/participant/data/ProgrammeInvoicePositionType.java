/*
 * Lists the kinds of invoice positions a programme booking produces, each bound to a fixed string
 * key for storage, with valueOfDbKey mapping a stored key back to its constant.
 */
package com.gallabex.messeinfo.participant.data;

/**
 * Invoice position types for Programme Bookings.
 */
public enum ProgrammeInvoicePositionType{

	/**
	 * Bookings of offerings
	 */
	BOOKING("pb.booking"),

	/**
	 * Additional costs
	 */
	ADD_1("pb.add1"),
	ADD_2("pb.add2"),


	CANCEL_FEE("pb.cancelFee");


	private String dbKey;

	private ProgrammeInvoicePositionType(String dbKey) {
		this.dbKey = dbKey;
	}


	public String getDbKey() {
		return dbKey;
	}

	/**
	 * Linear scan over all constants; a null or unknown key returns null instead of throwing as
	 * valueOf does.
	 */
	public static ProgrammeInvoicePositionType valueOfDbKey(String dbKey) {
		ProgrammeInvoicePositionType[] values = ProgrammeInvoicePositionType.values();
		for (int i = 0; i < ProgrammeInvoicePositionType.values().length; i++) {
			if (values[i].getDbKey().equals(dbKey)) {
				return values[i];
			}
		}
		return null;
	}

}
