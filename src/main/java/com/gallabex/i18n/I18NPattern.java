/*
 * Renders a list of mixed parts into one text for a language. getString(String) walks the parts in
 * insertion order and appends each as text, then applies the placeholder replacements to the
 * joined result. The other getString overloads and toString only pick a language code and delegate
 * to it. Parts and replacements live in two mutable collections, which clone copies and which
 * equals and hashCode compare.
 */
package com.gallabex.i18n;

import com.gallabex.time.I18NDate;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * An {@link I18NString} assembled from an ordered list of parts: Strings and numbers are used as
 * they are, {@link I18NString}s (enums, LanguageStrings, other patterns) are rendered in the
 * requested language (a LanguageString without a text there as
 * {@link LanguageString#getString(String, boolean)} with exact false, so that no part is lost) and
 * {@link I18NDate}s are formatted for it. Placeholders set by
 * {@link #putReplacement(String, String)} are then replaced in the whole text.
 */
public class I18NPattern implements I18NString, Cloneable, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Parts in rendering order; it may hold null, which getString skips.
	 */
	private ArrayList<Object> list = new ArrayList<>();

	private LinkedHashMap<String, String> replacements = new LinkedHashMap<>();


	public I18NPattern() {
	}


	public I18NPattern(String text) {
		add(text);
	}


	public I18NPattern(I18NString i18nString) {
		add(i18nString);
	}


	/**
	 * Adds a part: a String, a number, an {@link I18NString} or any other value (rendered by toString()).
	 */
	public void add(Object part) {
		list.add(part);
	}


	/**
	 * Like {@link #add(Object)}.
	 *
	 * @return this
	 */
	public I18NPattern append(Object part) {
		add(part);
		return this;
	}


	/**
	 * Every occurrence of placeholder in the rendered text is replaced by value.
	 */
	public void putReplacement(String placeholder, String value) {
		replacements.put(placeholder, value);
	}


	public boolean isEmpty() {
		return list.isEmpty();
	}


	/**
	 * The live list of parts.
	 */
	public List<Object> getList() {
		return list;
	}


	@Override
	public String getString() {
		return getString(Locale.getDefault().getLanguage());
	}


	@Override
	public String getString(Locale locale) {
		return getString(locale.getLanguage());
	}


	@Override
	public String getString(String language) {
		StringBuilder sb = new StringBuilder();
		for (Object part : list) {
			// A LanguageString is asked without exact matching, so a missing language falls back
			// to another of its texts; any other I18NString gets the plain language code, and a
			// null result adds nothing.
			if (part instanceof I18NString i18nString) {
				String text = i18nString instanceof LanguageString languageString
						? languageString.getString(language, false) : i18nString.getString(language);
				if (text != null) {
					sb.append(text);
				}
			}
			else if (part instanceof I18NDate date) {
				// A null language turns into the default Locale here.
				Locale locale = LocaleHelper.fromLanguage(language);
				sb.append(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(locale).format(LocalDate.from(date)));
			}
			else if (part != null) {
				sb.append(part);
			}
		}

		String text = sb.toString();
		// Replacements run in insertion order on the whole text, so an earlier value can create a
		// later placeholder: putReplacement("{a}", "{b}") then putReplacement("{b}", "x") turns
		// "{a}" into "x". A null value inserts the text null.
		for (Map.Entry<String, String> replacement : replacements.entrySet()) {
			text = text.replace(replacement.getKey(), String.valueOf(replacement.getValue()));
		}
		return text;
	}


	@Override
	public I18NPattern clone() {
		try {
			I18NPattern clone = (I18NPattern) super.clone();
			// Fresh collections keep parts and replacements added to the clone out of the
			// original; the part objects themselves are shared.
			clone.list = new ArrayList<>(list);
			clone.replacements = new LinkedHashMap<>(replacements);
			return clone;
		}
		catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof I18NPattern other)) {
			return false;
		}
		return list.equals(other.list) && replacements.equals(other.replacements);
	}


	@Override
	public int hashCode() {
		return list.hashCode() * 31 + replacements.hashCode();
	}


	@Override
	public String toString() {
		return getString();
	}

}
