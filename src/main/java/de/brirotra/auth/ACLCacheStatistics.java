/*
 * Holds a snapshot of ACL cache statistics. The hit and miss counters are fixed when the object is
 * constructed. Per-key records are appended later through addStatisticsRecord. getTotalCount and
 * getKeys are both derived from that record list, so they reflect however many records have been
 * added so far.
 */
package de.brirotra.auth;

import com.gallabex.time.I18NTimestamp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ACLCacheStatistics implements Serializable {

	private static final long serialVersionUID = 1L;

	private long cacheHitCount = 0;
	private long cacheMissCount = 0;
	private List<ACLCacheStatisticsRecord> aclCacheStatisticsRecordList;


	public ACLCacheStatistics(long cacheHitCount, long cacheMissCount) {
		this.cacheHitCount = cacheHitCount;
		this.cacheMissCount = cacheMissCount;
		// The capacity of 1024 only presizes the list; it grows past that if needed and still
		// starts empty.
		aclCacheStatisticsRecordList = new ArrayList<>(1024);
	}


	public void addStatisticsRecord(String key, int requestCount, I18NTimestamp lastAccess) {
		ACLCacheStatisticsRecord statisticsRecord = new ACLCacheStatisticsRecord(key, requestCount, lastAccess);
		aclCacheStatisticsRecordList.add(statisticsRecord);
	}


	public long getCacheHitCount() {
		return cacheHitCount;
	}


	public long getCacheMissCount() {
		return cacheMissCount;
	}


	/**
	 * Counts the added records, not hits plus misses; with 10 hits, 3 misses and two records
	 * added, this returns 2.
	 */
	public int getTotalCount() {
		return aclCacheStatisticsRecordList.size();
	}


	/**
	 * Returns the internal list itself, so anything a caller adds to it also changes getTotalCount
	 * and getKeys.
	 */
	public List<ACLCacheStatisticsRecord> getAclStatisticsRecordList() {
		return aclCacheStatisticsRecordList;
	}


	/**
	 * Keys come out in the order their records were added, and duplicate keys are kept, because
	 * each record contributes its key once.
	 */
	public Collection<String> getKeys() {
		List<String> keys = new ArrayList<>(aclCacheStatisticsRecordList.size());
		for (ACLCacheStatisticsRecord statisticsRecord : aclCacheStatisticsRecordList) {
			keys.add( statisticsRecord.getKey() );
		}
		return keys;
	}


	@Override
	public String toString() {
		return new StringBuilder(256)
			.append( "AclCacheStatistics:" )
			.append( "\n\tcacheHitCount: " ).append( cacheHitCount )
			.append( "\n\tcacheMissCount: " ).append( cacheMissCount )
			.append( "\n\ttotalCount: " ).append( getTotalCount() )
			.toString();
	}
}
