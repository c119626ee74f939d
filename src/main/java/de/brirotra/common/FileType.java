/*
 * JPA entity for the FILE_TYPE table, keyed by a string id and carrying an optional maximum file
 * size per type; only getters exist, so values are set by persistence, not through this class.
 */
package de.brirotra.common;

import de.brirotra.core.AbstractEntity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.lang.invoke.MethodHandles;

@Entity
@Table(name = "FILE_TYPE")
public class FileType extends AbstractEntity<String> {

	/** Serial Version UID */
	private static final long serialVersionUID = 1L;

	/** Current Class */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();


	// Fields ===============================================================
	@Id
	@NotNull
	protected String id;

	/**
	 * A Long wrapper, so a NULL column maps to null rather than 0.
	 */
	@Column(name="MAX_FILE_SIZE")
	protected Long maxFileSize;


	// getters ==============================================================
	@Override
	public String getId() {
		return id;
	}

	public Long getMaxFileSize() {
		return maxFileSize;
	}

}
