/*
 * Holds the SMTP connection settings as a plain serializable value object with getters and
 * setters. validate normalises the string fields in place and reports each broken rule into the
 * given InvalidValuesException without throwing, leaving the throw to the caller. Which
 * credentials are checked depends on smtpAuthType, and most requirements apply only once a host is
 * set. clone gives an independent copy, since every field is a primitive or an immutable type.
 */
package com.gallabex.messeinfo.email.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.util.StringHelper;

import java.io.Serializable;

/**
 * The SMTP server an event sends its e-mails with: host, port, the authentication (user and
 * password, or the OAuth client), SSL and TLS. With no host the default server is used.
 */
public class SmtpSettingsVO implements Cloneable, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Field ids passed to InvalidValue, so each error names the setting it concerns.
	 */
	public static final String FIELD_HOST = "smtpSettings.host";
	public static final String FIELD_PORT = "smtpSettings.port";
	public static final String FIELD_USER = "smtpSettings.user";
	public static final String FIELD_PASSWORD = "smtpSettings.password";
	public static final String FIELD_CLIENT_ID = "smtpSettings.clientId";
	public static final String FIELD_CLIENT_SECRET = "smtpSettings.clientSecret";
	public static final String FIELD_TENANT_ID = "smtpSettings.tenantId";

	public static final int MAX_LENGTH_HOST = 100;
	public static final int MAX_LENGTH_USER = 100;
	public static final int MAX_LENGTH_PASSWORD = 100;
	/**
	 * One limit shared by the client id, the client secret and the tenant id.
	 */
	public static final int MAX_LENGTH_CLIENT = 255;
	/**
	 * Inclusive bounds passed to checkInteger; e.g. port 0 fails with "(≥ 1)", while 1 and 65535
	 * pass.
	 */
	public static final int MIN_PORT = 1;
	public static final int MAX_PORT = 65535;


	protected String host;

	protected Integer port;

	/**
	 * Chooses the credential branch in validate: only OAUTH checks the client fields, and any
	 * other value, including null, checks user and password.
	 */
	protected SmtpAuthType smtpAuthType;

	protected String user;

	protected String password;

	/** OAuth client ID */
	protected String clientId;

	/** OAuth client secret */
	protected String clientSecret;

	/** OAuth tenant ID */
	protected String tenantId;

	protected boolean ssl;

	protected boolean tls;


	public SmtpSettingsVO() {
	}


	/**
	 * Leaves clientId, clientSecret and tenantId null; they can only be set through their setters.
	 */
	public SmtpSettingsVO(String host, Integer port, SmtpAuthType smtpAuthType, String user, String password,
		boolean ssl, boolean tls)
	{
		this.host = host;
		this.port = port;
		this.smtpAuthType = smtpAuthType;
		this.user = user;
		this.password = password;
		this.ssl = ssl;
		this.tls = tls;
	}


	/**
	 * A host needs a port. With basic authentication a user needs a password; with OAuth the
	 * client id and secret are required.
	 */
	public void validate(InvalidValuesException ive) {
		// The trimmed values replace the fields, so a successful validate also leaves the object
		// normalised.
		host = StringHelper.trim(host);
		user = StringHelper.trim(user);
		password = StringHelper.trim(password);
		clientId = StringHelper.trim(clientId);
		clientSecret = StringHelper.trim(clientSecret);
		tenantId = StringHelper.trim(tenantId);

		InvalidValue.checkString(ive, host, FIELD_HOST, true, MAX_LENGTH_HOST);
		// The host itself is always optional; whether it is set decides which of the following
		// fields are required.
		boolean withHost = StringHelper.isNotEmpty(host);
		// Port is required only with a host: null passes when the host is empty, and a given port
		// must lie in 1 to 65535 either way.
		InvalidValue.checkInteger(ive, port, FIELD_PORT, !withHost, MAX_PORT, MIN_PORT);
		if (smtpAuthType == SmtpAuthType.OAUTH) {
			// The client id and secret are required only when a host is set, and the length limit
			// applies whenever a value is present.
			InvalidValue.checkString(ive, clientId, FIELD_CLIENT_ID, !withHost, MAX_LENGTH_CLIENT);
			InvalidValue.checkString(ive, clientSecret, FIELD_CLIENT_SECRET, !withHost, MAX_LENGTH_CLIENT);
			// The tenant id is always optional and only limited in length.
			InvalidValue.checkString(ive, tenantId, FIELD_TENANT_ID, true, MAX_LENGTH_CLIENT);
		}
		else {
			InvalidValue.checkString(ive, user, FIELD_USER, true, MAX_LENGTH_USER);
			// A password is required exactly when a user is given, e.g. user "mailer" with a null
			// password gives a nullValue error for smtpSettings.password.
			InvalidValue.checkString(ive, password, FIELD_PASSWORD, StringHelper.isEmpty(user), MAX_LENGTH_PASSWORD);
		}
	}


	@Override
	public SmtpSettingsVO clone() {
		try {
			// The shallow copy shares only Strings, an Integer and an enum, which are immutable,
			// so changing the copy never affects the original.
			return (SmtpSettingsVO) super.clone();
		}
		catch (CloneNotSupportedException e) {
			// Cannot occur, because the class implements Cloneable.
			throw new RuntimeException(e);
		}
	}


	public String getHost() {
		return host;
	}


	public void setHost(String host) {
		this.host = host;
	}


	public Integer getPort() {
		return port;
	}


	public void setPort(Integer port) {
		this.port = port;
	}


	public SmtpAuthType getSmtpAuthType() {
		return smtpAuthType;
	}


	public void setSmtpAuthType(SmtpAuthType smtpAuthType) {
		this.smtpAuthType = smtpAuthType;
	}


	public String getUser() {
		return user;
	}


	public void setUser(String user) {
		this.user = user;
	}


	public String getPassword() {
		return password;
	}


	public void setPassword(String password) {
		this.password = password;
	}


	public String getClientId() {
		return clientId;
	}


	public void setClientId(String clientId) {
		this.clientId = clientId;
	}


	public String getClientSecret() {
		return clientSecret;
	}


	public void setClientSecret(String clientSecret) {
		this.clientSecret = clientSecret;
	}


	public String getTenantId() {
		return tenantId;
	}


	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}


	public boolean isSsl() {
		return ssl;
	}


	public void setSsl(boolean ssl) {
		this.ssl = ssl;
	}


	public boolean isTls() {
		return tls;
	}


	public void setTls(boolean tls) {
		this.tls = tls;
	}


	@Override
	public String toString() {
		// The password and the client secret are left out.
		return new StringBuilder(128)
			.append(getClass().getSimpleName()).append(" [")
			.append("host=").append(host).append(", ")
			.append("port=").append(port).append(", ")
			.append("smtpAuthType=").append(smtpAuthType).append(", ")
			.append("user=").append(user).append(", ")
			.append("ssl=").append(ssl).append(", ")
			.append("tls=").append(tls)
			.append("]")
			.toString();
	}

}
