/*
 * Holds one snapshot of file cache figures: hit count, miss count and total size are fixed at
 * construction, while per-file records are appended afterwards through addStatisticsRecord.
 * Callers therefore construct with the counters first, then add one record per cached file. The
 * total count is not stored; it is read from the record list, so it reflects only the records
 * added so far. getInternalPathes projects the same list to its internal paths in insertion order.
 */
package de.brirotra.common;

import com.gallabex.time.I18NTimestamp;
import com.gallabex.util.FileHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FileCacheStatistics implements Serializable {

	private static final long serialVersionUID = 1L;

	private long cacheHitCount = 0;

	private long cacheMissCount = 0;

	private long totalSize;

	private List<FileCacheStatisticsRecord> fileCacheStatisticsRecordList;



	public FileCacheStatistics(long cacheHitCount, long cacheMissCount, long totalSize) {
		this.cacheHitCount = cacheHitCount;
		this.cacheMissCount = cacheMissCount;
		this.totalSize = totalSize;

		// The 1024 only presizes the list; it grows past that as more records are added.
		fileCacheStatisticsRecordList = new ArrayList<FileCacheStatisticsRecord>(1024);
	}


	/**
	 * No duplicate check: adding the same path twice stores two records and raises getTotalCount
	 * by 2.
	 */
	public void addStatisticsRecord(String intPath, long size, int requestCount, I18NTimestamp lastAccess) {
		FileCacheStatisticsRecord statisticsRecord = new FileCacheStatisticsRecord(intPath, size, requestCount, lastAccess);
		fileCacheStatisticsRecordList.add(statisticsRecord);
	}


	// **************************************************************************
	// * Getters
	// *

	/**
	 * @return the cacheHitCount
	 */
	public long getCacheHitCount() {
		return cacheHitCount;
	}

	/**
	 * @return the cacheMissCount
	 */
	public long getCacheMissCount() {
		return cacheMissCount;
	}

	/**
	 * Counts records, not hits plus misses: after three addStatisticsRecord calls this returns 3,
	 * whatever the constructor counters were.
	 */
	public int getTotalCount() {
		return fileCacheStatisticsRecordList.size();
	}

	/**
	 * @return the totalSize
	 */
	public long getTotalSize() {
		return totalSize;
	}


	/**
	 * @return the fileCacheStatisticsRecordList
	 */
	public List<FileCacheStatisticsRecord> getFileStatisticsRecordList() {
		// Returns the live list, so adding or removing through it changes getTotalCount and
		// getInternalPathes.
		return fileCacheStatisticsRecordList;
	}

	public Collection<String> getInternalPathes() {
		List<String> internalPathes = new ArrayList<String>(fileCacheStatisticsRecordList.size());
		for (FileCacheStatisticsRecord fileCacheStatisticsRecord : fileCacheStatisticsRecordList) {
			internalPathes.add(fileCacheStatisticsRecord.getInternalPath());
		}
		return internalPathes;
	}


	@Override
	public String toString() {
		// Per-file records are left out; totalSize is passed through
		// FileHelper.computeReadableFileSize instead of printed as a raw byte count.
		return new StringBuilder(256)
			.append("FileCacheStatistics:")
			.append("\n\tcacheHitCount: ")
			.append(cacheHitCount)
			.append("\n\tcacheMissCount: ")
			.append(cacheMissCount)
			.append("\n\ttotalCount: ")
			.append(getTotalCount())
			.append("\n\ttotalSize: ")
			.append(FileHelper.computeReadableFileSize(totalSize))
			.toString()
		;
	}

}
