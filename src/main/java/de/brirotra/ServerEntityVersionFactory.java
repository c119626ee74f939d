package de.brirotra;

import com.gallabex.util.Version;

import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.MethodHandles;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServerEntityVersionFactory {

	public static final String ARTEFACT_NAME = "de.brirotra.entity";


    // File name constants
    public static final String VERSION_FILE_NAME = ARTEFACT_NAME + ".version.txt";


	// the slf4j Logger to be used for logging
	private static final Logger log = LoggerFactory.getLogger(MethodHandles.lookup().lookupClass());



	/**
	 * Always returns a Version for ARTEFACT_NAME. If the file is missing or cannot be read, the
	 * error is only logged and the Version is returned without file data.
	 */
	public static Version getInstance() {
		final Version version = new Version(ARTEFACT_NAME);

		// read the version file from the classpath of this class

		Class<?> thisClass = MethodHandles.lookup().lookupClass();
        // The leading slash resolves the name from the classpath root rather than from this
        // class's package, so the file is read as /de.brirotra.entity.version.txt.
        try (InputStream versionFileInputStream = thisClass.getResourceAsStream("/" + VERSION_FILE_NAME)) {
			if (versionFileInputStream != null) {
				version.initFromInputStream(versionFileInputStream);
			}
			else {
				log.error("File {} not found", VERSION_FILE_NAME);
			}
		}
		catch (IOException e) {
			log.error(e.getMessage(), e);
		}
		return version;
	}



    public static void main(String[] args) {
        Version version = getInstance();
        // print the version that has been read from the file
        System.out.println("Version: " + version);
    }

}
