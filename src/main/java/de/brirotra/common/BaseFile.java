package de.brirotra.common;

import com.gallabex.util.FileHelper;
import com.gallabex.util.MimeTypeHelper;

import de.brirotra.core.EditTrackingEntity;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.event.EventIdProvider;

import jakarta.persistence.Column;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.MappedSuperclass;
import jakarta.persistence.PostPersist;
import jakarta.persistence.Transient;
import jakarta.validation.constraints.Max;
import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.lang.invoke.MethodHandles;

/**
 * This class contains only metadata of a File.
 * The actual content of the file is not part of this class but of its
 * subclass {@link File}.
 */
@MappedSuperclass
public abstract class BaseFile
extends EditTrackingEntity<Long>
implements EventIdProvider
{
	private static final long serialVersionUID = 1L;
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	public static final FieldMetadata INTERNAL_PATH   = new FieldMetadata(CLASS, "internalPath");
	public static final FieldMetadata FILE_TYPE       = new FieldMetadata(CLASS, "fileType");
	public static final FieldMetadata REF_ID          = new FieldMetadata(CLASS, "refId");
	public static final FieldMetadata LANGUAGE        = new FieldMetadata(CLASS, "language");
	public static final FieldMetadata EVENT           = new FieldMetadata(CLASS, "eventId");   // CAUTION: Field name per convention is "event", but in entity it is "eventId".
	public static final FieldMetadata EXTERNAL_PATH   = new FieldMetadata(CLASS, "externalPath");
	public static final FieldMetadata NAME            = new FieldMetadata(CLASS, "name");
	public static final FieldMetadata DESCRIPTION     = new FieldMetadata(CLASS, "description");
	public static final FieldMetadata SIZE            = new FieldMetadata(CLASS, "size");
	public static final FieldMetadata CONTENT_OID     = new FieldMetadata(CLASS, "contentOID");

	
	/**
	 * This placeholder in internalPath is replaced by the generated id after persist.
	 */
	public static final String ID_VARIABLE = "<id>";
	public static final int MAX_SIZE = 1024 * 1024 * 1024; // 1 GiB
	

	/**
	 * Generated on persist, so it is null on new and copied instances.
	 */
	@Id
	@GeneratedValue(generator="Default")
	protected Long id;

	// An internal path of the file.
	@Column(name="INT_PATH")
	@Size(max=2_000)
	protected String internalPath;
	
	@Column(name="FK_FILE_TYPE")
	@Size(max=50)
	protected String fileType;
	
	@Column(name="REF_ID")
	protected Long refId;

	@Column
	@Size(max=2)
	protected String language;

	@Column(name="FK_EVENT")
	protected Long eventId;

	@Column(name="EXT_PATH")
	@NotNull
	@Size(max=2_000)
	protected String externalPath;
	
	@Column(name="NAME")
	@Size(max=200)
	protected String name;
	
	@Column(name="DESCRIPTION")
	protected String description;
	
	@Column(name="SIZE")
	@NotNull
	@Min(0)
	@Max(MAX_SIZE)
	protected Long size = 0l;
	
	@Column(name="CONTENT_OID")
	protected Long contentOID;
	
	
	// CONSTRUCTORS
	
	protected BaseFile() {
	}

	
	/**
	 * The path may contain ID_VARIABLE, which propagateIdToInternalPath fills in after persist.
	 */
	protected BaseFile(String internalPath) {
		this();
		this.internalPath = internalPath;
	}
	
	// Lifecycle
	
	
	/**
	 * If the {@link #internalPath} of this file contains the ID_VARIABLE, this
	 * method replaces it with the newly generated file {@link #id}.
	 * <br/>
	 * This is useful if we want to take a path of an existing directory and
	 * want to give the {@link File} a unique path that reflects by a
	 * sub-directory that this {@link File} belongs to this newly created
	 * directory.
	 */
	@PostPersist
	public void propagateIdToInternalPath() {
		// replaceFirst treats "<id>" as a regex, which matches literally. Only the first
		// occurrence is replaced: "docs/<id>/a.pdf" with id 42 becomes "docs/42/a.pdf". Nothing
		// happens while the id is null.
		if (this.internalPath != null && this.id != null) {
			this.internalPath = this.internalPath.replaceFirst(ID_VARIABLE, id.toString());
		}
	}
	
	
	// Main getter / setter
	
    
	public Long getId() {
		return id;
	}


	public String getInternalPath() {
		return internalPath;
	}


	public void setInternalPath(String internalPath) {
		this.internalPath = internalPath;
	}


	public String getFileType() {
		return fileType;
	}


	public void setFileType(String fileType) {
		this.fileType = fileType;
	}


	public Long getRefId() {
		return refId;
	}


	public void setRefId(Long refId) {
		this.refId = refId;
	}


	public String getLanguage() {
		return language;
	}


	public void setLanguage(String language) {
		this.language = language;
	}

	@Override
	public Long getEventId() {
		return eventId;
	}


	public void setEventId(Long eventId) {
		this.eventId = eventId;
	}


	public String getExternalPath() {
		return externalPath;
	}


	public void setExternalPath(String externalPath) {
		this.externalPath = externalPath;
	}

	// Additional getter
	
	
	@Transient
	public String getExternalFileName() {
		// Derived from externalPath, not internalPath.
		String fileName = FileHelper.getName(externalPath);
		return fileName;
	}

	
	@Transient
	public String getExtension() {
    String extension = FileHelper.getExtension(externalPath);
    return extension;
	}


	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}


	public String getDescription() {
		return description;
	}


	public void setDescription(String description) {
		this.description = description;
	}


	public Long getSize() {
		return size;
	}


	public void setSize(Long size) {
		this.size = size;
	}

	
	public Long getContentOID() {
		return contentOID;
	}


	public void setContentOID(Long contentOID) {
		this.contentOID = contentOID;
	}

	
	/**
	 * The MIME type is guessed from the externalPath file name, not from the content.
	 */
	public String getContentType() {
		String contentType = MimeTypeHelper.getMimeTypeByFileName(this.externalPath);
		return contentType;
	}
	
	
	// copy/clone
	
    @Override
    public BaseFile clone() {
    	// Shallow copy: every field is shared or copied by value, id included.
    	return (BaseFile) super.clone();
    }
    
    
    public BaseFile copy() {
		BaseFile copy = clone();
		
		// Set id to null to signal new entity
		copy.id = null;
		// The id is already null, so persisting the copy inserts a new row. Edit tracking values
		// are cleared so the copy does not carry the original's.
		copy.deleteTrackingValues();
		
		return copy;
    }

}
