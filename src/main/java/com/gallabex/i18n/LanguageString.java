/*
 * Keeps one text per language code in a LinkedHashMap and converts it to and from a single escaped
 * string used for storage, XML and JSON. The constructors fill the map directly, by parsing, or by
 * asking another I18NString for each wanted language; put, append and trim change it in place.
 * Lookups come in an exact form, used by the getString(String) and getString(Locale) overloads,
 * and a fallback form used by getString() and by I18NPattern.
 */
package com.gallabex.i18n;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;

import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A text in several languages: a map from ISO-639-1 language code to text, in insertion order.
 * <p>
 * Its data string form, as stored in the database, is a list of <code>language="text"</code>
 * entries separated by <code>;</code>, e.g. <code>en="Hello";de="Hallo"</code>. Inside the quotes
 * a <code>"</code> and a <code>\</code> are escaped with a <code>\</code>. It is also the form in
 * XML (through {@link LanguageStringAdapter}) and in JSON.
 */
@XmlJavaTypeAdapter(LanguageStringAdapter.class)
public class LanguageString implements I18NString, Cloneable, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Language whose text is used when the requested language has none and a fallback is asked for.
	 */
	private static final String FALLBACK_LANGUAGE = "en";

	/**
	 * Values may be null, since put accepts null; such entries count as languages but are skipped
	 * by the data string, isEmpty, append and the fallback lookup.
	 */
	private LinkedHashMap<String, String> texts = new LinkedHashMap<>();


	public LanguageString() {
	}


	public LanguageString(String language, String text) {
		put(language, text);
	}


	/**
	 * Parses a data string such as <code>en="Hello";de="Hallo"</code>.
	 *
	 * @throws IllegalArgumentException if dataString is not a valid data string
	 */
	@JsonCreator
	public LanguageString(String dataString) {
		parseDataString(dataString);
	}


	/**
	 * @param texts pairs of language and text, e.g. <code>{{"de", "Herr"}, {"en", "Mister"}}</code>
	 */
	public LanguageString(String[][] texts) {
		// Each inner array needs at least two elements; later pairs for the same language replace
		// earlier ones.
		for (String[] pair : texts) {
			put(pair[0], pair[1]);
		}
	}


	public LanguageString(LanguageString other) {
		texts.putAll(other.texts);
	}


	/**
	 * The text of i18nString in the language {@value #FALLBACK_LANGUAGE}, or a copy if it is a
	 * LanguageString.
	 */
	public LanguageString(I18NString i18nString) {
		this(i18nString, new ArrayList<>(), FALLBACK_LANGUAGE);
	}


	/**
	 * The text of i18nString in defaultLanguage and in each of languages.
	 */
	public LanguageString(I18NString i18nString, Collection<String> languages, String defaultLanguage) {
		// Texts already present are kept, and only missing languages are asked from i18nString.
		// For a LanguageString {de="Hallo"} with languages [en] and default de, de stays and en is
		// looked up exactly, giving null, which is stored as a null entry.
		if (i18nString instanceof LanguageString other) {
			texts.putAll(other.texts);
		}
		if (defaultLanguage != null && !texts.containsKey(defaultLanguage)) {
			put(defaultLanguage, i18nString.getString(defaultLanguage));
		}
		if (languages != null) {
			for (String language : languages) {
				if (!texts.containsKey(language)) {
					put(language, i18nString.getString(language));
				}
			}
		}
	}


	private void parseDataString(String dataString) {
		// Walks language="text" entries: the code before = is trimmed, the text runs to the first
		// unescaped quote, and a backslash takes the next character literally. For
		// en="Hello";de="Hallo" the first closing quote is at index 9, the separator skip moves to
		// 11, and the second entry is read from there. An empty string yields no texts, and a
		// repeated language keeps its last text.
		int length = dataString.length();
		int pos = 0;
		while (pos < length) {
			int eq = dataString.indexOf('=', pos);
			if (eq < 0 || eq + 1 >= length || dataString.charAt(eq + 1) != '"') {
				throw new IllegalArgumentException("Invalid LanguageString data string: " + dataString);
			}
			String language = dataString.substring(pos, eq).trim();
			StringBuilder text = new StringBuilder();
			int i = eq + 2;
			boolean closed = false;
			while (i < length) {
				char c = dataString.charAt(i);
				// A backslash as the last character is kept as text, and the entry then ends
				// unclosed.
				if (c == '\\' && i + 1 < length) {
					text.append(dataString.charAt(i + 1));
					i += 2;
				}
				else if (c == '"') {
					closed = true;
					i++;
					break;
				}
				else {
					text.append(c);
					i++;
				}
			}
			if (!closed) {
				throw new IllegalArgumentException("Invalid LanguageString data string: " + dataString);
			}
			texts.put(language, text.toString());
			// skip the separator
			while (i < length && (dataString.charAt(i) == ';' || Character.isWhitespace(dataString.charAt(i)))) {
				i++;
			}
			pos = i;
		}
	}


	/**
	 * The data string, e.g. <code>en="Hello";de="Hallo"</code>; an empty String if there is no text.
	 * It is also the JSON form.
	 */
	@JsonValue
	public String getDataString() {
		// Escapes exactly the two characters the parser unescapes, so parsing the result gives the
		// same texts: a"b in en becomes en="a\"b".
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : texts.entrySet()) {
			if (entry.getValue() == null) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append(';');
			}
			sb.append(entry.getKey()).append("=\"");
			String text = entry.getValue();
			for (int i = 0; i < text.length(); i++) {
				char c = text.charAt(i);
				if (c == '"' || c == '\\') {
					sb.append('\\');
				}
				sb.append(c);
			}
			sb.append('"');
		}
		return sb.toString();
	}


	/**
	 * Sets the text of language.
	 *
	 * @return this, so that calls can be chained
	 */
	public LanguageString put(String language, String text) {
		texts.put(language, text);
		return this;
	}


	/**
	 * Appends suffix to the text of every language.
	 *
	 * @return this
	 */
	public LanguageString append(String suffix) {
		for (Map.Entry<String, String> entry : texts.entrySet()) {
			if (entry.getValue() != null) {
				entry.setValue(entry.getValue() + suffix);
			}
		}
		return this;
	}


	/**
	 * The text in language; null if there is no text for that language.
	 */
	@Override
	public String getString(String language) {
		return texts.get(language);
	}


	/**
	 * @param exact if true, the text in language only (null if there is none); else the text in
	 *        language or, if there is none, in {@value #FALLBACK_LANGUAGE} or else in the first
	 *        language present; null if there is no text at all
	 */
	public String getString(String language, boolean exact) {
		// With texts {de="Hallo", fr="Salut"} and language it, exact false finds neither it nor en
		// and returns the first non-null value, Hallo.
		String text = texts.get(language);
		if (exact) {
			return text;
		}
		if (text == null) {
			text = texts.get(FALLBACK_LANGUAGE);
		}
		if (text == null) {
			for (String value : texts.values()) {
				if (value != null) {
					text = value;
					break;
				}
			}
		}
		return text;
	}


	/**
	 * The text in the language of the default locale, else as {@link #getString(String, boolean)}
	 * with exact false.
	 */
	@Override
	public String getString() {
		return getString(Locale.getDefault().getLanguage(), false);
	}


	@Override
	public String getString(Locale locale) {
		// Exact lookup like getString(String), unlike getString(), which falls back.
		return getString(locale.getLanguage());
	}


	/**
	 * The codes of the languages present, in insertion order.
	 */
	public Collection<String> getLanguageCodes() {
		// A copy, including languages whose text is null.
		return new ArrayList<>(texts.keySet());
	}


	/**
	 * Trims every text and removes the languages whose text is then empty.
	 */
	public void trim() {
		// Removal goes through the iterator, which is the way to delete entries while iterating a
		// LinkedHashMap without a ConcurrentModificationException.
		Iterator<Map.Entry<String, String>> it = texts.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, String> entry = it.next();
			String text = entry.getValue();
			if (text != null) {
				text = text.trim();
			}
			if (text == null || text.isEmpty()) {
				it.remove();
			}
			else {
				entry.setValue(text);
			}
		}
	}


	/**
	 * true if no language has a non-empty text.
	 */
	public boolean isEmpty() {
		// Null and empty texts both count as empty, so a LanguageString that has languages can
		// still be empty.
		for (String text : texts.values()) {
			if (text != null && !text.isEmpty()) {
				return false;
			}
		}
		return true;
	}


	/**
	 * true if the text of any language contains s.
	 */
	public boolean containsString(String s) {
		for (String text : texts.values()) {
			if (text != null && text.contains(s)) {
				return true;
			}
		}
		return false;
	}


	@Override
	public LanguageString clone() {
		try {
			LanguageString clone = (LanguageString) super.clone();
			// A new map lets the clone be changed without touching this object; the Strings are
			// immutable and can be shared.
			clone.texts = new LinkedHashMap<>(texts);
			return clone;
		}
		catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}


	public static LanguageString cloneIfNotNull(LanguageString languageString) {
		if (languageString == null) {
			return null;
		}
		return languageString.clone();
	}


	/**
	 * true if languageString is null or empty.
	 */
	public static boolean isEmpty(LanguageString languageString) {
		return languageString == null || languageString.isEmpty();
	}


	/**
	 * Trims languageString in place, if it is not null.
	 */
	public static void trim(LanguageString languageString) {
		if (languageString != null) {
			languageString.trim();
		}
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof LanguageString other)) {
			return false;
		}
		// Map equality ignores insertion order, so en then de equals de then en, but a language
		// mapped to null differs from one that is absent.
		return texts.equals(other.texts);
	}


	@Override
	public int hashCode() {
		return texts.hashCode();
	}


	/**
	 * The data string.
	 */
	@Override
	public String toString() {
		return getDataString();
	}

}
