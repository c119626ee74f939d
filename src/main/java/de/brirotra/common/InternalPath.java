package de.brirotra.common;

import com.gallabex.util.CollectionsHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * An immutable class for handling internal pathes in the file database.
 * Can be easily used as Key in a hash map, so it implements <code>equals()</code> and <code>hashCode()</code>.
 * The equality of two instances compares the segments of the pathes
 * as well as the absolute or relative nature of the path.
 */
public class InternalPath implements Serializable {

	private static final long serialVersionUID = 1L;


	public static final String DELIMITER = "/";

	/**
	 * tells whether this InternalPath is absolute path
	 */
	private boolean absolute;

	private List<String> segmentList;


	public InternalPath() {
		this(null);
	}


	/**
	 * Creates an <tt>InternalPath</tt> from a <tt>String</tt>.
	 * The path is parsed into segments, separated by {@value DELIMITER}.
	 * An absolute path starts with {@value DELIMITER}, otherwise it is a relative path.
	 * @param path Internal path as String, segments are separated by {@value DELIMITER}
	 */
	public InternalPath(String path) {
		// Null and "" both give an empty relative path.
		if (path == null || path.length() == 0) {
			absolute = false;
			segmentList = new ArrayList<>();
		}
		else {
			// For "/foo/bar", split gives ["", "foo", "bar"]. The leading empty element is skipped
			// below, leaving [foo, bar]. Trailing empty strings are dropped by split, but inner
			// ones stay: "a//b" gives [a, "", b]. A lone "/" gives no elements, so the result is
			// an absolute path with no segments.
			String[] segmentArray = path.split(DELIMITER);
			absolute = path.startsWith(DELIMITER);

			segmentList = CollectionsHelper.createArrayList(segmentArray.length);
			for (int i = absolute ? 1 : 0; i < segmentArray.length;) {
				segmentList.add(segmentArray[i++]);
			}
		}
	}


	/**
	 * Uses the given list without copying it; callers must not modify it later.
	 */
	private InternalPath(boolean absolute, List<String> segmentList) {
		this.absolute = absolute;
		this.segmentList = segmentList;
	}


	// ==========================================================================
	// java.lang.Object

	@Override
	public String toString() {
		// A special case that the path points probably to the root directory.
		// It returns a string with a single slash ('/') to prevent the path
		// form the empty string which usually gets illegal by file systems or
		// another system handling file paths.
		if (getSegmentCount() == 0 && absolute) {
			return "/";
		}

		// The general case for other pathes.
		int length = getSegmentCount();
		for (String segment : segmentList) {
			length += segment.length();
		}

		StringBuilder sb = new StringBuilder(length);
		for (String segment : segmentList) {
			// A relative path gets no leading delimiter, only separators between segments.
			if (absolute || sb.length() > 0) {
				sb.append(DELIMITER);
			}
			sb.append(segment);
		}

		return sb.toString();
	}


	/**
	 * Two <tt>InternalPath</tt> instances are equal if they have the same
	 * sequence of equal segments and are both absolute or both relative.
	 *
	 * @param obj The other object to be compared for equality with this object
	 * @return true if the other object equals to the current object,
	 *         otherwise false.
	 *
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Uses getClass, so an instance of a subclass never equals an InternalPath.
		if (getClass() != obj.getClass()) {
			return false;
		}
		InternalPath other = (InternalPath) obj;
		if ((absolute != other.absolute) || !Objects.equals(segmentList, other.segmentList)) {
			return false;
		}
		return true;
	}


	/**
	 * The hash code is computed from the absolute flag and the segments,
	 * consistent with {@link #equals(Object)}.
	 *
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		return Objects.hash(absolute, segmentList);
	}


	// ==========================================================================
	// InternalPath itself

	public boolean isAbsolute() {
		return absolute;
	}


	public boolean isRelative() {
		return !absolute;
	}


	/**
	 * Returns an <tt>InternalPath</tt> with the same <tt>segmentList</tt> as this <tt>InternalPath</tt>, but
	 * <tt>absolute</tt> is set to <tt>true</tt>.<br>
	 * If this <tt>InternalPath</tt> is absolute, then this instance is returned; else a new <tt>InternalPath</tt> is
	 * created as described above.
	 * @return an absolute <tt>InternalPath</tt>
	 */
	public InternalPath toAbsolutePath() {
		if (absolute) {
			return this;
		} else {
			// The new instance shares this instance's segment list.
			return new InternalPath(true, segmentList);
		}
	}


	public int getSegmentCount() {
		return segmentList.size();
	}


	/**
	 * Returns the segment at the given index. Note that indices starts with 0.<br>
	 * For illegal indices an IndexOutOfBoundsException will be thrown.
	 *
	 * @param i Index of the segment to return, must be smaller than the number
	 *        of segments.
	 *
	 * @return The segment with the given index.
	 * @throws IndexOutOfBoundsException
	 */
	public String getSegment(int i) throws IndexOutOfBoundsException {
		return segmentList.get(i);
	}


	/**
	 * Extracts a sub path from this internal path. The returned sub path will contain
	 * all the segments from the parameter beginIndex to the parameter endIndex - 1.<br>
	 * If beginIndex is not smaller than endIndex, the sub path is empty.
	 *
	 * @param beginIndex The index of the first segment to return (inclusive)
	 * @param endIndex The index up to which the segments will be returned (exclusive)
	 *
	 * @return An internal path representing the sub path from the specified segments.
	 *         This path will always be relative.
	 */
	public InternalPath getSubPath(int beginIndex, int endIndex) {
		// An index outside 0..segmentCount throws IndexOutOfBoundsException from the list. If
		// beginIndex >= endIndex, the result is empty.
		List<String> newSegmentList = new ArrayList<>(getSegmentCount());
		for (int i = beginIndex; i < endIndex; ) {
			newSegmentList.add(segmentList.get(i++));
		}

		return new InternalPath(false, newSegmentList);
	}


	/**
	 * Returns the internal path without the given number of segments at the end
	 * of the path. The parameter <code>cutOffSegments</code> specifies how many
	 * segments will be cut from the end of the path.<br>
	 * <br>
	 * E.g. for the internal path "/foo/bar/foobar" the call with
	 * <code>cutOffSegments</code> = 1 would return an <code>InternalPath</code>
	 * object with the path "/foo/bar", a call with <code>cutOffSegments</code>
	 * = 2 would return an <code>InternalPath</code> object with the path "/foo".
	 * Negative values or values greater than the number of segments are illegal
	 * and will result in an IndexOutOfBoundsException being thrown.
	 *
	 * @param cutOffSegments Number of segments which will be ignored at the end
	 *        of the path.
	 *
	 * @return An internal path representing the truncated path.
	 *
	 * @throws IndexOutOfBoundsException
	 */
	public InternalPath getShortenedPath(int cutOffSegments) throws IndexOutOfBoundsException {
		if (cutOffSegments < 0) {
			throw new IndexOutOfBoundsException("Parameter cutOffSegments must not be negative");
		}
		if (cutOffSegments > getSegmentCount()) {
			throw new IndexOutOfBoundsException("Parameter cutOffSegments must not be greater than the number of segments: " + getSegmentCount());
		}
		// Keeps the absolute flag. For "/foo/bar" with 2, the result has no segments and prints as
		// "/".
		List<String> newSegmentList = new ArrayList<>(getSegmentCount() - cutOffSegments);
		for (int i = 0, endIndex = getSegmentCount() - cutOffSegments; i < endIndex;) {
			newSegmentList.add(segmentList.get(i++));
		}

		return new InternalPath(absolute, newSegmentList);
	}
}
