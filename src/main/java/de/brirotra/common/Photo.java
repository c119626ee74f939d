/*
 * Persistent photo record that keeps image metadata (format, byte size, dimensions, thumbnail,
 * owner table and id, position, optional password and external path) and leaves the image bytes to
 * a lazily loaded File entity joined over the same FK_FILE column. getFile creates that File on
 * demand, seeded from this photo's event, external path and id. The setters for eventId, refId and
 * externalPath push their values into an existing File so both stay in step. Content reads go
 * through the File, with ImageUtil scaling for bounded reads and thumbnails. copy yields an
 * unsaved duplicate carrying the same bytes, and static helpers build content URLs under a web
 * service base.
 */
package de.brirotra.common;

import com.gallabex.util.exception.ErrorMessageException;
import com.gallabex.util.image.ImageFormat;
import com.gallabex.util.image.ImageUtil;

import de.brirotra.core.EditTrackingEntity;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.event.EventIdProvider;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.OneToOne;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;
import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.lang.invoke.MethodHandles;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.apache.http.client.utils.URIBuilder;

@Entity
@Table(name = "PHOTO")
@Access(AccessType.FIELD)
public class Photo extends EditTrackingEntity<Long> implements EventIdProvider {

	private static final long serialVersionUID = 1L;


	// **********************************************************************************************
	// *** Field Metadata
	// **********************************************************************************************
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	/**
	 * Each FieldMetadata names a field by string, so renaming one of these fields means updating
	 * the matching string here.
	 */
	public static final FieldMetadata EXTERNAL_PATH = new FieldMetadata(CLASS, "externalPath");

	public static final FieldMetadata FORMAT = new FieldMetadata(CLASS, "format");

	public static final FieldMetadata WIDTH = new FieldMetadata(CLASS, "width");

	public static final FieldMetadata HEIGHT = new FieldMetadata(CLASS, "height");

	public static final FieldMetadata THUMBNAIL = new FieldMetadata(CLASS, "thumbnail");

	/** Attribute referencing the File */
	public static final FieldMetadata FILE = new FieldMetadata(CLASS, "file");


	public static final PhotoFormat THUMBNAIL_PHOTO_FORMAT = PhotoFormat.JPG;
	public static final ImageFormat THUMBNAIL_IMAGE_FORMAT = ImageFormat.JPG;

	/**
	 * calculateThumbnail scales images to fit inside this 150 by 100 box.
	 */
	public static final int MAX_THUMBNAIL_WIDTH = 150;
	public static final int MAX_THUMBNAIL_HEIGHT = 100;


	/**
	 * The FileType for Photos
	 */
	public static final String FILE_TYPE = "photo";


	@Id
	@GeneratedValue(generator = "Default")
	protected Long id;

	/**
	 * This is the writable FK_FILE column; the file association below maps the same column
	 * read-only, so the foreign key is persisted only through this field, which setFile keeps in
	 * sync.
	 */
	@Column(name = "FK_FILE")
	@NotNull
	protected Long fileId;

	@Column(name = "FK_EVENT")
	protected Long eventId;

	@Column(name = "REF_ID")
	@NotNull
	protected Long refId;

	@Column(name = "REF_TABLE")
	@NotNull
	protected String refTable;

	@Column(name = "PASSWORD")
	protected UUID password;

	/**
	 * A primitive, so it is 0 unless set; the constructors leave it untouched.
	 */
	@Column
	@NotNull
	protected int position;

	@Column(name = "EXT_PATH")
	@Size(max = 2000)
	protected String externalPath;

	@Column
	@NotNull
	protected Integer size;

	@Enumerated(EnumType.STRING)
	@NotNull
	protected PhotoFormat format;

	@Column
	@NotNull
	protected Integer width;

	@Column
	@NotNull
	protected Integer height;

	@Column
	@NotNull
	protected byte[] thumbnail;


	/**
	 * Read-only view of FK_FILE (insertable and updatable are false); it stays null when not
	 * fetched, for example when a PhotoSettings graph without content is used.
	 */
	@OneToOne(
			fetch = FetchType.LAZY
	)
	@JoinColumn(
			name = "FK_FILE",
			insertable = false,
			updatable = false
	)
	@Valid
	protected File file;


	/**
	 * No-argument constructor needed by JPA to instantiate the entity.
	 */
	public Photo() {
	}


	/**
	 * Leaves position, password, externalPath and file unset; a File is only created later through
	 * getFile.
	 */
	public Photo(
			Long fileId,
			Long eventId,
			Long refId,
			String refTable,
			Integer size,
			PhotoFormat format,
			Integer width,
			Integer height,
			byte[] thumbnail
	) {
		this.fileId = fileId;
		this.eventId = eventId;
		this.refId = refId;
		this.refTable = refTable;
		this.size = size;
		this.format = format;
		this.width = width;
		this.height = height;
		this.thumbnail = thumbnail;
	}

