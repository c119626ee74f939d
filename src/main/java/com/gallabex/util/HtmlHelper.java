/*
 * Turns HTML into plain text through a fixed chain of regex replacements, then decodes a small
 * table of named entities and numeric references. Line breaks in the source are folded into blanks
 * before tags are handled. As a result, only br tags and the ends of block elements produce line
 * breaks in the output.
 */
package com.gallabex.util;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers for HTML text.
 */
public class HtmlHelper {

	private static final Pattern SCRIPT_OR_STYLE = Pattern.compile("(?is)<(script|style)[^>]*>.*?</\\1\\s*>");
	private static final Pattern COMMENT = Pattern.compile("(?s)<!--.*?-->");
	private static final Pattern LINE_BREAK_TAG = Pattern.compile("(?i)<br\\s*/?>|</(p|div|h[1-6]|li|tr)\\s*>");
	private static final Pattern TAG = Pattern.compile("(?s)<[^>]*>");
	private static final Pattern ENTITY = Pattern.compile("&(#[0-9]+|#[xX][0-9a-fA-F]+|[a-zA-Z]+);");
	private static final Pattern BLANKS = Pattern.compile("[ \\t\\x0B\\f\\u00A0]+");
	private static final Pattern BLANK_AROUND_LINE_BREAK = Pattern.compile(" ?\\n ?");

	private static final Map<String, String> NAMED_ENTITIES = Map.ofEntries(
		Map.entry("amp", "&"),
		Map.entry("lt", "<"),
		Map.entry("gt", ">"),
		Map.entry("quot", "\""),
		Map.entry("apos", "'"),
		Map.entry("nbsp", "\u00A0"),
		Map.entry("auml", "ä"),
		Map.entry("ouml", "ö"),
		Map.entry("uuml", "ü"),
		Map.entry("Auml", "Ä"),
		Map.entry("Ouml", "Ö"),
		Map.entry("Uuml", "Ü"),
		Map.entry("szlig", "ß"),
		Map.entry("euro", "€"),
		Map.entry("hellip", "…"),
		Map.entry("ndash", "–"),
		Map.entry("mdash", "—"),
		Map.entry("copy", "©"),
		Map.entry("reg", "®")
	);


	private HtmlHelper() {
	}


	/**
	 * Converts HTML to plain text: tags (and script/style content) are removed, <code>&lt;br&gt;</code> and
	 * ends of blocks become line breaks, entities are decoded and runs of blanks become one blank.
	 * null gives null.
	 */
	public static String html2Text(String html) {
		if (html == null) {
			return null;
		}
		// Script and style blocks go first, together with their content, because the general tag
		// pattern would remove only their tags and leave the code behind as text.
		String s = SCRIPT_OR_STYLE.matcher(html).replaceAll("");
		s = COMMENT.matcher(s).replaceAll("");
		s = s.replace("\r\n", " ").replace('\n', ' ').replace('\r', ' ');
		s = LINE_BREAK_TAG.matcher(s).replaceAll("\n");
		// Entities are decoded after tags are removed, so an escaped tag such as &lt;b&gt;
		// survives as visible text instead of being stripped.
		s = TAG.matcher(s).replaceAll("");
		s = decodeEntities(s);
		// BLANKS includes U+00A0, so a decoded &nbsp; collapses with neighbouring blanks. For
		// example, "a" + br tag + "  b" becomes "a\n b" here and "a\nb" after the next step.
		s = BLANKS.matcher(s).replaceAll(" ");
		s = BLANK_AROUND_LINE_BREAK.matcher(s).replaceAll("\n");
		return s.strip();
	}


	private static String decodeEntities(String s) {
		Matcher matcher = ENTITY.matcher(s);
		StringBuilder sb = new StringBuilder(s.length());
		while (matcher.find()) {
			String entity = matcher.group(1);
			String replacement;
			if (entity.startsWith("#x") || entity.startsWith("#X")) {
				// For a hex reference the two-character prefix is cut off and the rest is parsed
				// in base 16; a decimal reference below drops only the '#'. Either becomes a
				// single code point, which may take two chars.
				replacement = Character.toString(Integer.parseInt(entity.substring(2), 16));
			}
			else if (entity.startsWith("#")) {
				replacement = Character.toString(Integer.parseInt(entity.substring(1)));
			}
			else {
				// Unknown names are left exactly as written, e.g. "&foo;" stays "&foo;".
				replacement = NAMED_ENTITIES.getOrDefault(entity, matcher.group());
			}
			// quoteReplacement stops a '$' or '\' in the decoded text from being read as a group
			// reference.
			matcher.appendReplacement(sb, Matcher.quoteReplacement(replacement));
		}
		matcher.appendTail(sb);
		return sb.toString();
	}

}
