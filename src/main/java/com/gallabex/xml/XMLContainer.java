/*
 * Keeps an XML string and, once parsed, its JDOM document, which then takes precedence over the
 * string for output, equality and hashing. getDocument parses on demand. getOrCreateRootElement
 * lets XMLParameter start a document in an empty container. output serializes the current
 * document. While no document exists, every method falls back to the raw string. The container is
 * mutable through its document, so equality and hash follow edits.
 */
package com.gallabex.xml;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;
import java.lang.invoke.MethodHandles;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

/**
 * Holds an XML source and the JDOM document parsed from it.
 * <p>
 * The source is parsed on the first call that needs the document. From then on the document is
 * the master: {@link #getSource()} and {@link #getCompactSource()} write out the document,
 * including changes made to it (e.g. by an {@link XMLParameter}), while {@link #getRawSource()}
 * still returns the source as given. A null or blank source makes an empty container.
 */
public class XMLContainer implements Cloneable, Serializable {

	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();


	/**
	 * The source as given to the constructor.
	 */
	private String rawSource;

	/**
	 * Parsed lazily; null while not parsed and for an empty container.
	 */
	private Document document;


	/**
	 * @param xmlSource XML text, may be null
	 */
	public XMLContainer(String xmlSource) {
		this.rawSource = xmlSource;
	}


	// **********************************************************************************************
	// *** Document
	// **********************************************************************************************

	/**
	 * @return the parsed document, or null for an empty container
	 * @throws IllegalArgumentException if the source is not well-formed XML
	 */
	public Document getDocument() {
		// While parsing fails the field stays null, so every later call parses again and throws
		// again.
		if (document == null && !isBlank(rawSource)) {
			try {
				document = new SAXBuilder().build(new StringReader(rawSource));
			}
			catch (JDOMException | IOException e) {
				// Parse and reader errors both become this unchecked exception, so getSource,
				// equals, hashCode and toString can throw it too.
				throw new IllegalArgumentException("Invalid XML: " + e.getMessage(), e);
			}
		}
		return document;
	}


	/**
	 * Returns the root element, first creating a document with an element named rootName as root
	 * if the container is empty.
	 */
	Element getOrCreateRootElement(String rootName) {
		Document doc = getDocument();
		if (doc == null) {
			// Setting the field makes the container non-empty while rawSource stays null or blank,
			// so getRawSource no longer matches getSource.
			document = new Document(new Element(rootName));
			doc = document;
		}
		else if (!doc.hasRootElement()) {
			// A JDOM document can exist without a root element; it gets one here, named rootName.
			doc.setRootElement(new Element(rootName));
		}
		return doc.getRootElement();
	}


	/**
	 * @return true if there is no XML (null or blank source and no document)
	 */
	public boolean isEmpty() {
		// Reads the field instead of calling getDocument, so it never parses and never throws. A
		// non-blank but invalid source counts as non-empty.
		return document == null && isBlank(rawSource);
	}


	// **********************************************************************************************
	// *** Source
	// **********************************************************************************************

	/**
	 * @return the XML text, indented, without XML declaration; the raw source for an empty container
	 */
	public String getSource() {
		return output(Format.getPrettyFormat());
	}


	/**
	 * @return the XML text without indentation and line breaks between the elements, without XML
	 * declaration; the raw source for an empty container
	 */
	public String getCompactSource() {
		return output(Format.getCompactFormat());
	}


	/**
	 * @return the source as given to the constructor
	 */
	public String getRawSource() {
		return rawSource;
	}


	private String output(Format format) {
		Document doc = getDocument();
		if (doc == null) {
			// For an empty container the raw text is returned unchanged: a null source gives null
			// and a blank one its blanks.
			return rawSource;
		}
		// getPrettyFormat and getCompactFormat return a new Format on every call, so this flag
		// does not leak to other users.
		format.setOmitDeclaration(true);
		// the outputter ends the document with a line break
		return new XMLOutputter(format).outputString(doc).trim();
	}


	private static boolean isBlank(String s) {
		return s == null || s.trim().isEmpty();
	}


	// **********************************************************************************************
	// *** Object
	// **********************************************************************************************

	@Override
	public XMLContainer clone() {
		try {
			XMLContainer clone = (XMLContainer) super.clone();
			if (document != null) {
				// JDOM copies the whole tree, so edits on the clone do not reach this container.
				// XMLParameter objects keep wrapping elements of the original. A clone taken
				// before the first parse later parses its own copy of rawSource.
				clone.document = document.clone();
			}
			return clone;
		}
		catch (CloneNotSupportedException e) {
			// cannot happen, this class is Cloneable
			throw new IllegalStateException(e);
		}
	}


	/**
	 * Two containers are equal if their compact sources are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		XMLContainer other = (XMLContainer) obj;
		// Comparing compact output makes sources that differ only in indentation equal. Both sides
		// are parsed here, so invalid XML throws. Two empty containers with a null and a blank
		// source are not equal.
		String source = getCompactSource();
		String otherSource = other.getCompactSource();
		return source == null ? otherSource == null : source.equals(otherSource);
	}


	@Override
	public int hashCode() {
		// Hashes the same string equals compares. The hash changes whenever the document is
		// edited, so a container inside a hash-based collection must not be changed.
		String source = getCompactSource();
		return source == null ? 0 : source.hashCode();
	}


	@Override
	public String toString() {
		return getCompactSource();
	}

}