	// -----------------------------------------------------------------------------------------
	// --- some simple accessing ---
	public File getFile() {
		// Builds a new, unsaved File when none is loaded; its refId takes this photo's id, which
		// is still null for a photo that was never persisted.
		if (file == null) {
			file = new File();

			file.setEventId(this.eventId);

			file.setExternalPath(this.externalPath);

			file.setFileType(FILE_TYPE);

			file.setRefId(this.id);
		}
		return file;
	}

	public void setFile(File file) {
		this.file = file;

		// Copies the File's id into fileId so the writable column follows the association; passing
		// null clears the foreign key too.
		if (file != null) {
			this.fileId = file.getId();
		}
		else {
			this.fileId = null;
		}
	}


	// **********************************************************************************************
	// *** Getter and Setter
	// **********************************************************************************************
	@Override
	public Long getId() {
		return id;
	}

	protected void setId(Long id) {
		this.id = id;
	}

	public Long getFileId() {
		return fileId;
	}

	public void setFileId(Long fileId) {
		this.fileId = fileId;
	}

	@Override
	public Long getEventId() {
		return eventId;
	}

	/**
	 * Only updates a File that already exists; it never creates one.
	 */
	public void setEventId(Long eventId) {
		this.eventId = eventId;

		// Update FileEntity as well
		if (file != null) {
			file.setEventId(eventId);
		}
	}

	public Long getRefId() {
		return refId;
	}

	public void setRefId(Long refId) {
		this.refId = refId;

		// Update FileEntity as well
		if (file != null) {
			file.setRefId(refId);
		}
	}

	public String getRefTable() {
		return refTable;
	}

	public void setRefTable(String refTable) {
		this.refTable = refTable;
	}

	public UUID getPassword() {
		return password;
	}

