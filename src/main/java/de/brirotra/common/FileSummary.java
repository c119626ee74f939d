package de.brirotra.common;

import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import java.util.ArrayList;
import java.util.List;

/**
 * Metadata-only view of a row in the FILE table; it carries no content.
 */
@Entity
@Table(name = "FILE")
public class FileSummary extends BaseFile {

	/** Serial Version UID */
	private static final long serialVersionUID = 1L;


	public FileSummary() {
		super();
	}

	public FileSummary(String internalPath) {
		super(internalPath);
	}


	@Override
	public FileSummary clone() {
		return (FileSummary) super.clone();
	}


	@Override
	public FileSummary copy() {
		return (FileSummary) super.copy();
	}


	/**
	 * This method will not return the file's content.<br>
	 * To see the content you'll have to call {@link #toFile(byte[]) } or {@link #toFile()} and {@link File#setContent(byte[])}.
	 */
	@Override
	public String toString() {
		return new StringBuilder(256)
			.append(getClass().getSimpleName())
			.append(" [id=").append(id).append(", ")
			.append("internalPath=").append(internalPath)
			.append("]")
			.toString();
	}


	/**
	 * Returns a File object with all fields of the summary set to the corresponding value in this summary.
	 */
	public File toFile() {
		File file = new File();

		copyTrackingValuesTo(file);
		file.id = id;
		file.setInternalPath(internalPath);
		file.setFileType(fileType);
		file.setRefId(refId);
		file.setLanguage(language);
		file.setEventId(eventId);
		file.setExternalPath(externalPath);
		file.setName(name);
		file.setDescription(description);
		file.setSize(size);
		file.setContentOID(contentOID);

		return file;
	}


	/**
	 * Returns a File object with all fields of the summary set to the corresponding value in this summary and the given
	 * content as file content.
	 */
	public File toFile(byte[] content) {
		File file = toFile();
		file.setContent(content);

		return file;
	}



	/**
	 * Returns a list of files corresponding to the given list of FileSummary objects.
	 * @param fileSummaryList A list of FileSummary objects which should be converted.
	 * @return The list of Files which corresponds to the list of FileSummaries.
	 * @see #toFile()
	 * @see #toFile(byte[])
	 */
	public static List<File> toFileList(List<FileSummary> fileSummaryList) {
		List<File> fileList = new ArrayList<File>(fileSummaryList.size());
		for (FileSummary fileSummary : fileSummaryList) {
			fileList.add(fileSummary.toFile());
		}
		return fileList;
	}

}
