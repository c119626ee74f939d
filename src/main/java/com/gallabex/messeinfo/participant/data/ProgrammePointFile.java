/*
 * Turns each constant into a file type string by putting the shared prefix before its id;
 * getFileType builds the string anew on each call.
 */
package com.gallabex.messeinfo.participant.data;

/**
 * Enumeration of files of programme points. The file type begins with "programmePoint.".
 */
public enum ProgrammePointFile {
	/**
	 * The constructor argument is the file type suffix, e.g. IMAGE gives "programmePoint.image".
	 */
	IMAGE("image"),
	;

	private static final String FILE_TYPE_PREFIX = "programmePoint.";

	private String id;


	ProgrammePointFile(String fileType) {
		this.id = fileType;
	}


	public String getFileType() {
		return FILE_TYPE_PREFIX + this.id;
	}

}
