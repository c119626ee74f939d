/*
 * Serializable value object for one entry of the file cache statistics. The constructor takes all
 * four values, and the getters only return them because there are no setters.
 */
package de.brirotra.common;

import com.gallabex.time.I18NTimestamp;

import java.io.Serializable;

/**
 * One cached file in the FileCacheStatistics: its internal path, its size in bytes, how often it
 * was requested and when it was last accessed. Fields are set only in the constructor and stored
 * as passed, null included.
 */
public class FileCacheStatisticsRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	private String internalPath;
	private long size;
	private int requestCount;
	private I18NTimestamp lastAccess;


	/**
	 * Nothing is checked. A negative size or request count and a null path are kept exactly as
	 * given.
	 */
	public FileCacheStatisticsRecord(String internalPath, long size, int requestCount, I18NTimestamp lastAccess) {
		this.internalPath = internalPath;
		this.size = size;
		this.requestCount = requestCount;
		this.lastAccess = lastAccess;
	}


	public String getInternalPath() {
		return internalPath;
	}


	public long getSize() {
		return size;
	}


	public int getRequestCount() {
		return requestCount;
	}


	public I18NTimestamp getLastAccess() {
		return lastAccess;
	}


}
