/*
 * A JPA converter that stores a Properties attribute as text in the Properties.store format and
 * reads it back with Properties.load. On write, the output passes through NoCommentOutputStream,
 * which drops the first line when it starts with '#'. With a null comment, that first line is the
 * date line that store always adds. Null maps to null in both directions.
 */
package de.brirotra.core.converter;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;
import java.util.Properties;

/**
 * Converter for Properties
 *
 */
@Converter(autoApply = true)
public class PropertiesConverter implements AttributeConverter<Properties, String> {

	@Override
	public String convertToDatabaseColumn(Properties properties) {
		String result = null;
		if (properties != null) {
			try {
				// The buffer starts at 50 bytes per entry, so 4 entries start it at 200 bytes.
				// This is only an initial size, and the buffer grows as needed.
				ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(properties.size() * 50);
				NoCommentOutputStream noCommentOutputStream = new NoCommentOutputStream(byteArrayOutputStream);
				String comments = null;
				// Properties.store adds a date line as a comment at the beginning,
				// but we suppress comments by means of NoCommentOutputStream.
				properties.store(noCommentOutputStream, comments);
				result = byteArrayOutputStream.toString();
			}
			catch (IOException e) {
				e.printStackTrace();
				// AttributeConverter methods cannot throw checked exceptions, so the IOException
				// is wrapped.
				throw new RuntimeException(e);
			}
		}

		return result;
	}


	@Override
	public Properties convertToEntityAttribute(String value) {
		Properties properties = null;
		if (value != null) {
			try {
				properties = new Properties();
				ByteArrayInputStream inputStream = new ByteArrayInputStream(value.getBytes());
				properties.load(inputStream);
			}
			catch (IOException e) {
				e.printStackTrace();
				throw new RuntimeException(e);
			}
		}
		return properties;
	}


	/**
	 * A filter stream that drops a leading comment line. For "#date\na=1\n" it passes only
	 * "a=1\n".
	 */
	private static class NoCommentOutputStream extends OutputStream {

		final char START_COMMENT_CHAR = '#';
		final char EOL_CHAR = '\n';

		OutputStream outputStream;
		/**
		 * startLine is set false after the first newline and never set true again, so only the
		 * first line can be suppressed. Any later '#' line is written through.
		 */
		boolean startLine = true;
		boolean suppress = false;

		NoCommentOutputStream(OutputStream outputStream) {
			this.outputStream = Objects.requireNonNull(outputStream);
		}

		@Override
		public void write(int character) throws IOException {
			if (startLine) {
				if (character == START_COMMENT_CHAR) {
					suppress = true;
				}
			}
			if (! suppress) {
				outputStream.write(character);
			}
			// suppress is still true when the '\n' of a comment line arrives, so that newline is
			// dropped along with the line.
			if (character == EOL_CHAR) {
				suppress = false;
				startLine = false;
			}
		}

	}

}
