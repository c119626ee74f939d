/*
 * Holds one cache key with its request count and last access time, as created by
 * ACLCacheStatistics.addStatisticsRecord; the fields are set only in the constructor and read
 * through getters.
 */
package de.brirotra.auth;

import com.gallabex.time.I18NTimestamp;

import java.io.Serializable;

public class ACLCacheStatisticsRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	private String key;
	private int requestCount;
	private I18NTimestamp lastAccess;


	public ACLCacheStatisticsRecord(String key, int requestCount, I18NTimestamp lastAccess) {
		this.key = key;
		this.requestCount = requestCount;
		this.lastAccess = lastAccess;
	}


	public String getKey() {
		return key;
	}


	public int getRequestCount() {
		return requestCount;
	}


	public I18NTimestamp getLastAccess() {
		return lastAccess;
	}


}
