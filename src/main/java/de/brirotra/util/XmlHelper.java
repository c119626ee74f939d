/*
 * Converts objects to XML strings and reads them back from strings or streams through JAXB, with
 * one JAXBContext cached per class in a shared map. Both read methods check for null input, wrap
 * the source in a StreamSource and pass it to unmarshal. That method turns every failure into an
 * ErrorMessageException, while writing reports failures as IllegalArgumentException.
 */
package de.brirotra.util;

import com.gallabex.util.exception.ErrorMessageException;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;

import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.invoke.MethodHandles;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.transform.stream.StreamSource;

/**
 * Converts JAXB-annotated objects (classes with @XmlRootElement) to XML and back.
 */
public class XmlHelper {

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	/**
	 * A JAXBContext is expensive to create and thread-safe, so there is one per class.
	 */
	private static final Map<Class<?>, JAXBContext> CONTEXTS = new ConcurrentHashMap<>();


	private XmlHelper() {
	}


	/**
	 * Reads an object of class clazz from XML.
	 *
	 * @throws ErrorMessageException if xml is null or cannot be read as clazz
	 */
	public static <T> T createFromXML(String xml, Class<T> clazz) throws ErrorMessageException {
		if (xml == null) {
			throw new ErrorMessageException("No XML to read " + clazz.getName() + " from");
		}
		// A StringReader supplies characters directly, so no byte encoding is involved on this
		// path.
		return unmarshal(new StreamSource(new StringReader(xml)), clazz);
	}


	/**
	 * Reads an object of class clazz from an XML stream. The stream is not closed.
	 *
	 * @throws ErrorMessageException if the stream is null or cannot be read as clazz
	 */
	public static <T> T createFromXML(InputStream in, Class<T> clazz) throws ErrorMessageException {
		if (in == null) {
			throw new ErrorMessageException("No XML to read " + clazz.getName() + " from");
		}
		return unmarshal(new StreamSource(in), clazz);
	}


	/**
	 * @return the XML of jaxbObject, not indented
	 * @throws IllegalArgumentException if jaxbObject cannot be converted
	 */
	public static String toXML(Object jaxbObject) {
		return toXML(jaxbObject, false);
	}


	/**
	 * @param formatted true: with line breaks and indentation
	 * @return the XML of jaxbObject
	 * @throws IllegalArgumentException if jaxbObject cannot be converted
	 */
	public static String toXML(Object jaxbObject, boolean formatted) {
		try {
			// The context is looked up by the object's runtime class, and a null jaxbObject fails
			// here with a NullPointerException before any JAXB call.
			Marshaller marshaller = getContext(jaxbObject.getClass()).createMarshaller();
			marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
			// false writes the document without added line breaks or indentation.
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, formatted);
			StringWriter writer = new StringWriter();
			marshaller.marshal(jaxbObject, writer);
			return writer.toString();
		}
		catch (JAXBException e) {
			// The JAXBException stays attached as cause.
			throw new IllegalArgumentException("Cannot convert " + jaxbObject.getClass().getName() + " to XML", e);
		}
	}


	private static <T> T unmarshal(StreamSource source, Class<T> clazz) throws ErrorMessageException {
		try {
			Unmarshaller unmarshaller = getContext(clazz).createUnmarshaller();
			// Unmarshalling with a declared type yields a JAXBElement, so the root element's name
			// does not have to match clazz; getValue unwraps the object.
			return unmarshaller.unmarshal(source, clazz).getValue();
		}
		catch (JAXBException | RuntimeException e) {
			// Appending e itself uses toString, which gives the exception class name as well as
			// its message.
			ErrorMessageException eme = new ErrorMessageException("Cannot read " + clazz.getName() + " from XML: " + e);
			eme.initCause(e);
			throw eme;
		}
	}


	private static JAXBContext getContext(Class<?> clazz) throws JAXBException {
		// A context made for clazz knows only the classes reachable from it, so each class gets
		// its own entry, and ConcurrentHashMap lets several threads read and write the map at
		// once.
		JAXBContext context = CONTEXTS.get(clazz);
		if (context == null) {
			context = JAXBContext.newInstance(clazz);
			CONTEXTS.put(clazz, context);
		}
		return context;
	}

}
