package com.gallabex.messeinfo.config;

import com.gallabex.messeinfo.config.parameter.ConfigParameter;

import de.brirotra.core.EditTrackingEntity;
import de.brirotra.core.validation.FieldMetadata;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;
import jakarta.validation.constraints.NotNull;

import java.lang.invoke.MethodHandles;

/**
 * Config data, identified by scope and key.
 */
@Entity
@Table(name = "CONFIG")
public class Config extends EditTrackingEntity<Long> {

	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();


	public static final FieldMetadata SCOPE = new FieldMetadata(CLASS, "scope");

	public static final FieldMetadata KEY = new FieldMetadata(CLASS, "key");

	public static final FieldMetadata CONFIG_DATA = new FieldMetadata(CLASS, "configData");

	/**
	 * Stands for "no key". The key field default and setKey use the same value, so key is never
	 * null through this class.
	 */
	public static final String EMPTY_KEY = "*";


	@Id
	@GeneratedValue(generator = "Default")
	protected Long id;

	@Column(name = "SCOPE")
	@Enumerated(EnumType.STRING)
	@NotNull
	protected ConfigScope scope;

	/*
	 * A key further specifies configs by scope.
	 */
	@Column(name = "\"key\"")
	@NotNull
	protected String key = "*";

	/**
	 * Only the encrypted form is persisted and it is NotNull, so it must be set before saving. The
	 * constructors fill only the decrypted form.
	 */
	@Column(name = "CONFIG_DATA")
	@NotNull
	protected String encryptedConfigData;

	/**
	 * The decrypted config data as XML.
	 * In the database is a encrypted form of these data in {@link #encryptedConfigData}
	 */
	@Transient
	protected String decryptedConfigData;


	// ---------------------------------------------------------------------------------------------------------------


	public Config() {
	}


	public Config(ConfigScope scope, String key, String configData) {
		setKey(key); // using the method to replace a null key
		this.scope = scope;
		// Only the decrypted form is set here, and encryptedConfigData stays null.
		this.decryptedConfigData = configData;
	}


	public Config(ConfigScope scope, String key) {
		// Use default config data from ConfigParameter as default
		this(scope, key, ConfigParameter.createDefault().toXML());
	}


	// ---------------------------------------------------------------------------------------------------------------


	@Override
	public Long getId() {
		return id;
	}


	/**
	 * Which configs are these ones?
	 */
	public ConfigScope getScope() {
		return scope;
	}


	public void setScope(ConfigScope scope) {
		this.scope = scope;
	}


	/**
	 * This key further specifies configs by scope.
	 */
	public String getKey() {
		return key;
	}


	public void setKey(String key) {
		// A null key is stored as "*", so the NotNull key column always has a value.
		if (key == null) {
			key = "*";
		}
		this.key = key;
	}


	/**
	 * The encrypted config data as a String
	 */
	public String getEncryptedConfigData() {
		return encryptedConfigData;
	}


	public void setEncryptedConfigData(String encryptedConfigData) {
		this.encryptedConfigData = encryptedConfigData;
	}


	/**
	 * The decrypted config data as a String
	 */
	@Transient
	public String getConfigData() {
		return decryptedConfigData;
	}


	public void setConfigData(String xml) {
		this.decryptedConfigData = xml;
	}


	@Override
	public Config clone() {
		return (Config) super.clone();
	}


	@Override
	public String toString() {
		// Config data is left out of the text, in both its encrypted and decrypted forms.
		return new StringBuilder(256)
		.append(this.getClass().getSimpleName()).append(" [")
		.append("id=").append(this.id).append(", ")
		.append("scope=").append(this.scope).append(", ")
		.append("key=").append(this.key)
		.append("]")
		.toString();
	}
}
