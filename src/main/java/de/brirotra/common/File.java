/*
 * Persistent file entity that adds the byte content to the metadata inherited from BaseFile. The
 * content is not a mapped column: a PostgreSQL formula reads it from the large object named by
 * contentOID, so it is filled on load and never written back. setContent keeps size in step with
 * the content length. toFileSummary copies everything except the bytes into a FileSummary.
 */
package de.brirotra.common;

import de.brirotra.core.validation.FieldMetadata;

import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import java.lang.invoke.MethodHandles;

import org.hibernate.annotations.Formula;

/**
 * This class represents a file including its content.
 */
@Entity
@Table(name="FILE")
public class File
extends BaseFile
{
	private static final long serialVersionUID = 1L;
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
	public static final FieldMetadata CONTENT         = new FieldMetadata(CLASS, "content");


	
	@Formula("lo_get(CONTENT_OID)")
	protected byte[] content;

	
	// CONSTRUCTORS
	
	
	public File() {
	}

	
	public File(String internalPath, byte[] content) {
		super(internalPath);
		setContent(content);
	}
	
	
	// Main getter / setter
	
    
	public byte[] getContent() {
		return content;
	}



	/**
	 * Set the content and the size of the file.
	 * In contrast to other fields, the content is only stored in RAM.
	 */
	public void setContent(byte[] content) {
		// Size is derived here: for example, a 1,024-byte array gives size 1024. Null content sets
		// size to null as well.
		this.content = content;
		if (content != null) {
			this.size = Long.valueOf(content.length);
		}
		else {
			this.size = null;
		}
	}


	// copy/clone
	
    @Override
    public File clone() {
    	File clone = (File) super.clone();

    	return clone;
   }
    
    
    public File copy() {
    	return (File)super.copy();
    }


	// toString

    @Override
	public String toString() {
		// Prints only the content length, never the bytes, which keeps large files out of logs.
		int contentLength = content != null ? content.length : 0;
		
		return new StringBuilder(256)
				.append(getClass().getSimpleName())
				.append(" [id=")
				.append(id)
				.append(", ")
				.append("internalPath=")
				.append(internalPath)
				.append(", ")
				.append("content.length=")
				.append(contentLength)
				.append("]")
				.toString();
	}
    
    
    // conversion
    
    
	public FileSummary toFileSummary() {
		FileSummary fileSummary = new FileSummary();

		// copy tracking values
		copyTrackingValuesTo(fileSummary);
		//copy the other values
		fileSummary.id               = id;
		fileSummary.setInternalPath(internalPath);
		fileSummary.setFileType(fileType);
		fileSummary.setRefId(refId);
		fileSummary.setLanguage(language);
		fileSummary.setEventId(eventId);
		fileSummary.setExternalPath(externalPath);
		fileSummary.setName(name);
		fileSummary.setDescription(description);
		// Size is recomputed from the loaded content rather than copied from this.size. A summary
		// of a file whose content is null therefore gets a null size.
		fileSummary.size               = content == null ? null : Long.valueOf(content.length);
		fileSummary.setContentOID(contentOID);

		return fileSummary;
	}

}