	public void setPassword(UUID password) {
		this.password = password;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getExternalPath() {
		return externalPath;
	}

	public void setExternalPath(String externalPath) {
		this.externalPath = externalPath;

		// Update FileEntity as well
		if (file != null) {
			file.setExternalPath(externalPath);
		}
	}

	public Integer getSize() {
		return size;
	}

	public void setSize(Integer size) {
		this.size = size;
	}

	public PhotoFormat getFormat() {
		return format;
	}

	public void setFormat(PhotoFormat format) {
		this.format = format;
	}

	/**
	 * Returns null when no format is set.
	 */
	@Transient
	public String getContentType() {
		String contentType = null;
		if (this.format != null) {
			contentType = this.format.getContentType();
		}
		return contentType;
	}

	public Integer getWidth() {
		return width;
	}

	public void setWidth(Integer width) {
		this.width = width;
	}

	public Integer getHeight() {
		return height;
	}

	public void setHeight(Integer height) {
		this.height = height;
	}

	public byte[] getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(byte[] thumbnail) {
		this.thumbnail = thumbnail;
	}

	/**
	 * Fixed to JPG, matching THUMBNAIL_IMAGE_FORMAT used by calculateThumbnail.
	 */
	@Transient
	public String getThumbnailContentType() {
		return PhotoFormat.JPG.getContentType();
	}


	@Transient
	public byte[] getContent() {
		// Reads the field directly instead of calling getFile, so asking for content never creates
		// an empty File.
		if (file != null) {
			return file.getContent();
		}
		else {
			return null;
		}
	}


	/**
	 * Returns null without a loaded File; otherwise the original bytes, or a scaled copy when the
	 * stored dimensions exceed a bound. Example: width 1200, height 800, maxWidth 600, maxHeight
	 * null gives 1200 > 600, so the image is scaled into 600 by Integer.MAX_VALUE; with width 400
	 * and height 300 the original is returned.
	 */
	@Transient
	public byte[] getContent(Integer maxWidth, Integer maxHeight) throws ErrorMessageException {
		byte[] content = getContent();

		// If the original photo is available and it exceeds the dimensions of the max. allowed
		// size, scale the photo down.
		// Otherwise use original photo.
		if (content != null) {
			// A null bound means no limit on that side.
			if (maxWidth == null) {
				maxWidth = Integer.MAX_VALUE;
			}
			if (maxHeight == null) {
				maxHeight = Integer.MAX_VALUE;
			}

			// The decision uses the stored width and height, not the decoded image, so those
			// fields must match the content.
			if ((this.width != null && this.width > maxWidth) || (this.height != null && this.height > maxHeight)) {
				ImageUtil imageUtil = new ImageUtil(content).scaleIntoBorder(maxWidth, maxHeight);
				// Re-encodes in the photo's own format, which requires format to be non-null here.
				content = imageUtil.toImageBytes(this.format.getImageFormat());
			}
		}

		return content;
	}

	/**
	 * Goes through getFile, so a File is created if none is loaded.
	 */
	public void setContent(byte[] content) {
		getFile().setContent(content);
	}


	@Transient
	public String getInternalPath() {
		// Also creates a File through getFile when none is loaded.
		return getFile().getInternalPath();
	}

	public void setInternalPath(String internalPath) {
		getFile().setInternalPath(internalPath);
	}


	public void calculateThumbnail() throws ErrorMessageException {
		byte[] content = getContent();

		if (content != null) {
			// Thumbnail is always JPG, whatever the photo's own format.
			this.thumbnail = new ImageUtil(content).scaleIntoBorder(MAX_THUMBNAIL_WIDTH, MAX_THUMBNAIL_HEIGHT).toImageBytes(THUMBNAIL_IMAGE_FORMAT);
		}
		else {
			this.thumbnail = null;
		}
	}


	@Override
	public Photo clone() {
		// The File is cloned below so the clone does not share the original's File instance.
		Photo clone = (Photo) super.clone();

		if (file != null) {
			clone.file = file.clone();
		}

		return clone;
	}


	public Photo copy() {
		Photo copy = clone();

		// Clear id
		copy.id = null;

		// Clear edit tracking values
		copy.deleteTrackingValues();

		// Clear reference to original file
		copy.fileId = null;

		// Clone file content into copy
		byte[] content = getContent();
		copy.file = null; // otherwise old references to file entity and therefore to original photo will be kept
		// setContent calls getFile, which now builds a new File from the copy's eventId and
		// externalPath with a null refId; if the original had no File loaded, the new File gets
		// null content.
		copy.setContent(content);

		return copy;
	}


	public void removeContent() {
		// Drops only the in-memory association; fileId is kept, so the stored foreign key is
		// unchanged.
		this.file = null;
	}


	@Override
	public String toString() {
		return new StringBuilder(256)
				.append(getClass().getSimpleName())
				.append(" [id=")
				.append(id)
				.append(", ")
				.append("width=")
				.append(width)
				.append(", ")
				.append("height=")
				.append(height)
				.append(", ")
				.append("refId=")
				.append(refId)
				.append(", ")
				.append("refTable=")
				.append(refTable)
				.append(", ")
				.append("externalPath=")
				.append(externalPath)
				.append("]")
				.toString();
	}


	public URL buildIdBasedContentUrl(String webServiceUrl) {
		// Throws NullPointerException when the photo has no id yet.
		return buildIdBasedContentUrl(webServiceUrl, id);
	}


	public static URL buildIdBasedContentUrl(String webServiceUrl, Long photoId) {
		Objects.requireNonNull(webServiceUrl);
		Objects.requireNonNull(photoId);

		// Strip possible trailing slash from web service URL
		if (webServiceUrl.endsWith("/")) {
			// Removed before parsing so the appended segments follow the last real path segment.
			webServiceUrl = webServiceUrl.substring(0, webServiceUrl.length() - 1);
		}

		URL url;
		try {
			URIBuilder uriBuilder = new URIBuilder(webServiceUrl);

			List<String> pathSegments = uriBuilder.getPathSegments();
			pathSegments.add("photos");
			pathSegments.add("content");
			pathSegments.add(photoId.toString());
			uriBuilder.setPathSegments(pathSegments);

			url = uriBuilder.build().toURL();
		}
		catch (MalformedURLException | URISyntaxException e) {
			// Wraps the checked URI and URL exceptions so callers need no throws clause.
			throw new RuntimeException(e);
		}

		return url;
	}


	public URL buildOwnerBasedContentUrl(String webServiceUrl) {
		// Needs refTable, refId and password set, since the static method rejects null for each.
		return buildOwnerBasedContentUrl(webServiceUrl, refTable, refId, password);
	}


	public static URL buildOwnerBasedContentUrl(String webServiceUrl, String refTable, Long refId, UUID password) {
		Objects.requireNonNull(webServiceUrl);
		Objects.requireNonNull(refTable);
		Objects.requireNonNull(refId);
		Objects.requireNonNull(password);

		// Strip possible trailing slash from web service URL
		if (webServiceUrl.endsWith("/")) {
			webServiceUrl = webServiceUrl.substring(0, webServiceUrl.length() - 1);
		}

		URL url;
		try {
			URIBuilder uriBuilder = new URIBuilder(webServiceUrl);

			List<String> pathSegments = uriBuilder.getPathSegments();
			pathSegments.add("photos");
			pathSegments.add("content");
			pathSegments.add(refTable);
			pathSegments.add(refId.toString());
			if (password != null) {
				pathSegments.add(password.toString());
			}
			uriBuilder.setPathSegments(pathSegments);

			url = uriBuilder.build().toURL();
		}
		catch (MalformedURLException | URISyntaxException e) {
			throw new RuntimeException(e);
		}

		return url;
	}

}
