/*
 * Two rule outcomes; the XML uses the constant names, so renaming one breaks existing XML.
 */
package com.gallabex.messeinfo.participant.certificate;

/**
 * The outcome of a {@link Rule}: a participant whose rule applies passes or fails. The XML
 * attribute "result" holds the constant name in any letter case.
 */
public enum Result {
	PASS,
	FAIL,
	;
}
