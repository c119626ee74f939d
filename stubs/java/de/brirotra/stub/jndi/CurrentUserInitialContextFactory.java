/*
 * STAND-IN for the application server's naming service, which hosts the CurrentUser bean. Used only by the
 * tests and the example: select it with the system property
 *   java.naming.factory.initial=de.brirotra.stub.jndi.CurrentUserInitialContextFactory
 * (pom.xml sets it for surefire). The tracking bases look the bean up by a java: URL name with the URL package
 * prefix org.jboss.ejb.client.naming; no URL context exists for it here, so InitialContext falls back to this
 * initial context, whose lookup answers a StubCurrentUser for the two CurrentUser names and nothing else.
 */
package de.brirotra.stub.jndi;

import de.brirotra.auth.CurrentUser;

import java.lang.reflect.Proxy;
import java.util.Hashtable;
import java.util.Set;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

public class CurrentUserInitialContextFactory implements InitialContextFactory {

	private static final String BEAN_NAME = CurrentUser.class.getSimpleName() + "!" + CurrentUser.class.getName();

	/**
	 * The names of de.brirotra.core.NewTrackingEntity and com.gallabex.messeinfo.kernel.AbstractEntity2.
	 */
	public static final Set<String> CURRENT_USER_NAMES = Set.of(
		"java:module/" + BEAN_NAME,
		"java:app/brirotra-ejb-impl/" + BEAN_NAME);

	private static final CurrentUser CURRENT_USER = new StubCurrentUser();


	@Override
	public Context getInitialContext(Hashtable<?, ?> environment) {
		return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class<?>[] { Context.class },
			(proxy, method, args) -> switch (method.getName()) {
				case "lookup" -> lookup(String.valueOf(args[0]));
				case "close" -> null;
				case "getEnvironment" -> new Hashtable<>(environment);
				case "toString" -> CurrentUserInitialContextFactory.class.getSimpleName();
				case "hashCode" -> System.identityHashCode(proxy);
				case "equals" -> proxy == args[0];
				// Any other Context method, such as bind, list or getNameInNamespace, throws
				// OperationNotSupportedException in this stub, whereas a real naming service's
				// context carries these operations out.
				default -> throw new OperationNotSupportedException(method.getName());
			});
	}


	private static Object lookup(String name) throws NameNotFoundException {
		if ( ! CURRENT_USER_NAMES.contains(name)) {
			throw new NameNotFoundException(name);
		}
		return CURRENT_USER;
	}

}
