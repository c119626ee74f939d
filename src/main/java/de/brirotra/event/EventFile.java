/*
 * Enum of the file kinds attached to an event, each with its own file-type string and storage-path
 * layout. getFileType and fromFileType convert in both directions. For example, BADGE gives
 * "event.badge", and getInternalPath(7L, p, "de") gives "/event/7/badge/de". FILE and BADGE ignore
 * externalPath. NOTE inserts the file name taken from externalPath, giving
 * "/event/7/note/<name>/de".
 */
package de.brirotra.event;

import com.gallabex.util.FileHelper;
import com.gallabex.util.StringHelper;

public enum EventFile {

	FILE("file"),
	BADGE("badge"),
	NOTE("note"),
	;
	
	
    /**
     * Prepended to each id to form the file-type string that fromFileType matches against.
     */
    public static final String FILE_TYPE_PREFIX = "event.";
    
    private String id;


    EventFile(String fileType) {
    	this.id = fileType;
    }


    public String getFileType() {
        return FILE_TYPE_PREFIX + id;
    }


	public String getInternalPath(Long eventId, String externalPath, String language) {
		StringBuilder path = new StringBuilder(256);
		
		if (this == FILE) {
			path.append( "/event/" ).append( eventId );
			
			path.append( "/" ).append( id );
			
			// The language segment is appended only when it is non-empty, so a path without a
			// language ends at the kind segment.
			if ( StringHelper.isNotEmpty(language) ) {
				path.append( "/" ).append( language );
			}
		}
		else if (this == BADGE) {
			path.append( "/event/" ).append( eventId );
			
			path.append( "/" ).append( id );
			
			if ( StringHelper.isNotEmpty(language) ) {
				path.append( "/" ).append( language );
			}
		}
		else if (this == NOTE) {
			path.append( "/event/" ).append( eventId );
			
			// note
			path.append( "/" ).append( id );
			
			path.append( "/" ).append( FileHelper.getName(externalPath) );
			
			if ( StringHelper.isNotEmpty(language) ) {
				path.append( "/" ).append( language );
			}
		}

		return path.toString();
	}
	

    /**
     * Linear search over all constants; an unknown type or a null type returns null.
     */
    public static EventFile fromFileType(String fileType) {
        for ( EventFile eventFile : values() ) {
            if ( eventFile.getFileType().equals(fileType) ) {
                return eventFile;
            }
        }
        return null;
    }
    
    
}
