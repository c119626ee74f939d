/*
 * Orders arbitrary values in a fixed locale by trying, in turn, identity and null, I18NStrings,
 * plain Strings, compatible Comparables and finally toString(). Strings are compared first by a
 * lower-cased key without combining marks and only then exactly, so 0 results only for equal
 * strings. The locale is used both for lower-casing and for choosing the language of I18NString
 * texts.
 */
package com.gallabex.util;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.LanguageString;

import java.io.Serializable;
import java.text.Normalizer;
import java.util.Comparator;
import java.util.Locale;

/**
 * A locale-aware Comparator for values of any type, e.g. the keys of Comparator.comparing(...).
 * <ul>
 * <li>null comes first.</li>
 * <li>Strings are compared by their letters ignoring case and accents (in the locale), then exactly,
 * so the order is consistent with equals(). This is much faster than a Collator.</li>
 * <li>LanguageStrings and other I18NStrings are compared by their text in the language of the locale.</li>
 * <li>Other Comparables of the same class are compared by compareTo(), everything else by toString().</li>
 * </ul>
 */
public class ObjectComparator implements Comparator<Object>, Serializable {

	private static final long serialVersionUID = 1L;

	private final Locale locale;


	protected ObjectComparator(Locale locale) {
		// A null locale falls back to the system default.
		this.locale = locale != null ? locale : Locale.getDefault();
	}


	/**
	 * @return a comparator for the default locale
	 */
	public static ObjectComparator getInstance() {
		return new ObjectComparator(Locale.getDefault());
	}


	public static ObjectComparator getInstance(Locale locale) {
		return new ObjectComparator(locale);
	}


	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public int compare(Object a, Object b) {
		if (a == b) {
			return 0;
		}
		if (a == null) {
			return -1;
		}
		if (b == null) {
			return 1;
		}

		if (a instanceof I18NString && b instanceof I18NString) {
			String sa = getText((I18NString) a);
			String sb = getText((I18NString) b);
			// The texts go back through compare(), so a missing (null) text sorts first. Equal
			// texts of unequal objects are then ordered by toString() to stay consistent with
			// equals().
			int result = compare(sa, sb);
			if (result == 0 && !a.equals(b)) {
				result = compareStrings(a.toString(), b.toString());
			}
			return result;
		}

		if (a instanceof String sa && b instanceof String sb) {
			return compareStrings(sa, sb);
		}

		// isInstance accepts b of a's class or a subclass of it. If only a is the subclass, the
		// next check calls b's compareTo and negates the result.
		if (a instanceof Comparable && a.getClass().isInstance(b)) {
			return ((Comparable) a).compareTo(b);
		}
		if (b instanceof Comparable && b.getClass().isInstance(a)) {
			return -((Comparable) b).compareTo(a);
		}

		return compareStrings(a.toString(), b.toString());
	}


	private String getText(I18NString i18nString) {
		if (i18nString instanceof LanguageString languageString) {
			return languageString.getString(locale.getLanguage(), false);
		}
		return i18nString.getString(locale);
	}


	private int compareStrings(String a, String b) {
		int result = toSortKey(a).compareTo(toSortKey(b));
		if (result == 0) {
			result = a.compareTo(b);
		}
		return result;
	}


	/**
	 * Lower case without accents, e.g. "Über" gives "uber".
	 */
	private String toSortKey(String s) {
		String lower = s.toLowerCase(locale);
		boolean ascii = true;
		// Pure ASCII text cannot carry accents, so the costlier NFD normalization is skipped.
		for (int i = 0; i < lower.length(); i++) {
			if (lower.charAt(i) > 127) {
				ascii = false;
				break;
			}
		}
		if (ascii) {
			return lower;
		}
		String decomposed = Normalizer.normalize(lower, Normalizer.Form.NFD);
		StringBuilder sb = new StringBuilder(decomposed.length());
		for (int i = 0; i < decomposed.length(); i++) {
			char c = decomposed.charAt(i);
			// NFD splits an accented letter into its base letter and a non-spacing mark; dropping
			// the marks leaves only the base letter.
			if (Character.getType(c) != Character.NON_SPACING_MARK) {
				sb.append(c);
			}
		}
		return sb.toString();
	}

}
