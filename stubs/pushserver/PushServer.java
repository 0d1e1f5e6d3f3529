/*
 * Stand-in for the app's push server, which can't be had here: the least of an XMPP server that
 * the app's push client speaks (the stream, SASL PLAIN sign-in, in-band registration, resource
 * binding, roster and ping answers), on this machine, with its accounts kept in memory. A
 * notification goes to each signed-in account as a message holding a
 * <notification xmlns="quamerio:push"> element (id, apiKey, title, message, uri, tabID); one given
 * while nobody is signed in waits for the next account that signs in. The messages that the app
 * sends are kept in received.
 *
 * Start: java stubs/pushserver/PushServer.java [port] [apiKey title message tabID [uri]]
 * (port 5222 by default; a notification given here is sent as the app's account signs in)
 */
package pushserver;

import static javax.xml.stream.XMLStreamConstants.CDATA;
import static javax.xml.stream.XMLStreamConstants.CHARACTERS;
import static javax.xml.stream.XMLStreamConstants.END_ELEMENT;
import static javax.xml.stream.XMLStreamConstants.START_ELEMENT;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public final class PushServer {

	public static final String NS = "quamerio:push";

	/** Accounts by user name, with their passwords. */
	public final Map<String, String> accounts = new ConcurrentHashMap<>();
	/** The messages that the app sent, as "subject|body". */
	public final List<String> received = new CopyOnWriteArrayList<>();
	/** Signed-in sessions with a bound resource. */
	final List<Session> sessions = new CopyOnWriteArrayList<>();
	private final List<String> pending = new CopyOnWriteArrayList<>();
	private final AtomicInteger ids = new AtomicInteger();
	private final ServerSocket socket;

	public PushServer(int port) throws IOException {
		socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
	}

	public static void main(String[] args) throws IOException {
		PushServer server = new PushServer(args.length > 0 ? Integer.parseInt(args[0]) : 5222);
		server.start();
		System.out.println("Push server on 127.0.0.1:" + server.port());
		if (args.length >= 5) {
			server.notify(args[1], args[2], args[3], args.length > 5 ? args[5] : "", args[4]);
		}
	}

	public int port() {
		return socket.getLocalPort();
	}

	public void start() {
		new Thread(this::accept, "push-server").start();
	}

	public void stop() throws IOException {
		socket.close();
		for (Session session : sessions) {
			session.socket.close();
		}
	}

	/** True when the account is signed in with a bound resource. */
	public boolean online(String user) {
		for (Session session : sessions) {
			if (session.user.equalsIgnoreCase(user)) {
				return true;
			}
		}
		return false;
	}

	/** Sends a notification to each signed-in account, or to the next one to sign in. */
	public void notify(String apiKey, String title, String message, String uri, String tabID) {
		String xml = "<notification xmlns='" + NS + "'><id>" + ids.incrementAndGet() + "</id><apiKey>" + esc(apiKey)
				+ "</apiKey><title>" + esc(title) + "</title><message>" + esc(message) + "</message><uri>" + esc(uri)
				+ "</uri><tabID>" + esc(tabID) + "</tabID></notification>";
		if (sessions.isEmpty()) {
			pending.add(xml);
		}
		for (Session session : sessions) {
			session.deliver(xml);
		}
	}

	private void accept() {
		while (!socket.isClosed()) {
			try {
				Thread thread = new Thread(new Session(socket.accept()), "push-session");
				thread.setDaemon(true);
				thread.start();
			} catch (IOException e) {
				// closed
			}
		}
	}

	static String esc(String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;");
	}

	/** One client connection: its streams, one after another, until it closes. */
	final class Session implements Runnable {
		final Socket socket;
		private Writer out;
		String user;
		private String domain, jid;

		Session(Socket socket) {
			this.socket = socket;
		}

		@Override
		public void run() {
			try (Socket s = socket) {
				out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
				XMLInputFactory factory = XMLInputFactory.newFactory();
				while (stream(factory.createXMLStreamReader(s.getInputStream()))) {
					// the client signed in and opens a new stream
				}
			} catch (Exception e) {
				// the client went away
			} finally {
				sessions.remove(this);
			}
		}

		/** Serves one stream; true when the client signed in and starts a new one. */
		private boolean stream(XMLStreamReader in) throws Exception {
			in.nextTag();
			domain = in.getAttributeValue(null, "to");
			send("<?xml version='1.0'?><stream:stream xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams' from='"
					+ esc(domain) + "' id='s" + ids.incrementAndGet() + "' version='1.0'><stream:features>"
					+ (user == null ? "<mechanisms xmlns='urn:ietf:params:xml:ns:xmpp-sasl'><mechanism>PLAIN</mechanism></mechanisms>"
							+ "<register xmlns='http://jabber.org/features/iq-register'/>"
							: "<bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'/>")
					+ "</stream:features>");
			while (in.nextTag() == START_ELEMENT) {
				Element stanza = Element.read(in);
				if (stanza.name.equals("auth")) {
					String[] plain = new String(Base64.getDecoder().decode(stanza.text.trim()), StandardCharsets.UTF_8).split("\0");
					if (plain.length == 3 && plain[2].equals(accounts.get(plain[1]))) {
						user = plain[1];
						send("<success xmlns='urn:ietf:params:xml:ns:xmpp-sasl'/>");
						return true;
					}
					send("<failure xmlns='urn:ietf:params:xml:ns:xmpp-sasl'><not-authorized/></failure>");
				} else if (stanza.name.equals("iq")) {
					iq(stanza);
				} else if (stanza.name.equals("message")) {
					received.add(stanza.find("subject") + "|" + stanza.find("body"));
				}
			}
			send("</stream:stream>");
			return false;
		}

		private void iq(Element iq) throws IOException {
			String type = iq.attrs.get("type");
			String ns = iq.children.isEmpty() ? "" : iq.children.get(0).ns;
			String to = iq.attrs.get("to");
			String head = "<iq type='result' id='" + esc(iq.attrs.get("id")) + "'" + (to == null ? "" : " from='" + esc(to) + "'") + ">";
			if (type.equals("result") || type.equals("error")) {
				return;
			} else if (ns.equals("jabber:iq:register") && type.equals("get")) {
				send(head + "<query xmlns='jabber:iq:register'><username/><password/></query></iq>");
			} else if (ns.equals("jabber:iq:register") && accounts.putIfAbsent(iq.find("username"), iq.find("password")) == null) {
				send(head + "</iq>");
			} else if (ns.equals("urn:ietf:params:xml:ns:xmpp-bind") && user != null) {
				String resource = iq.find("resource");
				jid = user + "@" + domain + "/" + (resource.isEmpty() ? "r" + ids.incrementAndGet() : resource);
				send(head + "<bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'><jid>" + esc(jid) + "</jid></bind></iq>");
				sessions.add(this);
				for (String xml : pending) {
					pending.remove(xml);
					deliver(xml);
				}
			} else if ((ns.equals("jabber:iq:roster") || ns.equals("urn:xmpp:ping")) && user != null) {
				send(head + (ns.equals("urn:xmpp:ping") ? "" : "<query xmlns='jabber:iq:roster'/>") + "</iq>");
			} else {
				send(head.replace("'result'", "'error'") + "<error type='cancel'><"
						+ (ns.equals("jabber:iq:register") ? "conflict" : "service-unavailable")
						+ " xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error></iq>");
			}
		}

		void deliver(String notification) {
			try {
				send("<message to='" + esc(jid) + "' from='" + esc(domain) + "' id='n" + ids.incrementAndGet() + "'>"
						+ notification + "</message>");
			} catch (IOException e) {
				// the client went away
			}
		}

		private synchronized void send(String xml) throws IOException {
			out.write(xml);
			out.flush();
		}
	}

	/** A received element with its attributes, text and child elements. */
	static final class Element {
		String name, ns, text = "";
		final Map<String, String> attrs = new HashMap<>();
		final List<Element> children = new ArrayList<>();

		static Element read(XMLStreamReader in) throws XMLStreamException {
			Element element = new Element();
			element.name = in.getLocalName();
			element.ns = in.getNamespaceURI() == null ? "" : in.getNamespaceURI();
			for (int i = 0; i < in.getAttributeCount(); i++) {
				element.attrs.put(in.getAttributeLocalName(i), in.getAttributeValue(i));
			}
			for (int event = in.next(); event != END_ELEMENT; event = in.next()) {
				if (event == START_ELEMENT) {
					element.children.add(read(in));
				} else if (event == CHARACTERS || event == CDATA) {
					element.text += in.getText();
				}
			}
			return element;
		}

		/** The text of the first element of this name below this one, or "". */
		String find(String name) {
			for (Element child : children) {
				String text = child.name.equals(name) ? child.text : child.find(name);
				if (!text.isEmpty()) {
					return text;
				}
			}
			return "";
		}
	}
}
