/*
 * Holds an artefact name together with the version and build time read from a properties stream,
 * and formats them for display. Construct it with the name, then call initFromInputStream. Before
 * that call, or when a key is missing, the value is null and toString shows only what is present.
 */
package com.gallabex.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.invoke.MethodHandles;
import java.util.Properties;

/**
 * The version of an artefact, read from its version file.
 * The file is a properties file with the keys <code>version</code> and <code>buildTime</code>.
 */
public class Version implements Serializable {

	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	public static final String VERSION_KEY = "version";
	public static final String BUILD_TIME_KEY = "buildTime";


	private final String artefactName;

	private String version;

	private String buildTime;


	public Version(String artefactName) {
		this.artefactName = artefactName;
	}


	/**
	 * Reads the version and the build time from a version file.
	 */
	public void initFromInputStream(InputStream inputStream) throws IOException {
		Properties properties = new Properties();
		// Properties.load reads the stream but does not close it, so the caller keeps ownership.
		properties.load(inputStream);
		// A second call overwrites both fields, so a key absent from the new stream resets its
		// field to null.
		version = properties.getProperty(VERSION_KEY);
		buildTime = properties.getProperty(BUILD_TIME_KEY);
	}


	public String getVersion() {
		return version;
	}


	@Override
	public String toString() {
		// Example: name core, version v, build time t gives "core v (t)", without build time "core
		// v", before initFromInputStream just "core". A null artefactName makes this constructor
		// throw NullPointerException.
		StringBuilder sb = new StringBuilder(artefactName);
		if (version != null) {
			sb.append(" ").append(version);
		}
		if (buildTime != null) {
			sb.append(" (").append(buildTime).append(")");
		}
		return sb.toString();
	}

}
