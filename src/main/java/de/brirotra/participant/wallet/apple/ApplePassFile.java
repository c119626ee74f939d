/*
 * Lists the image files an Apple Wallet pass can carry and maps each id to two strings: a
 * file-type key made from FILE_TYPE_PREFIX plus the id, and a storage path under an event.
 * fromFileType turns a file-type key back into its constant.
 */
package de.brirotra.participant.wallet.apple;

import com.gallabex.util.StringHelper;

public enum ApplePassFile {
	ICON("icon"),
	ICON2X("icon2x"),
	ICON3X("icon3x"),
	LOGO("logo"),
	LOGO2X("logo2x"),
	LOGO3X("logo3x"),
	STRIP("strip"),
	STRIP2X("strip2x"),
	STRIP3X("strip3x"),
	BACKGROUND("background"),
	BACKGROUND2X("background2x"),
	BACKGROUND3X("background3x"),
	THUMBNAIL("thumbnail"),
	THUMBNAIL2X("thumbnail2x"),
	THUMBNAIL3X("thumbnail3x"),
	;
	
	
	private String id;
	
	public static final String FILE_TYPE_PREFIX = "event.wallet.apple.";
	
	
	private ApplePassFile(String fileType) {
		this.id = fileType;
	}
	
	
	public String getFileType() {
		return FILE_TYPE_PREFIX + id;
	}
	
	
	/**
	 * For example, LOGO2X with eventId 7 and language "de" gives
	 * "/event/7/wallet/apple/logo2x/de". When StringHelper.isNotEmpty rejects the language, the
	 * path ends at the id, and a null eventId is appended as the text "null".
	 */
	public String getInternalPath(Long eventId, String language){
		StringBuilder path = new StringBuilder();
		path.append("/event/").append(eventId);
		path.append("/wallet/apple/").append(id);
		if ( StringHelper.isNotEmpty(language) ) {
			path.append("/").append(language);
		}
		return path.toString();
	}
	
	
	/**
	 * Scans the constants in order and compares each built key. "event.wallet.apple.strip3x"
	 * returns STRIP3X, while any unknown key, null included, returns null.
	 */
	public static ApplePassFile fromFileType(String fileType) {
		for ( ApplePassFile applePassFile : ApplePassFile.values() ) {
			if ( applePassFile.getFileType().equals(fileType) ) {
				return applePassFile;
			}
		}
		return null;
	}
	
}
